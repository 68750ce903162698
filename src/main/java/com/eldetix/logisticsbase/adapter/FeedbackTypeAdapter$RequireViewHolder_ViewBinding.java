/*
 * Binds and releases the two views of a FeedbackTypeAdapter.RequireViewHolder. The constructor
 * finds each view in the item view by id and casts it, and it fails if a view is missing or has
 * the wrong type. unbind clears both fields and the stored holder, so it may run only once.
 */
package com.eldetix.logisticsbase.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.eldetix.logisticsbase.AppResources;

public class FeedbackTypeAdapter$RequireViewHolder_ViewBinding implements Unbinder {
    private FeedbackTypeAdapter.RequireViewHolder target;

    public FeedbackTypeAdapter$RequireViewHolder_ViewBinding(FeedbackTypeAdapter.RequireViewHolder target, View source) {
        this.target = target;

        target.mTvValue = Utils.findRequiredViewAsType(source, AppResources.Ids.tv_itemFeedbackType_value, "field 'mTvValue'", TextView.class);
        target.mRectView = Utils.findRequiredViewAsType(source, AppResources.Ids.rrv_itemFeedbackType_rect, "field 'mRectView'", RoundRectView.class);
    }

    @Override
    public void unbind() {
        FeedbackTypeAdapter.RequireViewHolder target = this.target;
        // A second unbind finds the holder already nulled and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvValue = null;
        target.mRectView = null;
    }
}
