/*
 * Wires CancelAccountActivity's six views by id and routes taps on the exit icon and the confirm
 * button to onViewClicked through debouncing listeners. The confirm button has no field on the
 * activity, so it is known only to this binding. unbind nulls the six fields, removes both
 * listeners and throws if called again. The constructor must find every id in the layout, or the
 * required-view lookup fails and names the missing field or method.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  private CancelAccountActivity target;

  /**
   * Kept so that unbind can remove the exit icon's listener.
   */
  private View viewIvExit;

  /**
   * The only reference to the confirm button, used only to detach its listener in unbind.
   */
  private View viewBtnConfirm;

  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    // The status bar spacer is bound as a plain View, so no cast is needed.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_includeDefaultTitle_statusBar, "field 'mViewStatusBar'");
    view = Utils.findRequiredView(source, R.id.iv_includeDefaultTitle_exit, "field 'mIvExit' and method 'onViewClicked'");
    target.mIvExit = Utils.castView(view, R.id.iv_includeDefaultTitle_exit, "field 'mIvExit'", ImageView.class);
    viewIvExit = view;
    // Debouncing drops repeated taps, so a quick double tap on exit finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_includeDefaultTitle_title, "field 'mTvTitle'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_cancelAccount_header, "field 'mIvAvatar'", ImageView.class);
    target.mTvCurrentAccount = Utils.findRequiredViewAsType(source, R.id.tv_cancelAccount_currentAccount, "field 'mTvCurrentAccount'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_cancelAccount_phone, "field 'mTvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancelAccount_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    // Debouncing keeps a double tap from opening two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountActivity target = this.target;
    // The first unbind sets target to null, so a repeat call fails here instead of reaching the
    // listener calls on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mIvExit = null;
    target.mTvTitle = null;
    target.mIvAvatar = null;
    target.mTvCurrentAccount = null;
    target.mTvPhoneNum = null;

    viewIvExit.setOnClickListener(null);
    viewIvExit = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
