/*
 * Connects the fourteen views of one sending-order row to the SendingOrderViewHolder fields and
 * releases them again. The constructor looks up each view by its id in the row and assigns it with
 * the declared type. SendingOrderAdapter.convert later reads these fields to fill text and attach
 * click handlers. unbind nulls the same fields in the same order. It can be called only once,
 * because the stored target is cleared before the fields are.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class SendingOrderAdapter$SendingOrderViewHolder_ViewBinding implements Unbinder {
  private SendingOrderAdapter.SendingOrderViewHolder target;

  public SendingOrderAdapter$SendingOrderViewHolder_ViewBinding(
      SendingOrderAdapter.SendingOrderViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view that is not the declared type throws right
    // away. So the row layout must contain all fourteen ids, including tvShare, which the adapter
    // never reads.
    target.mTvCityStart = Utils.findRequiredViewAsType(source, R.id.tvCityStart, "field 'mTvCityStart'", TextView.class);
    target.mTvCityEnd = Utils.findRequiredViewAsType(source, R.id.tvCityEnd, "field 'mTvCityEnd'", TextView.class);
    target.mTvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'mTvCarInfo'", TextView.class);
    target.mTvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'mTvGoodsInfo'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mTvWatchCount = Utils.findRequiredViewAsType(source, R.id.tvWatchCount, "field 'mTvWatchCount'", TextView.class);
    target.mTvConstractCount = Utils.findRequiredViewAsType(source, R.id.tvConstractCount, "field 'mTvConstractCount'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'mTvDelete'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'mTvEdit'", TextView.class);
    target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'mTvCopy'", TextView.class);
    target.mTvNaverCar = Utils.findRequiredViewAsType(source, R.id.tvNaverCar, "field 'mTvNaverCar'", TextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'mTvShare'", TextView.class);
    // The body is bound as a LinearLayout; the adapter uses it as the whole-row click target.
    target.mLayoutBody = Utils.findRequiredViewAsType(source, R.id.layout_itemSendingOrder_body, "field 'mLayoutBody'", LinearLayout.class);
    target.mTvPriceCount = Utils.findRequiredViewAsType(source, R.id.tvPriceCount, "field 'mTvPriceCount'", TextView.class);
  }

  @Override
  public void unbind() {
    SendingOrderAdapter.SendingOrderViewHolder target = this.target;
    // Guards against a repeat call: the first unbind sets target to null, so a second unbind
    // throws IllegalStateException instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views; each field that was
    // assigned in the constructor is cleared here.
    target.mTvCityStart = null;
    target.mTvCityEnd = null;
    target.mTvCarInfo = null;
    target.mTvGoodsInfo = null;
    target.mTvDate = null;
    target.mTvWatchCount = null;
    target.mTvConstractCount = null;
    target.mTvDelete = null;
    target.mTvEdit = null;
    target.mTvCopy = null;
    target.mTvNaverCar = null;
    target.mTvShare = null;
    target.mLayoutBody = null;
    target.mTvPriceCount = null;
  }
}
