/*
 * Binds the four views of LookForPictureActivity from its layout and clears them again on unbind.
 * No listeners are set here, because the activity attaches its own click handlers. Each lookup
 * throws if the id is missing or the view has the wrong type, and a second unbind throws because
 * the target reference is already cleared.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.eldetix.greetblessowner.R;

public class LookForPictureActivity_ViewBinding implements Unbinder {
  private LookForPictureActivity target;

  /**
   * Uses the window's decor view as the search root.
   */
  public LookForPictureActivity_ViewBinding(LookForPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookForPictureActivity_ViewBinding(LookForPictureActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.view_lookForPicture_statusBar, "field 'mViewStatus'");
    target.mIVExit = Utils.findRequiredViewAsType(source, R.id.iv_lookForPicture_exit, "field 'mIVExit'", ImageView.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.pv_lookForPicture_photo, "field 'mPhotoView'", PhotoView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_lookForPicture_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    LookForPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mIVExit = null;
    target.mPhotoView = null;
    target.mTvConfirm = null;
  }
}
