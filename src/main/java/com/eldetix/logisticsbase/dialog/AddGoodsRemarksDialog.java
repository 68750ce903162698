/*
 * Shows a full-width dialog anchored to the bottom of the screen, where the user toggles remark
 * tags in a four-column grid and types a free-text remark. initView turns all options plus the
 * preselected values into beans for the grid adapter, and setInputValue fills the text box.
 * setConfirmClick makes the confirm button report the selected tags and the trimmed text. The
 * cancel button only dismisses. Confirm has no listener until setConfirmClick is called, and it
 * reports an empty tag list if initView has not run.
 */
package com.eldetix.logisticsbase.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetix.logisticsbase.AppResources;
import com.eldetix.logisticsbase.R2;
import com.eldetix.logisticsbase.dialog.adapter.GoodsRequireDialogAdapter;
import com.eldetix.logisticsbase.dialog.bean.AddGoodsRemarksBean;
import com.eldetix.logisticsbase.widget.LinesEditView;

import java.util.ArrayList;
import java.util.List;

public class AddGoodsRemarksDialog extends BaseDialog {
    @BindView(R2.id.rv_dialogAddRemarks_require)
    RecyclerView mRvRequire;
    @BindView(R2.id.tv_dialogTimeSelect_cancel)
    TextView mTvCancel;
    @BindView(R2.id.tv_dialogTimeSelect_confirm)
    TextView mTvConfirm;
    @BindView(R2.id.et_dialogAddRemarks_remarks)
    LinesEditView mEtRemarks;

    private GoodsRequireDialogAdapter requireAdapter;
    /**
     * One bean per option passed to initView, in the same order, so adapter positions index
     * straight into this list; the confirm handler reads selection state from here.
     */
    private List<AddGoodsRemarksBean> remarkBeans = new ArrayList<>();
    private Context context;

    public AddGoodsRemarksDialog(Context context) {
        super(context, AppResources.layout.dialog_add_goods_remarks);
        this.context = context;
        // Stretches the window to screen width and pins it to the bottom edge, with height
        // following its content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);
        setCancel(false);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 初始化内容
     *
     * @param allRequire
     * @param select
     */
    public void initView(List<String> allRequire, List<String> select) {
        // Cleared so that a second initView call replaces the options instead of appending to
        // them.
        remarkBeans.clear();
        // 将list放进bean里然后再放进adapter
        for (int i = 0; i < allRequire.size(); i++) {
            remarkBeans.add(new AddGoodsRemarksBean(allRequire.get(i), false));
            // An option is flagged if it equals any preselected value; preselected values not
            // among allRequire are ignored. Example: allRequire [A, B, C] with select [B] gives
            // flags false, true, false.
            for (String selected : select) {
                if (StringUtils.equals(allRequire.get(i), selected)) {
                    remarkBeans.get(i).setSelect(true);
                }
            }
        }
        // Each initView call creates a fresh layout manager and adapter.
        mRvRequire.setLayoutManager(new GridLayoutManager(context, 4));
        requireAdapter = new GoodsRequireDialogAdapter(AppResources.layout.item_dialog_add_goods_require,
                remarkBeans, select);
        requireAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips only the tapped option and redraws just that cell.
                if (remarkBeans.get(position).isSelect()) {
                    remarkBeans.get(position).setSelect(false);
                } else {
                    remarkBeans.get(position).setSelect(true);
                }
                requireAdapter.notifyItemChanged(position);

            }
        });
        mRvRequire.setAdapter(requireAdapter);
    }

    public void setInputValue(String remark) {
        mEtRemarks.setContentText(remark);
    }

    /**
     * 监听回调内容
     */
    public void setConfirmClick(RemarksCallback callback) {
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected values come out in option order, not in the order they were tapped.
                List<String> select = new ArrayList<>();
                for (AddGoodsRemarksBean bean : remarkBeans) {
                    if (bean.isSelect()) {
                        select.add(bean.getValue());
                    }
                }
                // The dialog stays open here; closing it after confirm is left to the callback.
                callback.callBack(select, mEtRemarks.getContentText().toString().trim());
            }
        });
    }

    public interface RemarksCallback {
        void callBack(List<String> selectRemarks, String mRemarks);
    }
}
