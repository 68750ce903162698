/*
 * Connects SetResetPwdActivity's four view fields to views found under a root, and sends debounced
 * taps on the exit image to onViewClicked. Each required lookup throws if its id is missing, and
 * the quoted text names the field or method in the error. unbind nulls the fields and detaches the
 * listener. It works only once; a second call throws IllegalStateException.
 */
package com.eldetix.module_wallet.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.module_wallet.R;
import com.eldetix.module_wallet.widget.PhoneVerifyCode;

public class SetResetPwdActivity_ViewBinding implements Unbinder {
  private SetResetPwdActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View exitView;

  public SetResetPwdActivity_ViewBinding(SetResetPwdActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SetResetPwdActivity_ViewBinding(final SetResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_defaultTitle_statusBar, "field 'mViewStatusBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_defaultTitle_title, "field 'mTvTitle'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_setResetPwd_tip, "field 'mTvTip'", TextView.class);
    target.mPhoneVerifyCode = Utils.findRequiredViewAsType(source, R.id.pvc_setResetPwd_verifyCode, "field 'mPhoneVerifyCode'", PhoneVerifyCode.class);
    view = Utils.findRequiredView(source, R.id.iv_defaultTitle_exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.mViewStatusBar = null;
    target.mTvTitle = null;
    target.mTvTip = null;
    target.mPhoneVerifyCode = null;

    // The anonymous listener captures target, so detaching it stops the exit view from keeping the
    // activity reachable.
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
