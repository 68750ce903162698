/*
 * Binds the views of the InviteCodeActivity layout into the activity's fields and routes clicks on
 * four views to its single onViewClick handler, which tells them apart by view id. The constructor
 * looks up each view by id under a root view. It keeps the four clickable views in its own fields
 * so that unbind can detach their listeners. unbind clears both fields and listeners and can run
 * only once per instance, because the target reference is cleared first.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. It is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private InviteCodeActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; copy, exit and
   * invite have no matching field on the activity.
   */
  private View viewHistory;

  private View viewCopy;

  private View viewExit;

  private View viewInvite;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's inflated window.
   */
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field text given here, if the id is absent or has
    // the wrong type, so a layout that drops one of these views fails at bind time.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_inviteCode_statusBar, "field 'mViewStatusBar'");
    target.mLayoutBody = Utils.findRequiredViewAsType(source, R.id.layout_inviteCode_body, "field 'mLayoutBody'", LinearLayout.class);
    target.mLayoutShareBody = Utils.findRequiredViewAsType(source, R.id.layout_inviteCode_shareBody, "field 'mLayoutShareBody'", RelativeLayout.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_inviteCode_inviteCode, "field 'mTvInviteCode'", TextView.class);
    target.mTvShareInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_inviteCode_shareInviteCode, "field 'mTvShareInviteCode'", TextView.class);
    // The history view is both a field and a click source, so it is found once and then cast,
    // sharing one lookup.
    view = Utils.findRequiredView(source, R.id.tv_inviteCode_history, "field 'mTvInviteHistory' and method 'onViewClick'");
    target.mTvInviteHistory = Utils.castView(view, R.id.tv_inviteCode_history, "field 'mTvInviteHistory'", TextView.class);
    viewHistory = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
    // pending, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvInviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_inviteCode_inviteTitle, "field 'mTvInviteTitle'", TextView.class);
    target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.iv_inviteCode_QRCode, "field 'mIvQRCode'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_inviteCode_title, "field 'mTitle'", TextView.class);
    target.mShowQRCode = Utils.findRequiredViewAsType(source, R.id.iv_inviteCode_showQRCode, "field 'mShowQRCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_inviteCode_copy, "method 'onViewClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_inviteCode_exit, "method 'onViewClick'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_inviteCode_invite, "method 'onViewClick'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteCodeActivity target = this.target;
    // A second unbind on the same instance lands here and throws instead of touching already
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mLayoutBody = null;
    target.mLayoutShareBody = null;
    target.mTvInviteCode = null;
    target.mTvShareInviteCode = null;
    target.mTvInviteHistory = null;
    target.mTvInviteTitle = null;
    target.mIvQRCode = null;
    target.mTitle = null;
    target.mShowQRCode = null;

    // Removing each listener drops the anonymous listener that captured the final target, so the
    // views no longer reach the activity through it.
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
  }
}
