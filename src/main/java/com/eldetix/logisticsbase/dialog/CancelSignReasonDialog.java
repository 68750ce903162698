/*
 * Shows a centered dialog, 80% of screen width, with a single-choice list of reasons for
 * cancelling a signing. The constructor loads four default reasons and builds the list, and
 * setReasonData can later replace them. Tapping a row moves the selection. setCancelReasonCallback
 * wires both buttons: cancel dismisses and notifies, and confirm dismisses and passes on the
 * chosen reason with its position, or shows a toast when nothing is selected. Neither button has a
 * listener until setCancelReasonCallback is called.
 */
package com.eldetix.logisticsbase.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetix.logisticsbase.AppResources;
import com.eldetix.logisticsbase.R2;
import com.eldetix.logisticsbase.constants.CancelSignReasonBean;
import com.eldetix.logisticsbase.dialog.adapter.CancelSignReasonAdapter;

import java.util.ArrayList;
import java.util.List;

public class CancelSignReasonDialog extends BaseDialog {
    @BindView(R2.id.rv_dialogCancelSign_reason)
    RecyclerView mRvSign;
    @BindView(R2.id.tv_dialogCancelSign_cancel)
    TextView mTvCancel;
    @BindView(R2.id.tv_dialogCancelSign_confirm)
    TextView mTvConfirm;


    private CancelSignReasonAdapter reasonAdapter;
    /**
     * The adapter holds this same list object, so edits here appear after a notify call.
     */
    private List<CancelSignReasonBean> reasons = new ArrayList<>();
    private Context context;

    public CancelSignReasonDialog(Context context) {
        super(context, AppResources.layout.dialog_goods_cancel_sign);
        this.context = context;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Example: a 1080-pixel-wide screen gives a 864-pixel window; the cast drops any fraction.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.80D);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);
        setCancel(false);
        loadDefaultReasons();
        initRecyclerView();
    }


    private void loadDefaultReasons() {
        CancelSignReasonBean reason1 = new CancelSignReasonBean();
        reason1.setReason("货物不运了");
        CancelSignReasonBean reason2 = new CancelSignReasonBean();
        reason2.setReason("时间有变化");
        CancelSignReasonBean reason3 = new CancelSignReasonBean();
        reason3.setReason("地址有变动");
        CancelSignReasonBean reason4 = new CancelSignReasonBean();
        reason4.setReason("其他原因");
        reasons.add(reason1);
        reasons.add(reason2);
        reasons.add(reason3);
        reasons.add(reason4);
    }

    /**
     * 设置理由列表
     *
     * @param reasonData
     */
    public void setReasonData(List<CancelSignReasonBean> reasonData) {
        // Edits the list in place instead of reassigning it, because the adapter keeps a reference
        // to it. This needs reasonAdapter, which the constructor has already built.
        reasons.clear();
        reasons.addAll(reasonData);
        reasonAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        mRvSign.setLayoutManager(new LinearLayoutManager(context));
        reasonAdapter = new CancelSignReasonAdapter(AppResources.layout.item_cancel_sign_reason, reasons);
        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The code treats -1 as no selection. Tapping the row that is already selected
                // does nothing, so tapping cannot clear a selection.
                int selectItemPos = reasonAdapter.getItemSelectPos();
                if (position != selectItemPos) {
                    // The old row is cleared first so that at most one bean stays flagged.
                    // Example: moving from row 0 to row 2 redraws both rows.
                    if (selectItemPos != -1) {
                        reasons.get(selectItemPos).setSelect(false);
                        reasonAdapter.notifyItemChanged(selectItemPos);
                    }
                    reasons.get(position).setSelect(true);
                    reasonAdapter.notifyItemChanged(position);

                }

            }
        });
        mRvSign.setAdapter(reasonAdapter);
    }

    public interface CancelReasonCallback {
        void cancelCallback();

        void confirmCallback(CancelSignReasonBean reason, int pos);
    }

    public void setCancelReasonCallback(CancelReasonCallback reasonCallback) {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                reasonCallback.cancelCallback();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectPos = reasonAdapter.getItemSelectPos();
                // Any non-negative position counts as a choice; the dialog is dismissed before the
                // callback runs.
                if (selectPos >= 0) {
                    dismiss();
                    reasonCallback.confirmCallback(reasons.get(selectPos), selectPos);
                } else {
                    ToastUtils.showShort("请选择撤销签约的原因");
                }
            }
        });
    }
}
