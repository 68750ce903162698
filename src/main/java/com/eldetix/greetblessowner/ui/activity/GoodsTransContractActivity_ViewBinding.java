/*
 * Wires GoodsTransContractActivity's view fields and click handler to the views of a layout. The
 * constructor looks up each view by id, stores it on the activity and routes clicks on four views
 * to onViewClicked. unbind later clears those fields and listeners. unbind works once per binding;
 * a second call throws.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class GoodsTransContractActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields; unbind sets it to null to mark the
   * binding as cleared.
   */
  private GoodsTransContractActivity target;

  /**
   * The four click targets are kept only so that unbind can remove their listeners.
   */
  private View viewConfirm;

  private View viewPreview;

  private View viewExit;

  private View viewCallPhone;

  public GoodsTransContractActivity_ViewBinding(GoodsTransContractActivity target) {
    // Binding an activity searches for ids under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsTransContractActivity_ViewBinding(final GoodsTransContractActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout and puts the description string
    // in the message. A layout change that drops a view therefore fails at bind time.
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_goodsTransContract_status, "field 'mViewStatus'");
    view = Utils.findRequiredView(source, R.id.tv_goodsTransContract_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    // The confirm view is both a field and a click target, so it is fetched once and then cast to
    // TextView; the cast throws if the layout gives it another type.
    target.mTvConfirm = Utils.castView(view, R.id.tv_goodsTransContract_confirm, "field 'mTvConfirm'", TextView.class);
    viewConfirm = view;
    // DebouncingOnClickListener drops a second click that arrives in the same frame, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_orderNo, "field 'mTvOrderNo'", TextView.class);
    target.mTvOfferPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_offerPrice, "field 'mTvOfferPrice'", TextView.class);
    target.mTvOtherPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_otherPrice, "field 'mTvOtherPrice'", TextView.class);
    target.mTvOilPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_oilPrice, "field 'mTvOilPrice'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_totalPrice, "field 'mTvTotalPrice'", TextView.class);
    target.mTvLatestPay = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_latestPay, "field 'mTvLatestPay'", TextView.class);
    target.mTvLoadAddress = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_loadAddress, "field 'mTvLoadAddress'", TextView.class);
    target.mTvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_loadTime, "field 'mTvLoadTime'", TextView.class);
    target.mTvUnloadAddress = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_unloadAddress, "field 'mTvUnloadAddress'", TextView.class);
    target.mTvUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_unloadTime, "field 'mTvUnloadTime'", TextView.class);
    target.mTvLoadType = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_loadType, "field 'mTvLoadType'", TextView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_goodsName, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsWeight = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_weight, "field 'mTvGoodsWeight'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_userName, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_userPhone, "field 'mTvUserPhone'", TextView.class);
    target.mTvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_carNo, "field 'mTvCarNo'", TextView.class);
    target.mTvCarLengthType = Utils.findRequiredViewAsType(source, R.id.tv_goodsTransContract_carLengthType, "field 'mTvCarLengthType'", TextView.class);
    // Preview, exit and call-phone have no fields; they are looked up only to attach the shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.tv_goodsTransContract_preview, "method 'onViewClicked'");
    viewPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goodsTransContract_exit, "method 'onViewClicked'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goodsTransContract_callPhone, "method 'onViewClicked'");
    viewCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsTransContractActivity target = this.target;
    // A null target means unbind has already run, so a second call fails loudly rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mTvConfirm = null;
    target.mTvOrderNo = null;
    target.mTvOfferPrice = null;
    target.mTvOtherPrice = null;
    target.mTvOilPrice = null;
    target.mTvTotalPrice = null;
    target.mTvLatestPay = null;
    target.mTvLoadAddress = null;
    target.mTvLoadTime = null;
    target.mTvUnloadAddress = null;
    target.mTvUnloadTime = null;
    target.mTvLoadType = null;
    target.mTvGoodsName = null;
    target.mTvGoodsWeight = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvCarNo = null;
    target.mTvCarLengthType = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewPreview.setOnClickListener(null);
    viewPreview = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
  }
}
