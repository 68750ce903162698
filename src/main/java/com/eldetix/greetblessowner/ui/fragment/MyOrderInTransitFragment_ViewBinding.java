/*
 * Looks up the list and refresh layout by id in the given view and stores them in the fragment's
 * fields, and clears both fields again on unbind.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderInTransitFragment_ViewBinding implements Unbinder {
  private MyOrderInTransitFragment target;

  public MyOrderInTransitFragment_ViewBinding(MyOrderInTransitFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_myOrderInTransit_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_myOrderInTransit_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderInTransitFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefreshLayout = null;
  }
}
