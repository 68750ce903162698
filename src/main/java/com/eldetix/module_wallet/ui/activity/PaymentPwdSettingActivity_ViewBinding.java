/*
 * Binds PaymentPwdSettingActivity's views and sends taps on the setting row, the forget row and
 * the exit icon to onViewClicked through DebouncingOnClickListener. Each row is looked up once and
 * then cast to RelativeLayout, so the same view both fills a field and carries a listener. view2,
 * view3 and view4 hold the setting row, the forget row and the exit icon, so that unbind can
 * detach their listeners after clearing the fields.
 */
package com.eldetix.module_wallet.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.module_wallet.WalletResources;

public class PaymentPwdSettingActivity_ViewBinding implements Unbinder {
  private PaymentPwdSettingActivity target;

  private View view2;

  private View view3;

  private View view4;

  public PaymentPwdSettingActivity_ViewBinding(PaymentPwdSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentPwdSettingActivity_ViewBinding(final PaymentPwdSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewStatusBar = Utils.findRequiredView(source, WalletResources.id.view_defaultTitle_statusBar, "field 'mViewStatusBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, WalletResources.id.tv_defaultTitle_title, "field 'mTvTitle'", TextView.class);
    // The description names both the field and the method, so an error for a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, WalletResources.id.layout_paymentPwdSetting_setting, "field 'mLayoutSetting' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout and throws with the field name if it
    // is not.
    target.mLayoutSetting = Utils.castView(view, WalletResources.id.layout_paymentPwdSetting_setting, "field 'mLayoutSetting'", RelativeLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, WalletResources.id.layout_paymentPwdSetting_forget, "field 'mLayoutForget' and method 'onViewClicked'");
    target.mLayoutForget = Utils.castView(view, WalletResources.id.layout_paymentPwdSetting_forget, "field 'mLayoutForget'", RelativeLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a field only, with no listener.
    target.mTvSetting = Utils.findRequiredViewAsType(source, WalletResources.id.tv_paymentPwdSetting_setting, "field 'mTvSetting'", TextView.class);
    view = Utils.findRequiredView(source, WalletResources.id.iv_defaultTitle_exit, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentPwdSettingActivity target = this.target;
    // Throws on a second unbind, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTvTitle = null;
    target.mLayoutSetting = null;
    target.mLayoutForget = null;
    target.mTvSetting = null;

    // The listeners are detached so the rows and the icon stop calling into the activity after
    // unbinding.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
