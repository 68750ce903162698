/*
 * Connects the four views of one order-goods row to the GoodsInfoViewHlder fields and clears them
 * again. The constructor looks up each view by id in the row and casts it to the declared type.
 * unbind nulls the same fields. It can run only once per binding, because the stored target is
 * cleared first.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class OrderGoodsInfoAdapter$GoodsInfoViewHlder_ViewBinding implements Unbinder {
  private OrderGoodsInfoAdapter.GoodsInfoViewHlder target;

  public OrderGoodsInfoAdapter$GoodsInfoViewHlder_ViewBinding(OrderGoodsInfoAdapter.GoodsInfoViewHlder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout without any of these four ids fails here.
    target.mLayoutBody = Utils.findRequiredViewAsType(source, R.id.layout_itemOrderGoodsInfo_body, "field 'mLayoutBody'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_itemOrderGoodsInfo_name, "field 'mTvName'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_itemOrderGoodsInfo_weight, "field 'mTvWeight'", TextView.class);
    target.mTvVolume = Utils.findRequiredViewAsType(source, R.id.tv_itemOrderGoodsInfo_volume, "field 'mTvVolume'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderGoodsInfoAdapter.GoodsInfoViewHlder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutBody = null;
    target.mTvName = null;
    target.mTvWeight = null;
    target.mTvVolume = null;
  }
}
