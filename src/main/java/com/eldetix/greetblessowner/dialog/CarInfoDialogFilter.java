/*
 * Shows a bottom-anchored dialog where the user picks vehicle lengths and vehicle types from two
 * tag grids, and reports the picks as comma-joined labels and values. The constructor stores the
 * two option lists and any preset value strings. It then builds one adapter per grid, and each
 * adapter pre-selects the positions whose dictValue appears in the preset. When Confirm is tapped,
 * the current selections are read back by position from the same lists and joined into four
 * strings for FilterResultListener. The lists must keep the same order from construction to
 * confirm, because positions index into them.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.filter.DecimalRangeFilter;
import com.eldetix.logisticsbase.dialog.BaseDialog;
import com.eldetix.network.vo.DirctByTypeVo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 车辆长度和车辆类型点击弹框
 */
public class CarInfoDialogFilter extends BaseDialog implements RadioGroup.OnCheckedChangeListener {
    /**
     * The radio buttons and the group are bound from the layout, and the constructor registers
     * this dialog as the group's check listener.
     */
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.rbLD)
    RadioButton rbLD;
    @BindView(R.id.rgTabbar)
    RadioGroup rgTabbar;
    @BindView(R.id.tagCarLength)
    TagFlowLayout tagCarLength;
    @BindView(R.id.tagCarType)
    TagFlowLayout tagCarType;
    /**
     * The constructor installs a DecimalRangeFilter on this field with the arguments 0.0, 20.0 and
     * 3.
     */
    @BindView(R.id.etLength)
    EditText etLength;

    /**
     * These four strings hold comma-joined labels and dictValues. The constructor seeds the two
     * value strings from the presets, and each Confirm tap rebuilds all four.
     */
    private String lengthLabels;
    private String lengthValues;
    private String typeLabels;
    private String typeValues;
    /**
     * Selected tag positions index straight into these lists, so their order must match the order
     * in which the adapters were built.
     */
    private List<DirctByTypeVo> lengthList;
    private List<DirctByTypeVo> typeList;
    private TagAdapter<DirctByTypeVo> typeAdapter;
    private TagAdapter<DirctByTypeVo> lengthAdapter;
    private Context context;

    private FilterResultListener listener;

    /**
     * The bound views are used right after super returns, so the base dialog must have bound them
     * by then. A null or empty preset string leaves the field null, so its grid starts with
     * nothing selected.
     */
    public CarInfoDialogFilter(Context context,
                         FilterResultListener listener,
                         List<DirctByTypeVo> lengthList,
                         List<DirctByTypeVo> typeList,
                         String lengthValues,
                         String typeValues) {
        super(context, R.layout.dialog_carinfo_filter);
        this.listener = listener;
        this.context = context;
        this.lengthList = lengthList;
        this.typeList = typeList;
        if (!TextUtils.isEmpty(lengthValues)) {
            this.lengthValues = lengthValues;
        }
        if (!TextUtils.isEmpty(typeValues)) {
            this.typeValues = typeValues;
        }
        // Full width, content height and bottom gravity make the window sit along the bottom edge
        // of the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);
        setCancel(false);
        // The lists and presets are assigned above before these calls because both init methods
        // read them.
        initLengthTags();
        initTypeTags();
        rgTabbar.setOnCheckedChangeListener(this);
        etLength.setFilters(new InputFilter[]{new DecimalRangeFilter(0.0, 20.0, 3)});
    }

    @OnClick(value = {R.id.tvClose, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                dismiss();
                break;
            case R.id.tvConfirm:
                // All four strings are cleared first so they reflect only the current selection,
                // not the presets from the constructor.
                lengthValues = "";
                lengthLabels = "";
                typeLabels = "";
                typeValues = "";
                // Each selected position adds its label and value plus a trailing comma. For
                // example, values "2" and "5" build "2,5,", which the trim below turns into "2,5".
                for (Integer selectIndex : tagCarLength.getSelectedList()) {
                    lengthLabels += lengthList.get(selectIndex).getDictLabel() + ",";
                    lengthValues += lengthList.get(selectIndex).getDictValue() + ",";
                }

                // The trailing comma is trimmed only when something was selected. With no
                // selection, the listener receives empty strings.
                if (!TextUtils.isEmpty(lengthLabels) && lengthLabels.endsWith(",")) {
                    lengthLabels = lengthLabels.substring(0, lengthLabels.length() - 1);
                }
                if (!TextUtils.isEmpty(lengthValues) && lengthValues.endsWith(",")) {
                    lengthValues = lengthValues.substring(0, lengthValues.length() - 1);
                }
                for (Integer selectIndex : tagCarType.getSelectedList()) {
                    typeLabels += typeList.get(selectIndex).getDictLabel() + ",";
                    typeValues += typeList.get(selectIndex).getDictValue() + ",";
                }
                if (!TextUtils.isEmpty(typeLabels) && typeLabels.endsWith(",")) {
                    typeLabels = typeLabels.substring(0, typeLabels.length() - 1);
                }
                if (!TextUtils.isEmpty(typeValues) && typeValues.endsWith(",")) {
                    typeValues = typeValues.substring(0, typeValues.length() - 1);
                }
                // The dialog dismisses only when a listener exists. With a null listener, Confirm
                // leaves it open.
                if (listener != null) {
                    listener.onResult(lengthLabels, lengthValues, typeLabels, typeValues);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Builds the length adapter, which renders each entry as an inflated item_tag TextView showing
     * its dictLabel and restyles a tag when it is selected or cleared. It then applies the preset
     * selection before attaching the adapter.
     */
    private void initLengthTags() {

        tagCarLength.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });

        tagCarType.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });


        lengthAdapter = new TagAdapter<DirctByTypeVo>(lengthList) {
            @Override
            public View getView(FlowLayout parent, int position, DirctByTypeVo o) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, null);
                tv.setText(o.getDictLabel());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                // The tv_tag view is looked up inside the view passed in, and only its background
                // and text color change.
                TextView tv = view.findViewById(R.id.tv_tag);
                tv.setBackgroundResource(R.drawable.shape_btn_add_bg4);
                tv.setTextColor(context.getResources().getColor(R.color.color_FA871D));
            }

            @Override
            public void unSelected(int position, View view) {
                TextView tv = view.findViewById(R.id.tv_tag);
                tv.setBackgroundResource(R.drawable.shape_f3f3f3_et8);
                tv.setTextColor(context.getResources().getColor(R.color.color_6C6C6C));

            }
        };

        // Matches every list entry against every preset id, so an id missing from the list is
        // ignored, and a repeated id collapses in the set. For example, preset "2,5" against
        // values ["1","2","5"] gives the positions {1,2}.
        if (!TextUtils.isEmpty(lengthValues)) {
            Set<Integer> set = new HashSet<>();
            String[] ids = lengthValues.split(",");
            for (int i = 0; i < lengthList.size(); i++) {
                for (int i1 = 0; i1 < ids.length; i1++) {
                    // equals is called on the entry's value, so each length entry needs a non-null
                    // dictValue.
                    if (lengthList.get(i).getDictValue().equals(ids[i1])) {
                        set.add(i);
                    }
                }
            }
            lengthAdapter.setSelectedList(set);
        }
        // The adapter is attached after setSelectedList, so the grid first draws with the preset
        // tags already selected.
        tagCarLength.setAdapter(lengthAdapter);
    }


    /**
     * Builds the type grid the same way as the length grid, with the same tag styling, and
     * pre-selects it from typeValues.
     */
    private void initTypeTags() {
        typeAdapter = new TagAdapter<DirctByTypeVo>(typeList) {
            @Override
            public View getView(FlowLayout parent, int position, DirctByTypeVo o) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, null);
                tv.setText(o.getDictLabel());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                TextView tv = view.findViewById(R.id.tv_tag);
                tv.setBackgroundResource(R.drawable.shape_btn_add_bg4);
                tv.setTextColor(context.getResources().getColor(R.color.color_FA871D));
            }

            @Override
            public void unSelected(int position, View view) {
                TextView tv = view.findViewById(R.id.tv_tag);
                tv.setBackgroundResource(R.drawable.shape_f3f3f3_et8);
                tv.setTextColor(context.getResources().getColor(R.color.color_6C6C6C));

            }
        };

        if (!TextUtils.isEmpty(typeValues)) {
            Set<Integer> set = new HashSet<>();
            String[] ids = typeValues.split(",");
            for (int i = 0; i < typeList.size(); i++) {
                for (int i1 = 0; i1 < ids.length; i1++) {
                    // The comparison starts from the preset id, so an entry with a null dictValue
                    // never matches and never throws.
                    if (ids[i1].equals(typeList.get(i).getDictValue())) {
                        set.add(i);
                    }
                }
            }
            typeAdapter.setSelectedList(set);
        }
        tagCarType.setAdapter(typeAdapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * Receives both labels and values for each grid, joined with commas in the order the selected
     * positions were iterated. A grid with no selection gives empty strings.
     */
    public interface FilterResultListener {
        /**
         * 返回结果
         *
         * @param lengthLabels 车辆长度
         * @param typeLabels   车辆类型
         */
        void onResult(String lengthLabels, String lengthValues, String typeLabels, String typeValues);
    }
}
