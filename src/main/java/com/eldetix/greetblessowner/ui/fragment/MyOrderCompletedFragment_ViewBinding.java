/*
 * Binds MyOrderCompletedFragment's RecyclerView and SmartRefreshLayout to the
 * fragment_my_order_all ids, and clears them again in unbind. A missing id or a view of the wrong
 * type makes a lookup throw. No listeners are attached, so unbinding only nulls the two fields,
 * and calling it twice throws.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderCompletedFragment_ViewBinding implements Unbinder {

    private MyOrderCompletedFragment target;

    /**
     * View注解初始化，butterKnife实现
     *
     */
    public MyOrderCompletedFragment_ViewBinding(MyOrderCompletedFragment target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_myOrderAll_list, "field 'mRvList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_myOrderAll_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyOrderCompletedFragment target = this.target;
        if (target == null) {
            // target is null after the first unbind, so a repeated call fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvList = null;
        target.mRefreshLayout = null;
    }
}
