/*
 * Shows the cancel-signing reasons as round buttons, one per CancelSignReasonBean. Which reason is
 * chosen lives in each bean's select flag: every bind reads that flag, paints the button with the
 * selected or the plain colors, and, for a selected row, records its layout position in
 * itemSelectPos so the caller can read it through getItemSelectPos.
 */
package com.eldetix.logisticsbase.dialog.adapter;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eldetix.logisticsbase.AppResources;
import com.eldetix.logisticsbase.constants.CancelSignReasonBean;

import java.util.List;

/**
 * <p>说明：取消签约原因列表适配器</p>
 */
public class CancelSignReasonAdapter extends BaseQuickAdapter<CancelSignReasonBean, CancelSignReasonAdapter.ReasonViewHolder> {

    /**
     * Stays -1 until a selected row is bound; convert only ever overwrites it with a selected
     * row's position and never puts -1 back.
     */
    private int itemSelectPos = -1;

    public CancelSignReasonAdapter(int layoutResId, List<CancelSignReasonBean> data) {
        super(layoutResId, data);

    }

    /**
     * The colors follow the bean flag, not itemSelectPos, so moving the choice means changing the
     * flags and then refreshing the affected rows.
     */
    @Override
    protected void convert(final ReasonViewHolder helper, final CancelSignReasonBean item) {
        int layoutPosition = helper.getLayoutPosition();
        helper.mBtnReason.setText(item.getReason());
        if (item.isSelect()) {
            itemSelectPos = layoutPosition;
            helper.mBtnReason.setBackgroundColor(Color.parseColor("#FA4336"));
            helper.mBtnReason.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            helper.mBtnReason.setBackgroundColor(Color.parseColor("#F7F7F7"));
            helper.mBtnReason.setTextColor(Color.parseColor("#343434"));
        }
    }

    /**
     * For example, if rows 0 to 3 are bound and only row 2 is flagged, this returns 2; before any
     * flagged row is bound it returns -1.
     */
    public int getItemSelectPos() {
        return itemSelectPos;
    }

    protected class ReasonViewHolder extends BaseViewHolder {
        @BindView(AppResources.Ids.btn_itemCancelSignReason_reason)
        QMUIRoundButton mBtnReason;

        public ReasonViewHolder(View view) {
            super(view);
            // ButterKnife fills mBtnReason here, so the button is in place before convert first
            // runs on this holder.
            ButterKnife.bind(this, view);
        }
    }
}
