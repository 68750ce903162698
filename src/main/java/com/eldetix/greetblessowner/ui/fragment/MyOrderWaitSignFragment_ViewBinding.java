/*
 * Binds the wait-sign order screen's list and refresh layout into a MyOrderWaitSignFragment. The
 * constructor looks both views up by id in the source view, and unbind nulls them again.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderWaitSignFragment_ViewBinding implements Unbinder {

  private MyOrderWaitSignFragment target;

  public MyOrderWaitSignFragment_ViewBinding(MyOrderWaitSignFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // the layout must contain both ids.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_myOrderWaitSign_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_myOrderWaitSign_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderWaitSignFragment target = this.target;
    if (target == null) {
      // Unbinding is one-shot: the first call clears target, and any later call fails here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRvList = null;
    target.mRefreshLayout = null;

  }
}
