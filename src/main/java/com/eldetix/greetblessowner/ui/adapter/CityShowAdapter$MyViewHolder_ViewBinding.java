/*
 * Fills a CityShowAdapter.MyViewHolder's tvCity field from a row view by a required ButterKnife
 * lookup. unbind nulls the field and throws IllegalStateException on a second call.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class CityShowAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CityShowAdapter.MyViewHolder target;

    public CityShowAdapter$MyViewHolder_ViewBinding(CityShowAdapter.MyViewHolder target,View source) {
        this.target = target;

        target.tvCity = Utils.findRequiredViewAsType(source,R.id.tvCity,"field 'tvCity'",TextView.class);
    }

    @Override
    public void unbind() {
        CityShowAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCity = null;
    }
}
