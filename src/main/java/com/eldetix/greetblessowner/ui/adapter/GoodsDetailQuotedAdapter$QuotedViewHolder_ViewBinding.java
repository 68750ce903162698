/*
 * Looks up the twelve views of a quoted-offer row by id and stores each one in the matching field
 * of a GoodsDetailQuotedAdapter.QuotedViewHolder, then clears those fields again on unbind. The
 * constructor does every lookup at once, so a layout that lacks one of these ids, or holds a view
 * of another type under it, fails here rather than later in the adapter. unbind may run only once
 * per binding: it forgets the holder first and then nulls each of its fields.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eldetix.greetblessowner.R;

public class GoodsDetailQuotedAdapter$QuotedViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null to mark the binding as cleared.
   */
  private GoodsDetailQuotedAdapter.QuotedViewHolder target;

  public GoodsDetailQuotedAdapter$QuotedViewHolder_ViewBinding(
      GoodsDetailQuotedAdapter.QuotedViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a description of the field, so a missing or wrongly typed view is
    // reported by its field name.
    target.mLayoutCost = Utils.findRequiredViewAsType(source, R.id.layout_itemGoodsDetailOffer_cost, "field 'mLayoutCost'", LinearLayout.class);
    target.mBtnCarry = Utils.findRequiredViewAsType(source, R.id.btn_itemGoodsDetailOffer_carry, "field 'mBtnCarry'", QMUIRoundButton.class);
    target.mBtnContact = Utils.findRequiredViewAsType(source, R.id.btn_itemGoodsDetailOffer_contact, "field 'mBtnContact'", QMUIRoundButton.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_itemGoodsDetailOffer_sign, "field 'mTvSign'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_itemGoodsDetailOffer_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_itemGoodsDetailOffer_name, "field 'mTvName'", TextView.class);
    target.mTvTransTimes = Utils.findRequiredViewAsType(source, R.id.tv_itemGoodsDetailOffer_transTimes, "field 'mTvTransTimes'", TextView.class);
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_itemGoodsDetailOffer_carNum, "field 'mTvCarNum'", TextView.class);
    target.mTvLengthType = Utils.findRequiredViewAsType(source, R.id.tv_itemGoodsDetailOffer_lengthType, "field 'mTvLengthType'", TextView.class);
    target.mTvQuotePrice = Utils.findRequiredViewAsType(source, R.id.tv_itemGoodsDetailOffer_quotePrice, "field 'mTvQuotePrice'", TextView.class);
    target.mTvOtherPrice = Utils.findRequiredViewAsType(source, R.id.tv_itemGoodsDetailOffer_otherPrice, "field 'mTvOtherPrice'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_itemGoodsDetailOffer_totalPrice, "field 'mTvTotalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailQuotedAdapter.QuotedViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.mLayoutCost = null;
    target.mBtnCarry = null;
    target.mBtnContact = null;
    target.mTvSign = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTransTimes = null;
    target.mTvCarNum = null;
    target.mTvLengthType = null;
    target.mTvQuotePrice = null;
    target.mTvOtherPrice = null;
    target.mTvTotalPrice = null;
  }
}
