/*
 * Binds the service remark dialog's edit box, its delete and select text views and its tag layout.
 * It sends clicks on the delete, close and confirm views to the dialog's onViewClicked. The
 * one-argument form searches the dialog window's decor view. unbind may run once; it clears the
 * four fields and removes all three listeners.
 */
package com.eldetix.greetblessowner.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ServiceRemarkDialog_ViewBinding implements Unbinder {
  private ServiceRemarkDialog target;

  private View viewTvClose;

  private View viewTvConfirm;

  private View viewTvDelete;

  public ServiceRemarkDialog_ViewBinding(ServiceRemarkDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceRemarkDialog_ViewBinding(final ServiceRemarkDialog target, View source) {
    this.target = target;

    View view;
    target.etLength = Utils.findRequiredViewAsType(source, R.id.etLength, "field 'etLength'", EditText.class);
    // tvDelete is both a field and a click target, so one lookup serves both. castView checks its
    // type, and viewTvDelete keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    target.tagService = Utils.findRequiredViewAsType(source, R.id.tagService, "field 'tagService'", TagFlowLayout.class);
    // Close and confirm have handlers but no fields, so they are found without a type check.
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onViewClicked'");
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceRemarkDialog target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLength = null;
    target.tvDelete = null;
    target.tvSelect = null;
    target.tagService = null;

    // Each anonymous listener captures the dialog, so removing it drops that reference.
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
