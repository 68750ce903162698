/*
 * Gives row binders typed access to a row's child views, serving repeated lookups of an id from
 * childViews.
 */
package com.valsavan.base.widget.y_recycleradapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder for any row layout. Child views are looked up by id once and cached.
 */
public class GeneralRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> childViews = new SparseArray<>();

    public GeneralRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getChildView(int id) {
        View view = childViews.get(id);
        // A missing id stores null, which reads back as absent, so that id is searched again on
        // each call.
        if (view == null) {
            view = itemView.findViewById(id);
            childViews.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    public void setText(int id, CharSequence text) {
        TextView textView = getChildView(id);
        textView.setText(text);
    }
}
