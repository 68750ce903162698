/*
 * Connects a GoodsOfferQuotedFragment to its inflated layout. The constructor looks up the list
 * and refresh views by id and stores them in the fragment's fields. unbind nulls those fields
 * again, so the fragment keeps no view references after teardown.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsOfferQuotedFragment_ViewBinding implements Unbinder {
    private GoodsOfferQuotedFragment target;

    public GoodsOfferQuotedFragment_ViewBinding(GoodsOfferQuotedFragment target, View source) {
        this.target = target;

        target.mRvQuoted = Utils.findRequiredViewAsType(source, R.id.rv_goodsOfferQuoted_list, "field 'mRvQuoted'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_goodsOfferQuoted_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GoodsOfferQuotedFragment target = this.target;
        // A second unbind finds target already nulled and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvQuoted = null;
        target.mRefreshLayout = null;
    }
}
