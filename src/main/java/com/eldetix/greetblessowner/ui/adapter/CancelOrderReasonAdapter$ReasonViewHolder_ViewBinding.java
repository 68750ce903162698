/*
 * Fills a CancelOrderReasonAdapter.ReasonViewHolder's body layout, reason text and icon fields
 * from a row view using ButterKnife's required lookups, each of which is checked against the
 * expected view type. unbind nulls all three fields and throws IllegalStateException if it is
 * called again after the target has been cleared.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.eldetix.greetblessowner.R;

public class CancelOrderReasonAdapter$ReasonViewHolder_ViewBinding implements Unbinder {
    private CancelOrderReasonAdapter.ReasonViewHolder target;

    public CancelOrderReasonAdapter$ReasonViewHolder_ViewBinding(CancelOrderReasonAdapter.ReasonViewHolder target,View source) {
        this.target = target;

        target.mLayoutBody = Utils.findRequiredViewAsType(source,R.id.layout_itemCancelOrderReason_body,"field 'mLayoutBody'",QMUIRoundLinearLayout.class);
        target.mTvReason = Utils.findRequiredViewAsType(source,R.id.tv_itemCancelOrderReason_reason,"field 'mTvReason'",TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source,R.id.iv_itemCancelOrderReason_icon,"field 'mIvIcon'",ImageView.class);
    }

    @Override
    public void unbind() {
        CancelOrderReasonAdapter.ReasonViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutBody = null;
        target.mTvReason = null;
        target.mIvIcon = null;
    }
}
