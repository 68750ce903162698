/*
 * Binds the load/unload type dialog's views. It finds the tag layout and the title, and sends
 * clicks on the close and confirm views to the dialog's onViewClicked. The constructor that takes
 * only the dialog searches its window's decor view. unbind detaches the listeners and clears the
 * fields, and may run only once.
 */
package com.eldetix.greetblessowner.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LoadUnloadTypeDialog_ViewBinding implements Unbinder {
  private LoadUnloadTypeDialog target;

  private View viewTvConfirm;

  private View viewTvClose;

  public LoadUnloadTypeDialog_ViewBinding(LoadUnloadTypeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadUnloadTypeDialog_ViewBinding(final LoadUnloadTypeDialog target, View source) {
    this.target = target;

    View view;
    target.tagLoadType = Utils.findRequiredViewAsType(source, R.id.tagLoadType, "field 'tagLoadType'", TagFlowLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is absent, and the error names the given description. The
    // view is kept so that unbind can remove its listener.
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
    LoadUnloadTypeDialog target = this.target;
    // Clearing target first makes a second unbind fail here rather than touch views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagLoadType = null;
    target.tvTitle = null;

    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
