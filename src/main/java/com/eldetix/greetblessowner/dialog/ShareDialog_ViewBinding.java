/*
 * Binds the share dialog's views and sends clicks to the dialog's onViewClicked. The clicks come
 * from the two share layouts held in fields, the friend share layout and the close icon. The
 * one-argument form looks the views up in the dialog window's decor view. unbind can run once; it
 * clears the two fields and removes all four listeners.
 */
package com.eldetix.greetblessowner.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View viewLinearShareFriend;

  private View viewLinearShareQr;

  private View viewLinearShare;

  private View viewImgClose;

  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Layouts that are both fields and click targets are found once and type-checked with
    // castView. A missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.linearShare, "field 'linearShare' and method 'onViewClicked'");
    target.linearShare = Utils.castView(view, R.id.linearShare, "field 'linearShare'", LinearLayout.class);
    viewLinearShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearShareQr, "field 'linearShareQr' and method 'onViewClicked'");
    target.linearShareQr = Utils.castView(view, R.id.linearShareQr, "field 'linearShareQr'", LinearLayout.class);
    viewLinearShareQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onViewClicked'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The friend share layout has no field, so only its view is kept, for unbind to clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.linearShareFriend, "method 'onViewClicked'");
    viewLinearShareFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // Clearing target first makes a repeat unbind throw instead of using the views it already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearShare = null;
    target.linearShareQr = null;

    // Removing the listeners drops their captured reference to the dialog.
    viewLinearShare.setOnClickListener(null);
    viewLinearShare = null;
    viewLinearShareQr.setOnClickListener(null);
    viewLinearShareQr = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewLinearShareFriend.setOnClickListener(null);
    viewLinearShareFriend = null;
  }
}
