/*
 * Fills CameraPreviewActivity's face view, back button and progress ring by id. It adds no click
 * listeners, because the activity sets the back button's listener itself in initView. unbind nulls
 * the three fields and may run only once.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bifan.detectlib.FaceDetectView;
import com.eldetix.greetblessowner.R;
import com.eldetix.logisticsbase.widget.TCircleProgressView;

public class CameraPreviewActivity_ViewBinding implements Unbinder {
  private CameraPreviewActivity target;

  public CameraPreviewActivity_ViewBinding(CameraPreviewActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CameraPreviewActivity_ViewBinding(CameraPreviewActivity target, View source) {
    this.target = target;

    target.mFaceDetectView = Utils.findRequiredViewAsType(source, R.id.faceCamera_cameraPreview_camera, "field 'mFaceDetectView'", FaceDetectView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'mIvBack'", ImageView.class);
    target.mCameraBoard = Utils.findRequiredViewAsType(source, R.id.tcpv_cameraPreview_board, "field 'mCameraBoard'", TCircleProgressView.class);
  }

  @Override
  public void unbind() {
    CameraPreviewActivity target = this.target;
    // Guards against a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFaceDetectView = null;
    target.mIvBack = null;
    target.mCameraBoard = null;
  }
}
