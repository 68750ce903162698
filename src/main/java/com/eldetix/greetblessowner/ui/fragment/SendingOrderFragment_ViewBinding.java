/*
 * Binds SendingOrderFragment's views from a root view and wires its send button: the constructor
 * fills the fragment's rcView, refreshLayout and llEmpty fields and routes btnSendOrder clicks to
 * onViewClicked, while unbind clears those fields and removes the listener. The constructor must
 * run before unbind, and unbind may run only once.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavan.base.widget.EmptyRecyclerView;

public class SendingOrderFragment_ViewBinding implements Unbinder {
  private SendingOrderFragment target;

  /**
   * Kept so unbind can detach the click listener from the same button it was set on.
   */
  private View viewBtnSendOrder;

  public SendingOrderFragment_ViewBinding(final SendingOrderFragment target, View source) {
    this.target = target;

    View view;
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSendOrder, "method 'onViewClicked'");
    viewBtnSendOrder = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendingOrderFragment target = this.target;
    // The first unbind nulls this.target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcView = null;
    target.refreshLayout = null;
    target.llEmpty = null;

    viewBtnSendOrder.setOnClickListener(null);
    viewBtnSendOrder = null;
  }
}
