/*
 * Binds the history list, its refresh layout and the empty-state layout into a
 * SendOrderHistoryFragment. unbind nulls the three fields.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavan.base.widget.EmptyRecyclerView;

public class SendOrderHistoryFragment_ViewBinding implements Unbinder {

  private SendOrderHistoryFragment target;

  public SendOrderHistoryFragment_ViewBinding(SendOrderHistoryFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw.
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SendOrderHistoryFragment target = this.target;
    // A second unbind fails because target was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rcView = null;
    target.refreshLayout = null;
    target.llEmpty = null;

  }
}
