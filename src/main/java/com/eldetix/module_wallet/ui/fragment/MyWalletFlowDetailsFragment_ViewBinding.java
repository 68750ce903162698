/*
 * Binds the fragment's refresh layout and list from its inflated view, throwing if either id is
 * missing or has the wrong type. With no click targets, unbind only nulls the two fields, and a
 * second call throws IllegalStateException.
 */
package com.eldetix.module_wallet.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.module_wallet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletFlowDetailsFragment_ViewBinding implements Unbinder {
  private MyWalletFlowDetailsFragment target;

  @UiThread
  public MyWalletFlowDetailsFragment_ViewBinding(MyWalletFlowDetailsFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_myWalletFlowDetail_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_myWalletFlowDetail_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyWalletFlowDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvList = null;
  }
}
