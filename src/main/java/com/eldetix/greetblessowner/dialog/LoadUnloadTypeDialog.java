/*
 * Shows a bottom-anchored, titled multi-select dialog over one list of dictionary entries, used
 * for choices such as load/unload or packaging method. The constructor stores the list and any
 * preset values, then initTags builds the tag adapter and pre-selects the positions whose
 * dictValue appears in the preset. When Confirm is tapped, the selected positions are mapped back
 * to comma-joined labels and values. For three specific titles, an empty selection shows a toast
 * and keeps the dialog open. Otherwise ResultListener receives the strings and the dialog closes.
 */
package com.eldetix.greetblessowner.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldetix.greetblessowner.R;
import com.eldetix.logisticsbase.dialog.BaseDialog;
import com.eldetix.network.vo.DirctByTypeVo;
import com.valsavan.base.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 装卸方式/包装方式/
 */
public class LoadUnloadTypeDialog extends BaseDialog {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tagLoadType)
    TagFlowLayout tagLoadType;
    /**
     * Both strings start empty rather than null, so a missing preset skips pre-selection without a
     * null check.
     */
    private String labels = "", values = "";
    private String title;
    private List<DirctByTypeVo> list;
    private TagAdapter<DirctByTypeVo> tagAdapter;
    private Context context;

    private ResultListener listener;

    /**
     * title is used both as the visible heading and as the key for the empty-selection checks in
     * onViewClicked.
     */
    public LoadUnloadTypeDialog(Context context,
                                ResultListener listener, String title, String values, List<DirctByTypeVo> list) {
        super(context, R.layout.dialog_load_unload_type);
        this.listener = listener;
        this.context = context;
        this.title = title;
        this.list = list;
        if (!TextUtils.isEmpty(values)) {
            this.values = values;
        }
        // Full width, content height and bottom gravity place the dialog along the bottom of the
        // screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);

        setCancel(false);

        // initTags runs after list and values are assigned because it reads both.
        initTags();
        tvTitle.setText(title);
    }

    @OnClick({R.id.tvClose, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                dismiss();
                break;
            case R.id.tvConfirm:
                // Both strings are reset so the result reflects only the current selection, not
                // the preset.
                values = "";
                labels = "";
                for (Integer selectIndex : tagLoadType.getSelectedList()) {
                    values += list.get(selectIndex).getDictValue() + ",";
                    labels += list.get(selectIndex).getDictLabel() + ",";
                }
                // Drops the trailing comma left by the loop. For example, "3,7," becomes "3,7",
                // and an empty result stays empty.
                if (!TextUtils.isEmpty(labels) && labels.endsWith(",")) {
                    labels = labels.substring(0, labels.length() - 1);
                }
                if (!TextUtils.isEmpty(values) && values.endsWith(",")) {
                    values = values.substring(0, values.length() - 1);
                }
                // Without a listener, nothing happens and the dialog stays open.
                if (listener != null) {
                    // An empty selection is rejected only for the three titles checked here. Any
                    // other title passes empty strings to the listener.
                    if (TextUtils.isEmpty(values)) {
                        if ("货物名称".equals(title)) {
                            ToastUtils.showShortlToast("请选择货物名称");
                            return;
                        } else if ("包装方式".equals(title)) {
                            ToastUtils.showShortlToast("请选择包装方式");
                            return;
                        } else if ("装卸方式".equals(title)) {
                            ToastUtils.showShortlToast("请选择装卸方式");
                            return;
                        }
                    }
                    // Dismisses only after the listener has received the result.
                    listener.onResult(labels, values);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Each entry is rendered as an inflated item_tag TextView showing its dictLabel. Selecting a
     * tag switches it to the highlight background with white text, and clearing it restores the
     * plain background and dark text.
     */
    private void initTags() {
        tagAdapter = new TagAdapter<DirctByTypeVo>(list) {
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
                tv.setTextColor(context.getResources().getColor(R.color.white));
            }

            @Override
            public void unSelected(int position, View view) {
                TextView tv = view.findViewById(R.id.tv_tag);
                tv.setBackgroundResource(R.drawable.shape_f3f3f3_et8);
                tv.setTextColor(context.getResources().getColor(R.color.color_343434));
            }
        };
        // Every entry is compared against every preset id. For example, preset "2,4" against
        // values ["1","2","3","4"] selects positions {1,3}, and ids that match no entry are
        // ignored.
        if (!TextUtils.isEmpty(values)) {
            String[] split = values.split(",");
            Set<Integer> set = new HashSet<>();
            for (int i = 0; i < list.size(); i++) {
                for (int i1 = 0; i1 < split.length; i1++) {
                    // equals is called on the entry's value, so every entry needs a non-null
                    // dictValue.
                    if (list.get(i).getDictValue().equals(split[i1])) {
                        set.add(i);
                    }
                }
            }
            tagAdapter.setSelectedList(set);
        }
        // The adapter is attached after the preset selection is set, so the grid first appears
        // with those tags already selected.
        tagLoadType.setAdapter(tagAdapter);
    }

    /**
     * labels and values are comma-joined in the same order, so the nth label pairs with the nth
     * value.
     */
    public interface ResultListener {
        /**
         * 返回结果
         */
        void onResult(String labels, String values);
    }
}
