/*
 * A bottom-anchored dialog lets the user pick dictionary entries as tags or type a free-text value
 * instead, and reports the result to OnResultCallback as a comma-joined label string and value
 * string. The constructor marks as selected each tag whose dictValue appears in the incoming
 * comma-separated selectedValues. It then installs a text watcher, so that typing clears any tag
 * selection. On confirm, a tag selection takes priority. The typed text is used only when no tag
 * is selected: it becomes the label, and its upper-cased pinyin initials become the value.
 */
package com.eldetix.greetblessowner.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.eldetix.greetblessowner.R;
import com.eldetix.logisticsbase.dialog.BaseDialog;
import com.eldetix.logisticsbase.util.PinyinUtils;
import com.eldetix.network.vo.DirctByTypeVo;
import com.valsavan.base.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddGoodsSelectWithInputDialog extends BaseDialog {


    @BindView(R.id.tfl_dialogLoadGoodsType_commonTag)
    TagFlowLayout tagLoadType;
    @BindView(R.id.tv_dialogLoadGoodsType_title)
    TextView tvTitle;
    @BindView(R.id.et_dialogLoadGoodsType_input)
    EditText mEtInput;

    private String selectedLabels = "";
    /**
     * Holds the caller's comma-separated preselection until setupTagAdapter reads it, then is
     * rebuilt from the tags on every confirm.
     */
    private String selectedValues = "";
    private String title;
    private List<DirctByTypeVo> dictList;
    private TagAdapter<DirctByTypeVo> tagAdapter;
    private OnResultCallback resultCallback;
    private Context context;

    public AddGoodsSelectWithInputDialog(Context context, OnResultCallback resultCallback,
                                         String title, String selectedValues, List<DirctByTypeVo> dictList) {
        super(context, R.layout.dialog_load_goods_type);
        this.resultCallback = resultCallback;
        this.context = context;
        this.title = title;
        this.dictList = dictList;
        // A null or empty argument keeps the "" default, so setupTagAdapter skips pre-selection.
        if (!TextUtils.isEmpty(selectedValues)) {
            this.selectedValues = selectedValues;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp);
        setCancel(false);
        // setupTagAdapter reads selectedValues, so it must run after that field is set, and before
        // setupTextWatcher, whose callback uses tagAdapter.
        setupTagAdapter();
        tvTitle.setText(title);
        setupTextWatcher();
    }

    private void setupTextWatcher() {
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Any edit to the field, including the clear button emptying it, drops the stored
            // strings and asks the adapter to unselect each selected position. This keeps typed
            // text and tag choice from both being in effect at once.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                //取消当前已经选择的
                selectedLabels = "";
                selectedValues = "";
                Set<Integer> lst = tagLoadType.getSelectedList();
                for (Integer integer : lst) {
                    // unSelected receives a freshly inflated item view rather than the one on
                    // screen, and notifyDataChanged is called once for each selected position.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_rectangle_tag, null);
                    tagAdapter.unSelected(integer, view);
                    tagAdapter.notifyDataChanged();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick({R.id.tv_dialogLoadGoodsType_cancel, R.id.tv_dialogLoadGoodsType_confirm, R.id.iv_dialogLoadGoodsType_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialogLoadGoodsType_cancel:
                dismiss();
                break;
            // Rebuilds both strings from the current selection in the set's iteration order. For
            // example, with positions {0,2} holding values "A" and "C", the loop yields "A,C," and
            // the trim below turns it into "A,C".
            case R.id.tv_dialogLoadGoodsType_confirm:
                selectedValues = "";
                selectedLabels = "";
                Set<Integer> list = tagLoadType.getSelectedList();
                for (Integer integer : list) {
                    selectedValues = selectedValues + dictList.get(integer).getDictValue() + ",";
                    selectedLabels = selectedLabels + dictList.get(integer).getDictLabel() + ",";
                }

                if (!TextUtils.isEmpty(selectedLabels) && selectedLabels.endsWith(",")) {
                    selectedLabels = selectedLabels.substring(0, selectedLabels.length() - 1);
                }
                if (!TextUtils.isEmpty(selectedValues) && selectedValues.endsWith(",")) {
                    selectedValues = selectedValues.substring(0, selectedValues.length() - 1);
                }
                // With no callback supplied, confirm does nothing and the dialog stays open.
                if (resultCallback != null) {
                    // The typed-text fallback applies only when no tag is selected. If the trimmed
                    // text is empty, a toast asks the user to choose the title and the dialog
                    // stays open.
                    if (TextUtils.isEmpty(selectedValues)) {

                        String content = mEtInput.getText().toString().trim();
                        if (StringUtils.isEmpty(content)) {
                            ToastUtils.showShortlToast("请选择" + title);
                            return;
                        } else {
                            selectedLabels = content;
                            // The value is whatever PinyinUtils.getPinyinFirstLetters returns for
                            // the typed label, upper-cased.
                            selectedValues = PinyinUtils.getPinyinFirstLetters(selectedLabels).toUpperCase();
                        }
                    }
                    resultCallback.onResult(selectedLabels, selectedValues);
                    dismiss();
                }
                break;
            case R.id.iv_dialogLoadGoodsType_clear:
                // Emptying the field also triggers onTextChanged, so the clear button drops any
                // tag selection as well.
                mEtInput.setText("");
                break;
        }
    }

    /**
     * 初始化tag适配器
     */
    private void setupTagAdapter() {
        tagAdapter = new TagAdapter<DirctByTypeVo>(dictList) {
            @Override
            public View getView(FlowLayout parent, int position, DirctByTypeVo dictTypeVo) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_rectangle_tag, null);
                TextView tvLabel = (TextView) view.findViewById(R.id.tv_itemRectangle_tag);
                tvLabel.setText(dictTypeVo.getDictLabel());
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                TextView tvLabel = (TextView) view.findViewById(R.id.tv_itemRectangle_tag);
                tvLabel.setBackgroundColor(Color.parseColor("#FA4336"));
                tvLabel.setTextColor(context.getResources().getColor(R.color.white));
            }

            @Override
            public void unSelected(int position, View view) {
                TextView tvLabel = (TextView) view.findViewById(R.id.tv_itemRectangle_tag);
                tvLabel.setBackgroundColor(Color.parseColor("#0f000000"));
                tvLabel.setTextColor(context.getResources().getColor(R.color.color_343434));
            }
        };

        //根据已选的值回显选中的标签
        if (!TextUtils.isEmpty(selectedValues)) {
            String[] values = selectedValues.split(",");
            Set<Integer> keys = new HashSet<>();
            for (int i = 0; i < dictList.size(); i++) {

                for (int j = 0; j < values.length; j++) {
                    if (dictList.get(i).getDictValue().equals(values[j])) {
                        keys.add(i);
                    }
                }
            }
            tagAdapter.setSelectedList(keys);
        }
        // The pre-selection is placed on the adapter before the adapter is attached to the layout.
        tagLoadType.setAdapter(tagAdapter);
    }


    /**
     * Receives either the comma-joined labels and values of the selected tags, or the typed text
     * together with its pinyin initials.
     */
    public interface OnResultCallback {
        /**
         * 回调内容
         *
         * @param labels 内容标签
         * @param values 内容值
         */
        void onResult(String labels, String values);
    }
}
