/*
 * Binds MyOrderViewHolder's view fields to the row view for ButterKnife. The constructor, reached
 * from ButterKnife.bind in the holder's constructor, looks up each field by id and type. unbind
 * clears the same fields and the target. The constructor fills the holder before bindOrder or any
 * action setter can use its views; after unbind those fields are null again.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eldetix.greetblessowner.R;

/**
 * Looks up every field of MyOrderViewHolder in the row view, and clears them again on unbind.
 */
public class MyOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call is detected this way.
   */
  private MyOrderViewHolder target;

  public MyOrderViewHolder_ViewBinding(MyOrderViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so item_my_order_list must hold all eighteen ids with these types.
    target.mLayoutBody = Utils.findRequiredViewAsType(source, R.id.layout_itemMyOrder_body, "field 'mLayoutBody'", RelativeLayout.class);
    // The quoted field name only appears in the error thrown when the id is missing or the view
    // has another type.
    target.mTvLoadAddress = Utils.findRequiredViewAsType(source, R.id.tv_itemMyOrder_loadAddress, "field 'mTvLoadAddress'", TextView.class);
    target.mTvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_itemMyOrder_loadTime, "field 'mTvLoadTime'", TextView.class);
    target.mTvUnloadAddress = Utils.findRequiredViewAsType(source, R.id.tv_itemMyOrder_unLoadAddress, "field 'mTvUnloadAddress'", TextView.class);
    target.mTvUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_itemMyOrder_unLoadTime, "field 'mTvUnloadTime'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_itemMyOrder_tag, "field 'mTvTag'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_itemMyOrder_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_itemMyOrder_name, "field 'mTvName'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_itemMyOrder_weight, "field 'mTvWeight'", TextView.class);
    target.mTvVolume = Utils.findRequiredViewAsType(source, R.id.tv_itemMyOrder_volume, "field 'mTvVolume'", TextView.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_itemMyOrder_carType, "field 'mTvCarType'", TextView.class);
    target.mTvCarLength = Utils.findRequiredViewAsType(source, R.id.tv_itemMyOrder_carLength, "field 'mTvCarLength'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_itemMyOrder_goodsName, "field 'mTvGoodsName'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_itemMyOrder_createTime, "field 'mTvCreateTime'", TextView.class);
    target.mLayoutOperationBody = Utils.findRequiredViewAsType(source, R.id.layout_itemMyOrder_operationBody, "field 'mLayoutOperationBody'", LinearLayout.class);
    // The three action buttons are bound one by one because the adapters pass each of them to
    // setAction.
    target.mBtnNo1 = Utils.findRequiredViewAsType(source, R.id.btn_itemMyOrder_no1, "field 'mBtnNo1'", QMUIRoundButton.class);
    target.mBtnNo2 = Utils.findRequiredViewAsType(source, R.id.btn_itemMyOrder_no2, "field 'mBtnNo2'", QMUIRoundButton.class);
    target.mBtnNo3 = Utils.findRequiredViewAsType(source, R.id.btn_itemMyOrder_no3, "field 'mBtnNo3'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    MyOrderViewHolder target = this.target;
    // Unbinding twice is an error, and the check throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target link is dropped before the fields are cleared, so the binding holds no reference
    // to the holder afterwards.
    this.target = null;

    // Nulling every field lets the row's views be released even while the holder object is still
    // referenced. A holder used after this fails on its first field access.
    target.mLayoutBody = null;
    target.mTvLoadAddress = null;
    target.mTvLoadTime = null;
    target.mTvUnloadAddress = null;
    target.mTvUnloadTime = null;
    target.mTvTag = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvWeight = null;
    target.mTvVolume = null;
    target.mTvCarType = null;
    target.mTvCarLength = null;
    target.mTvGoodsName = null;
    target.mTvCreateTime = null;
    target.mLayoutOperationBody = null;
    target.mBtnNo1 = null;
    target.mBtnNo2 = null;
    target.mBtnNo3 = null;
  }
}
