/*
 * Binds the contact row holder's twelve view fields to views looked up by id under a row's root
 * view, and clears them again on unbind. The constructor fills the fields and keeps the holder so
 * that unbind can later null each one. Bindings are one-shot: after unbind has run once, a second
 * call throws.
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

public class GoodsDetailContactAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private GoodsDetailContactAdapter.ContactViewHolder target;

  public GoodsDetailContactAdapter$ContactViewHolder_ViewBinding(
      GoodsDetailContactAdapter.ContactViewHolder target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which throws if source has no
    // view with that id or the view is not of the given class. The quoted field name only appears
    // in that error message, so a row layout that lacks any of these ids fails here rather than
    // later with a null field.
    target.mLayoutCost = Utils.findRequiredViewAsType(source, 
        R.id.layout_itemGoodsDetailOffer_cost, "field 'mLayoutCost'", LinearLayout.class);
    target.mBtnCarry = Utils.findRequiredViewAsType(source, 
        R.id.btn_itemGoodsDetailOffer_carry, "field 'mBtnCarry'", QMUIRoundButton.class);
    target.mBtnContact = Utils.findRequiredViewAsType(source, 
        R.id.btn_itemGoodsDetailOffer_contact, "field 'mBtnContact'", QMUIRoundButton.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, 
        R.id.tv_itemGoodsDetailOffer_sign, "field 'mTvSign'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, 
        R.id.iv_itemGoodsDetailOffer_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, 
        R.id.tv_itemGoodsDetailOffer_name, "field 'mTvName'", TextView.class);
    target.mTvTransTimes = Utils.findRequiredViewAsType(source, 
        R.id.tv_itemGoodsDetailOffer_transTimes, "field 'mTvTransTimes'", TextView.class);
    target.mTvCarNum = Utils.findRequiredViewAsType(source, 
        R.id.tv_itemGoodsDetailOffer_carNum, "field 'mTvCarNum'", TextView.class);
    target.mTvLengthType = Utils.findRequiredViewAsType(source, 
        R.id.tv_itemGoodsDetailOffer_lengthType, "field 'mTvLengthType'", TextView.class);
    target.mTvQuotePrice = Utils.findRequiredViewAsType(source, 
        R.id.tv_itemGoodsDetailOffer_quotePrice, "field 'mTvQuotePrice'", TextView.class);
    target.mTvOtherPrice = Utils.findRequiredViewAsType(source, 
        R.id.tv_itemGoodsDetailOffer_otherPrice, "field 'mTvOtherPrice'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, 
        R.id.tv_itemGoodsDetailOffer_totalPrice, "field 'mTvTotalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailContactAdapter.ContactViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so they are not kept
    // through the holder after unbind.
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
