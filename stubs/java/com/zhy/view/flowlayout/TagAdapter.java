// Stand-in for hongyangAndroid's flowlayout (com.zhy.view.flowlayout), not served by Maven Central.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout and restyles them when they are selected or
 * unselected. setSelectedList gives the selection the layout starts with.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private final Set<Integer> selectedList = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** Sets the selection; the layout showing this adapter takes it over at once. */
    public void setSelectedList(Set<Integer> positions) {
        selectedList.clear();
        if (positions != null) {
            selectedList.addAll(positions);
        }
        if (layout != null) {
            layout.selectionChanged(this);
        }
    }

    Set<Integer> getPreselected() {
        return selectedList;
    }

    /** Rebuilds the tag views of the layout showing this adapter. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.dataChanged(this);
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
