/*
 * Shows a bottom sheet where the user builds a service remark by picking tags from a fixed string
 * array; the picks are joined by commas into an edit box. The tag layout's select and unselect
 * callbacks keep selectedTags, the edit box text and the tag styling in step. They refuse a pick
 * if the joined text would reach 50 characters. A remark passed in at construction preselects the
 * tags it contains and fills the edit box.
 */
package com.eldetix.greetblessowner.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldetix.greetblessowner.R;
import com.eldetix.logisticsbase.dialog.BaseDialog;
import com.valsavan.base.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class ServiceRemarkDialog extends BaseDialog {
    @BindView(R.id.etLength)
    EditText etLength;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.tagService)
    TagFlowLayout tagService;
    private TagAdapter<String> tagAdapter;
    private String selectedText;
    private String initialRemark;
    private Context context;
    /**
     * Fixed list that backs the adapter; a tag's index here is its position in the layout.
     */
    private List<String> tags = new ArrayList<>();
    /**
     * Picked tags in pick order, with no duplicates. This order, not the list order, sets the
     * joined text.
     */
    List<String> selectedTags = new ArrayList<>();

    private OnResultListener listener;

    public ServiceRemarkDialog(Context context, OnResultListener listener, String initialRemark) {
        super(context, R.layout.dialog_servicce_remark);
        this.context=context;
        this.listener = listener;
        this.initialRemark = initialRemark;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp);
        setCancel(false);
        // Loaded before setupTags, because the adapter is built on this list.
        tags = Arrays.asList(context.getResources().getStringArray(R.array.tags_remarks));
        setupTags();
        etLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after each change, including the setText calls from
                // tag picks.
                etLength.setSelection(s.length());
            }
        });
        // Example: for "A,X,A" where only A is a tag, A is selected once and the box still shows
        // "A,X,A". Parts must match exactly, so a space after a comma prevents a match.
        if (initialRemark != null && !initialRemark.isEmpty()) {
            for (String tag : initialRemark.split(",")) {
                if (tags.contains(tag) && !selectedTags.contains(tag)) {
                    selectedTags.add(tag);
                }
            }
            tagAdapter.setSelectedList(positionsOf(selectedTags));
            // Set after the selection is applied, so the box ends with the full remark and not
            // just the matched tags.
            etLength.setText(initialRemark);
        }
    }

    /**
     * Maps tag texts to their first index in tags. A text not in tags would give -1, but callers
     * pass only texts taken from tags.
     */
    private Set<Integer> positionsOf(List<String> selected) {
        Set<Integer> positions = new HashSet<>();
        for (String tag : selected) {
            positions.add(tags.indexOf(tag));
        }
        return positions;
    }

    public interface OnResultListener {
        void onResult(String s);
    }

    @OnClick({R.id.tvClose, R.id.tvConfirm, R.id.tvDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                // Close dismisses without passing any result to the listener.
                dismiss();
                break;
        }
    }

    /**
     * 初始化标签
     */
    private void setupTags() {
        tagAdapter = new TagAdapter<String>(tags) {

            //动态设置View
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_tag, null);
                tv.setText(o);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                TextView tv = view.findViewById(R.id.tv_tag);
                // 选中后背景
                tv.setBackgroundResource(R.drawable.shape_btn_add_bg4);
                tv.setTextColor(context.getResources().getColor(R.color.color_FA871D));
                // The check stops a repeated select callback from adding the tag twice.
                if (!selectedTags.contains(tags.get(position))) {
                    selectedTags.add(tags.get(position));
                }
                selectedText = selectedTags.stream().collect(Collectors.joining(","));
                // Example: "AB" and "CD" join to "AB,CD", 5 characters, which is accepted. Any
                // join of 50 characters or more takes the new tag back out, rewrites the box
                // without it and shows a toast.
                if (selectedText.length() < 50) {
                    etLength.setText(selectedText);
                } else {
                    selectedTags.remove(tags.get(position));
                    selectedText = selectedTags.stream().collect(Collectors.joining(","));
                    etLength.setText(selectedText);
                    ToastUtils.showShortlToast("备注最多50个字");
                    // Resets the layout's selection to the tags still in selectedTags, which also
                    // redraws the tags.
                    tagAdapter.setSelectedList(positionsOf(selectedTags));
                }
            }

            @Override
            public void unSelected(int position, View view) {
                TextView tv = view.findViewById(R.id.tv_tag);
                tv.setBackgroundResource(R.drawable.shape_f3f3f3_et8);
                tv.setTextColor(context.getResources().getColor(R.color.color_6C6C6C));
                // When nothing is picked, the size check skips the rewrite, so an unselect leaves
                // the box text as it is.
                if (selectedTags.size() > 0) {
                    // remove drops only the first match, which is enough because selectedTags
                    // holds no duplicates.
                    selectedTags.remove(tags.get(position));
                    selectedText = selectedTags.stream().collect(Collectors.joining(","));
                    etLength.setText(selectedText);
                }
            }
        };
        tagService.setAdapter(tagAdapter);
    }
}
