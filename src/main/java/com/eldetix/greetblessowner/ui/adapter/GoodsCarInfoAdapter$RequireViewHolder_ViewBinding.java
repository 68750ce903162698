/*
 * Fills a GoodsCarInfoAdapter.RequireViewHolder's mTvValue from the row's value text view through
 * a required ButterKnife lookup, which checks that the view exists and is a TextView. unbind nulls
 * the field and throws IllegalStateException when it is called a second time.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class GoodsCarInfoAdapter$RequireViewHolder_ViewBinding implements Unbinder {
    private GoodsCarInfoAdapter.RequireViewHolder target;

    public GoodsCarInfoAdapter$RequireViewHolder_ViewBinding(GoodsCarInfoAdapter.RequireViewHolder target,
                                                             View source) {
        this.target = target;

        target.mTvValue = Utils.findRequiredViewAsType(source,R.id.tv_itemAddGoodsCarInfo_value,"field 'mTvValue'",TextView.class);
    }

    @Override
    public void unbind() {
        GoodsCarInfoAdapter.RequireViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvValue = null;
    }
}
