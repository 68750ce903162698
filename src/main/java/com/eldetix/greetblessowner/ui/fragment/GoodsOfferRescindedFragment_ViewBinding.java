/*
 * Connects a GoodsOfferRescindedFragment to its inflated layout. The constructor looks up the list
 * and refresh views by id and assigns them to the fragment's fields. unbind nulls them again, so
 * the fragment keeps no view references after teardown.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsOfferRescindedFragment_ViewBinding implements Unbinder {
    private GoodsOfferRescindedFragment target;

    public GoodsOfferRescindedFragment_ViewBinding(GoodsOfferRescindedFragment target, View source) {
        this.target = target;

        target.mRvRescinded = Utils.findRequiredViewAsType(source, R.id.rv_goodsOfferRescinded_list, "field 'mRvRescinded'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_goodsOfferRescinded_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GoodsOfferRescindedFragment target = this.target;
        // Calling unbind twice finds target already cleared and throws, so each binding is
        // released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvRescinded = null;
        target.mRefreshLayout = null;
    }
}
