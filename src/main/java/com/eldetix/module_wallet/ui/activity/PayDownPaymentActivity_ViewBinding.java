/*
 * Binds PayDownPaymentActivity's views by id and routes taps on the exit icon and the confirm-pay
 * button to onViewClicked through DebouncingOnClickListener. The constructor fills the activity's
 * fields. unbind clears those fields and detaches both listeners, which is why the two clickable
 * views are kept in view2 and view3.
 */
package com.eldetix.module_wallet.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.module_wallet.WalletResources;

public class PayDownPaymentActivity_ViewBinding implements Unbinder {
  private PayDownPaymentActivity target;

  private View view2;

  private View view3;

  public PayDownPaymentActivity_ViewBinding(PayDownPaymentActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PayDownPaymentActivity_ViewBinding(final PayDownPaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout and names the field in its
    // message.
    target.mViewStatusBar = Utils.findRequiredView(source, WalletResources.id.view_defaultTitle_statusBar, "field 'mViewStatusBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, WalletResources.id.tv_defaultTitle_title, "field 'mTvTitle'", TextView.class);
    target.mRvPayList = Utils.findRequiredViewAsType(source, WalletResources.id.rv_payDownPayment_payList, "field 'mRvPayList'", RecyclerView.class);
    target.mTvTotalPay = Utils.findRequiredViewAsType(source, WalletResources.id.tv_payDownPayment_totalPay, "field 'mTvTotalPay'", TextView.class);
    target.mTvCountDownTime = Utils.findRequiredViewAsType(source, WalletResources.id.tv_payDownPayment_time, "field 'mTvCountDownTime'", TextView.class);
    // The exit icon has no field; it is looked up only so the click listener can be attached.
    view = Utils.findRequiredView(source, WalletResources.id.iv_defaultTitle_exit, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, WalletResources.id.tv_payDownPayment_confirmPay, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PayDownPaymentActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTvTitle = null;
    target.mRvPayList = null;
    target.mTvTotalPay = null;
    target.mTvCountDownTime = null;

    // The listeners are removed so these views no longer call into the activity after unbinding.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
