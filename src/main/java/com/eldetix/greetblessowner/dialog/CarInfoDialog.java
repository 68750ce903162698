/*
 * A bottom-anchored dialog lets the user pick car lengths and car types from two tag layouts, each
 * pre-selected from a comma-separated string of dictValues. It reports four comma-joined strings
 * through CarInfoResultCallback. Confirm rebuilds all four strings from the current selections and
 * refuses to close until at least one length and one type are chosen. The length layout's select
 * listener is installed in setupLengthTags, and the type layout's listener is installed there too.
 */
package com.eldetix.greetblessowner.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.filter.DecimalRangeFilter;
import com.eldetix.logisticsbase.dialog.BaseDialog;
import com.eldetix.network.vo.DirctByTypeVo;
import com.valsavan.base.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CarInfoDialog extends BaseDialog implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tagCarLength)
    TagFlowLayout tagCarLength;
    @BindView(R.id.tagCarType)
    TagFlowLayout tagCarType;
    @BindView(R.id.etLength)
    EditText etLength;
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.rbLD)
    RadioButton rbLD;
    @BindView(R.id.rgTabbar)
    RadioGroup rgTabbar;

    private CarInfoResultCallback resultCallback;
    private Context context;
    private TagAdapter<DirctByTypeVo> lengthAdapter;
    private TagAdapter<DirctByTypeVo> typeAdapter;
    private List<DirctByTypeVo> lengthList;
    private List<DirctByTypeVo> typeList;
    /**
     * These default to "" so that the pre-selection checks in the setup methods can test them.
     */
    private String selectedLengthValues = "";
    private String selectedTypeValues = "";
    /**
     * Label strings stay null until the first confirm fills them.
     */
    private String selectedLengthLabels;
    private String selectedTypeLabels;
    private int selectedTab = 1;

    public CarInfoDialog(Context context, CarInfoResultCallback resultCallback,
                         List<DirctByTypeVo> lengthList, List<DirctByTypeVo> typeList, String selectedLengthValues, String selectedTypeValues) {
        super(context, R.layout.dialog_carinfo);
        this.resultCallback = resultCallback;
        this.context = context;
        this.lengthList = lengthList;
        this.typeList = typeList;
        // A null or empty argument keeps the "" default, which disables pre-selection for that
        // layout.
        if (!TextUtils.isEmpty(selectedLengthValues)) {
            this.selectedLengthValues = selectedLengthValues;
        }
        if (!TextUtils.isEmpty(selectedTypeValues)) {
            this.selectedTypeValues = selectedTypeValues;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp);
        setCancel(false);
        // Both setup methods read the preselection strings, so they must run after those strings
        // are assigned above.
        setupLengthTags();
        setupTypeTags();
        rgTabbar.setOnCheckedChangeListener(this);
        // Rejects a typed value above 20 and allows at most three digits after the decimal point.
        // A lone "." typed into an empty field becomes "0.".
        etLength.setFilters(new InputFilter[]{new DecimalRangeFilter(0, 20, 3)});
    }

    @OnClick({R.id.tvClose, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                dismiss();
                break;
            // Clears all four strings, then joins each layout's selected positions. For example,
            // lengths {1,3} with values "L2" and "L4" give "L2,L4" once the trailing comma is
            // trimmed.
            case R.id.tvConfirm:
                selectedLengthValues = "";
                selectedLengthLabels = "";
                selectedTypeLabels = "";
                selectedTypeValues = "";
                Set<Integer> lst = tagCarLength.getSelectedList();
                for (Integer integer : lst) {
                    selectedLengthLabels = selectedLengthLabels + lengthList.get(integer).getDictLabel() + ",";
                    selectedLengthValues = selectedLengthValues + lengthList.get(integer).getDictValue() + ",";
                }
                if (!TextUtils.isEmpty(selectedLengthLabels) && selectedLengthLabels.endsWith(",")) {
                    selectedLengthLabels = selectedLengthLabels.substring(0, selectedLengthLabels.length() - 1);
                }
                if (!TextUtils.isEmpty(selectedLengthValues) && selectedLengthValues.endsWith(",")) {
                    selectedLengthValues = selectedLengthValues.substring(0, selectedLengthValues.length() - 1);
                }

                Set<Integer> sets = tagCarType.getSelectedList();
                for (Integer integer : sets) {
                    selectedTypeLabels = selectedTypeLabels + typeList.get(integer).getDictLabel() + ",";
                    selectedTypeValues = selectedTypeValues + typeList.get(integer).getDictValue() + ",";
                }
                if (!TextUtils.isEmpty(selectedTypeLabels) && selectedTypeLabels.endsWith(",")) {
                    selectedTypeLabels = selectedTypeLabels.substring(0, selectedTypeLabels.length() - 1);
                }
                if (!TextUtils.isEmpty(selectedTypeValues) && selectedTypeValues.endsWith(",")) {
                    selectedTypeValues = selectedTypeValues.substring(0, selectedTypeValues.length() - 1);
                }
                // With no callback set, confirm neither reports nor closes.
                if (resultCallback != null) {

                    // Length is checked before type, so when both are missing only the length hint
                    // is shown; either way the dialog stays open.
                    if (selectedLengthValues.length() == 0) {
                        ToastUtils.showShortlToast(context.getString(R.string.hint_car_length_selected));
                        return;
                    }

                    if (selectedTypeValues.length() == 0) {
                        ToastUtils.showShortlToast(context.getString(R.string.hint_car_type_selected));
                        return;
                    }

                    resultCallback.onResult(selectedLengthLabels, selectedLengthValues, selectedTypeLabels, selectedTypeValues);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Each layout's listener only shows a toast when a selection change leaves exactly three
     * positions selected. It does not stop further selections by itself.
     */
    private void setupLengthTags() {
        tagCarLength.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() == 3) {
                    Toast.makeText(context, context.getResources().getString(R.string.up_to_3_choice), Toast.LENGTH_SHORT).show();
                }
            }
        });

        tagCarType.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() == 3) {
                    Toast.makeText(context, context.getResources().getString(R.string.up_to_3_choice), Toast.LENGTH_SHORT).show();
                }
            }
        });

        lengthAdapter = new TagAdapter<DirctByTypeVo>(lengthList) {
            @Override
            public View getView(FlowLayout parent, int position, DirctByTypeVo dictTypeVo) {
                // The root of item_tag is cast to TextView. onSelected then finds R.id.tv_tag
                // inside it, and findViewById matches the view itself when its own id is tv_tag,
                // so that root must carry that id.
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, null);
                view.setText(dictTypeVo.getDictLabel());
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                TextView tvLabel = (TextView) view.findViewById(R.id.tv_tag);
                tvLabel.setBackgroundResource(R.drawable.shape_btn_add_bg4);
                tvLabel.setTextColor(context.getResources().getColor(R.color.white));
            }

            @Override
            public void unSelected(int position, View view) {
                TextView tvLabel = (TextView) view.findViewById(R.id.tv_tag);
                tvLabel.setBackgroundResource(R.drawable.shape_f3f3f3_et8);
                tvLabel.setTextColor(context.getResources().getColor(R.color.color_343434));
            }
        };
        // Marks as selected each length position whose dictValue equals one of the split values.
        // For example, "4.2,6.8" against values ["4.2","5","6.8"] selects positions {0,2}. A null
        // dictValue in lengthList would throw here.
        if (!TextUtils.isEmpty(selectedLengthValues)) {
            Set<Integer> keys = new HashSet<>();
            String[] values = selectedLengthValues.split(",");
            for (int i = 0; i < lengthList.size(); i++) {
                for (int j = 0; j < values.length; j++) {
                    if (lengthList.get(i).getDictValue().equals(values[j])) {
                        keys.add(i);
                    }
                }
            }
            lengthAdapter.setSelectedList(keys);
        }
        tagCarLength.setAdapter(lengthAdapter);
    }

    private void setupTypeTags() {
        typeAdapter = new TagAdapter<DirctByTypeVo>(typeList) {
            @Override
            public View getView(FlowLayout parent, int position, DirctByTypeVo dirctByTypeVo) {
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, null);
                view.setText(dirctByTypeVo.getDictLabel());
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                TextView tvLabel = (TextView) view.findViewById(R.id.tv_tag);
                tvLabel.setBackgroundResource(R.drawable.shape_btn_add_bg4);
                tvLabel.setTextColor(context.getResources().getColor(R.color.white));
            }

            @Override
            public void unSelected(int position, View view) {
                TextView tvLabel = (TextView) view.findViewById(R.id.tv_tag);
                tvLabel.setBackgroundResource(R.drawable.shape_f3f3f3_et8);
                tvLabel.setTextColor(context.getResources().getColor(R.color.color_343434));
            }
        };
        // The comparison is written the other way round from the length version, so a null
        // dictValue in typeList simply fails to match instead of throwing.
        if (!TextUtils.isEmpty(selectedTypeValues)) {
            Set<Integer> types = new HashSet<>();
            String[] typesVales = selectedTypeValues.split(",");
            for (int i = 0; i < typeList.size(); i++) {
                for (int j = 0; j < typesVales.length; j++) {
                    if (typesVales[j].equals(typeList.get(i).getDictValue())) {
                        types.add(i);
                    }
                }
            }
            typeAdapter.setSelectedList(types);
        }
        tagCarType.setAdapter(typeAdapter);
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    }

    /**
     * Each of the four strings joins its items with ","; the labels and values of a pair come from
     * the same positions in the same order.
     */
    public interface CarInfoResultCallback {
        /**
         * 回调结果值
         *
         * @param lengthLabels 车长标签   中间以","分隔
         * @param lengthValues 车长值   中间以","分隔
         * @param typeLabels   车型标签   中间以","分隔
         * @param typeValues   车型值   中间以","分隔
         */
        void onResult(String lengthLabels, String lengthValues, String typeLabels, String typeValues);
    }
}
