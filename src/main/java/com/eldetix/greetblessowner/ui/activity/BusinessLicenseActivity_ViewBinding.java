/*
 * Wires BusinessLicenseActivity's views by id. It fills etBusinessNo and ivBusinessPhoto, and
 * routes clicks on the photo box and the back button to onViewClicked. unbind releases what the
 * constructor set and may run only once.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.valsavan.base.widget.ProgressImageView;

public class BusinessLicenseActivity_ViewBinding implements Unbinder {
  private BusinessLicenseActivity target;

  /**
   * Kept only so that unbind can detach the photo box's click listener.
   */
  private View viewIvBusinessPhoto;

  /**
   * The back button has no field on the activity, so this reference is the only handle for
   * removing its listener.
   */
  private View viewImgbtnBack;

  public BusinessLicenseActivity_ViewBinding(BusinessLicenseActivity target) {
    // With no source given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessLicenseActivity_ViewBinding(final BusinessLicenseActivity target, View source) {
    this.target = target;

    View view;
    target.etBusinessNo = Utils.findRequiredViewAsType(source, R.id.etBusinessNo, "field 'etBusinessNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBusinessPhoto, "field 'ivBusinessPhoto' and method 'onViewClicked'");
    target.ivBusinessPhoto = Utils.castView(view, R.id.ivBusinessPhoto, "field 'ivBusinessPhoto'", ProgressImageView.class);
    viewIvBusinessPhoto = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens one photo menu.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
    viewImgbtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessLicenseActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBusinessNo = null;
    target.ivBusinessPhoto = null;

    viewIvBusinessPhoto.setOnClickListener(null);
    viewIvBusinessPhoto = null;
    viewImgbtnBack.setOnClickListener(null);
    viewImgbtnBack = null;
  }
}
