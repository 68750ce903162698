/*
 * Binds the activity's five view fields to views found by ID and clears them again on unbind. The
 * constructor looks up each required view under the given root, which is the decor view by
 * default, and assigns it to the matching field. unbind sets those fields and the stored target to
 * null, so it can succeed only once.
 */
package com.eldetix.module_fadada.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.module_fadada.FadadaResources;

public class FDDFaceVerifyActivity_ViewBinding implements Unbinder {
  private FDDFaceVerifyActivity target;

  public FDDFaceVerifyActivity_ViewBinding(FDDFaceVerifyActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FDDFaceVerifyActivity_ViewBinding(FDDFaceVerifyActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if an ID is missing or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.mViewStatusBar = Utils.findRequiredView(source, FadadaResources.IdRes.view_faceVerify_statusBar, "field 'mViewStatusBar'");
    target.mWebView = Utils.findRequiredViewAsType(source, FadadaResources.IdRes.wv_faceVerify_web, "field 'mWebView'", CustomWebView.class);
    target.mLayoutTitleBody = Utils.findRequiredViewAsType(source, FadadaResources.IdRes.layout_faceVerify_titleBody, "field 'mLayoutTitleBody'", RelativeLayout.class);
    target.mIvExit = Utils.findRequiredViewAsType(source, FadadaResources.IdRes.iv_faceVerify_exit, "field 'mIvExit'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, FadadaResources.IdRes.tv_faceVerify_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FDDFaceVerifyActivity target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mWebView = null;
    target.mLayoutTitleBody = null;
    target.mIvExit = null;
    target.mTvTitle = null;
  }
}
