/*
 * Wires a MyOrderDetailActivity to its layout. Required lookups fill the activity's view fields,
 * and eleven clickable views get listeners that all call the same onViewClicked. Each clickable
 * view is also kept in a private field so unbind can detach its listener. Some of them have an
 * activity field as well (the three buttons and the goods info row); the others, such as the exit
 * icon and the detail rows, exist only here. unbind first nulls every activity field, then
 * detaches every listener, and the target reference is the single piece of state that tells
 * whether binding is live.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binds the order detail views and sends the exit, detail-row and action-button clicks through
 * debouncing listeners to onViewClicked. unbind works once and throws on a second call.
 */
public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which checks it before touching any other field.
   */
  private MyOrderDetailActivity target;

  /**
   * Each view* field holds a clickable view so unbind can remove its listener. For views that have
   * no activity field, this is the only remaining reference.
   */
  private View viewBtnMyOrderDetailClick1;

  private View viewBtnMyOrderDetailClick2;

  private View viewBtnMyOrderDetailClick3;

  private View viewLayoutMyOrderDetailGoodsInfo;

  private View viewIvMyOrderDetailExit;

  private View viewLayoutMyOrderDetailContract;

  private View viewLayoutMyOrderDetailOwnerInfo;

  private View viewLayoutMyOrderDetailPriceInfo;

  private View viewLayoutMyOrderDetailLoadDetail;

  private View viewLayoutMyOrderDetailUnloadDetail;

  private View viewLayoutMyOrderDetailExceptionImg;

  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id below. Each required lookup throws if an id is missing, and the
   * typed ones throw if the view has another class, so a changed layout fails here rather than on
   * a later click.
   */
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_myOrderDetail_status, "field 'mViewStatus'");
    target.mTvWaybillNo = Utils.findRequiredViewAsType(source, R.id.tv_myOrderDetail_waybillNo, "field 'mTvWaybillNo'", TextView.class);
    target.mTvLoadAddress = Utils.findRequiredViewAsType(source, R.id.tv_myOrderDetail_loadAddress, "field 'mTvLoadAddress'", TextView.class);
    target.mTvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_myOrderDetail_loadTime, "field 'mTvLoadTime'", TextView.class);
    target.mTvUnloadAddress = Utils.findRequiredViewAsType(source, R.id.tv_myOrderDetail_unloadAddress, "field 'mTvUnloadAddress'", TextView.class);
    target.mTvUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_myOrderDetail_unloadTime, "field 'mTvUnloadTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_myOrderDetail_status, "field 'mTvStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_myOrderDetail_time, "field 'mTvTime'", TextView.class);
    target.mLayoutClickBody = Utils.findRequiredViewAsType(source, R.id.layout_myOrderDetail_clickBody, "field 'mLayoutClickBody'", LinearLayout.class);
    // For a view that is both a field and a click target, the lookup is done once as a plain View.
    // The same instance is then cast for the activity field, kept for unbind, and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_myOrderDetail_click1, "field 'mBtnClick1' and method 'onViewClicked'");
    target.mBtnClick1 = Utils.castView(view, R.id.btn_myOrderDetail_click1, "field 'mBtnClick1'", QMUIRoundButton.class);
    viewBtnMyOrderDetailClick1 = view;
    // All eleven listeners forward to one onViewClicked, so that method must tell them apart by
    // view id. The debouncing base class drops a quick repeat tap, so an action is not fired twice
    // by a double press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myOrderDetail_click2, "field 'mBtnClick2' and method 'onViewClicked'");
    target.mBtnClick2 = Utils.castView(view, R.id.btn_myOrderDetail_click2, "field 'mBtnClick2'", QMUIRoundButton.class);
    viewBtnMyOrderDetailClick2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myOrderDetail_click3, "field 'mBtnClick3' and method 'onViewClicked'");
    target.mBtnClick3 = Utils.castView(view, R.id.btn_myOrderDetail_click3, "field 'mBtnClick3'", QMUIRoundButton.class);
    viewBtnMyOrderDetailClick3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exception views are plain fields with no listener; only the exception image row below is
    // clickable.
    target.mLayoutExceptionBody = Utils.findRequiredViewAsType(source, R.id.layout_myOrderDetail_exceptionBody, "field 'mLayoutExceptionBody'", LinearLayout.class);
    target.mTvExceptionType = Utils.findRequiredViewAsType(source, R.id.tv_myOrderDetail_exceptionType, "field 'mTvExceptionType'", TextView.class);
    target.mTvExceptionUsername = Utils.findRequiredViewAsType(source, R.id.tv_myOrderDetail_exceptionUsername, "field 'mTvExceptionUsername'", TextView.class);
    target.mTvExceptionCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_myOrderDetail_exceptionCreateTime, "field 'mTvExceptionCreateTime'", TextView.class);
    // The goods info row is the one layout that is both an activity field and a click target.
    view = Utils.findRequiredView(source, R.id.layout_myOrderDetail_goodsInfo, "field 'mLayoutGoodsInfo' and method 'onViewClicked'");
    target.mLayoutGoodsInfo = Utils.castView(view, R.id.layout_myOrderDetail_goodsInfo, "field 'mLayoutGoodsInfo'", LinearLayout.class);
    viewLayoutMyOrderDetailGoodsInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_myOrderDetail_consignee, "field 'mTvConsignee'", TextView.class);
    target.mTvDriverInfo = Utils.findRequiredViewAsType(source, R.id.tv_myOrderDetail_driver, "field 'mTvDriverInfo'", TextView.class);
    // From here on the views have no activity field. The description string names only the method,
    // and the view is reachable only through the private field that unbind uses.
    view = Utils.findRequiredView(source, R.id.iv_myOrderDetail_exit, "method 'onViewClicked'");
    viewIvMyOrderDetailExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_myOrderDetail_contract, "method 'onViewClicked'");
    viewLayoutMyOrderDetailContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_myOrderDetail_ownerInfo, "method 'onViewClicked'");
    viewLayoutMyOrderDetailOwnerInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_myOrderDetail_priceInfo, "method 'onViewClicked'");
    viewLayoutMyOrderDetailPriceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_myOrderDetail_loadDetail, "method 'onViewClicked'");
    viewLayoutMyOrderDetailLoadDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_myOrderDetail_unloadDetail, "method 'onViewClicked'");
    viewLayoutMyOrderDetailUnloadDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the eleven. Adding a clickable view means adding a private field here and the
    // matching removal in unbind, or its listener stays attached after unbind.
    view = Utils.findRequiredView(source, R.id.layout_myOrderDetail_exceptionImg, "method 'onViewClicked'");
    viewLayoutMyOrderDetailExceptionImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Works in two passes. It first nulls every activity field so the activity drops its view
   * references, then detaches every listener so a click on a still-attached view no longer calls
   * into the activity.
   */
  @Override
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields set in the constructor are cleared. Clickable views without an activity field
    // are handled in the second pass.
    target.mViewStatus = null;
    target.mTvWaybillNo = null;
    target.mTvLoadAddress = null;
    target.mTvLoadTime = null;
    target.mTvUnloadAddress = null;
    target.mTvUnloadTime = null;
    target.mTvStatus = null;
    target.mTvTime = null;
    target.mLayoutClickBody = null;
    target.mBtnClick1 = null;
    target.mBtnClick2 = null;
    target.mBtnClick3 = null;
    target.mLayoutExceptionBody = null;
    target.mTvExceptionType = null;
    target.mTvExceptionUsername = null;
    target.mTvExceptionCreateTime = null;
    target.mLayoutGoodsInfo = null;
    target.mTvConsignee = null;
    target.mTvDriverInfo = null;

    // Each listener is removed before its reference is dropped, since after that there is no way
    // to reach the view.
    viewBtnMyOrderDetailClick1.setOnClickListener(null);
    viewBtnMyOrderDetailClick1 = null;
    viewBtnMyOrderDetailClick2.setOnClickListener(null);
    viewBtnMyOrderDetailClick2 = null;
    viewBtnMyOrderDetailClick3.setOnClickListener(null);
    viewBtnMyOrderDetailClick3 = null;
    viewLayoutMyOrderDetailGoodsInfo.setOnClickListener(null);
    viewLayoutMyOrderDetailGoodsInfo = null;
    viewIvMyOrderDetailExit.setOnClickListener(null);
    viewIvMyOrderDetailExit = null;
    viewLayoutMyOrderDetailContract.setOnClickListener(null);
    viewLayoutMyOrderDetailContract = null;
    viewLayoutMyOrderDetailOwnerInfo.setOnClickListener(null);
    viewLayoutMyOrderDetailOwnerInfo = null;
    viewLayoutMyOrderDetailPriceInfo.setOnClickListener(null);
    viewLayoutMyOrderDetailPriceInfo = null;
    viewLayoutMyOrderDetailLoadDetail.setOnClickListener(null);
    viewLayoutMyOrderDetailLoadDetail = null;
    viewLayoutMyOrderDetailUnloadDetail.setOnClickListener(null);
    viewLayoutMyOrderDetailUnloadDetail = null;
    viewLayoutMyOrderDetailExceptionImg.setOnClickListener(null);
    viewLayoutMyOrderDetailExceptionImg = null;
  }
}
