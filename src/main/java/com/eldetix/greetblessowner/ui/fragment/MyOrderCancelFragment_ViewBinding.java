/*
 * Binds MyOrderCancelFragment's RecyclerView and SmartRefreshLayout fields to their ids in the
 * inflated layout, and clears them in unbind. Each lookup throws if the id is missing or the view
 * has the wrong type. There are no click bindings, so unbind only nulls the two fields, and a
 * second call throws.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderCancelFragment_ViewBinding implements Unbinder {

    private MyOrderCancelFragment target;

    /**
     * View注解初始化，butterKnife实现
     *
     */
    public MyOrderCancelFragment_ViewBinding(MyOrderCancelFragment target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_myOrderCancel_list, "field 'mRvList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_myOrderCancel_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyOrderCancelFragment target = this.target;
        if (target == null) {
            // target is null after the first unbind, so a repeated call fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvList = null;
        target.mRefreshLayout = null;
    }
}
