/*
 * Binds VerifyUserIdentityActivity's status bar, title and get-code fields. Debounced clicks from
 * the get-code text, the exit image and the next button all go to onViewClicked. The get-code view
 * is looked up once and used both as the field and as the click source, so its cast to TextView
 * fails with the field named if the type differs. Each clickable view is kept in its own field so
 * unbind can detach its listener. unbind can run only once.
 */
package com.eldetix.module_wallet.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.module_wallet.R;

public class VerifyUserIdentityActivity_ViewBinding implements Unbinder {
  private VerifyUserIdentityActivity target;

  private View getCodeView;

  private View exitView;

  private View nextView;

  public VerifyUserIdentityActivity_ViewBinding(VerifyUserIdentityActivity target) {
    // The decor view is the search root, so setContentView must already have run for the required
    // ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyUserIdentityActivity_ViewBinding(final VerifyUserIdentityActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_defaultTitle_statusBar, "field 'mViewStatusBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_defaultTitle_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verifyUserIdentity_getCode, "field 'mTvGetVerifyCode' and method 'onViewClicked'");
    // castView checks the view already found instead of searching again. It reports the field name
    // if the view is not a TextView.
    target.mTvGetVerifyCode = Utils.castView(view, R.id.tv_verifyUserIdentity_getCode, "field 'mTvGetVerifyCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener ignores a second click that comes before the first one's reset is
    // posted, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_defaultTitle_exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verifyUserIdentity_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyUserIdentityActivity target = this.target;
    // A second unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTvTitle = null;
    target.mTvGetVerifyCode = null;

    // Every stored view holds an anonymous listener that captures target. Clearing all three stops
    // the views from keeping the activity reachable.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
