package com.valsavan.base.widget.y_recycleradapter;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a Y_MultiRecyclerAdapter: lists of items, each shown with a layout id, and one bind
 * listener per layout id. The lists are kept by reference and rows follow them in the order they
 * were added, so a later page added with the same layout id comes after the earlier ones.
 */
public class RecyclerItemBuilder {

    private final List<Integer> layoutIds = new ArrayList<>();
    private final List<List<?>> itemLists = new ArrayList<>();
    private final SparseArray<ChildViewBindListener> bindListeners = new SparseArray<>();

    public RecyclerItemBuilder addItems(int layoutId, List<?> items) {
        if (items != null) {
            layoutIds.add(layoutId);
            itemLists.add(items);
        }
        return this;
    }

    public RecyclerItemBuilder addOnBind(int layoutId, ChildViewBindListener listener) {
        bindListeners.put(layoutId, listener);
        return this;
    }

    /**
     * Drops every item list and bind listener.
     */
    public void clear() {
        layoutIds.clear();
        itemLists.clear();
        bindListeners.clear();
    }

    int getItemCount() {
        int count = 0;
        for (List<?> items : itemLists) {
            count += items.size();
        }
        return count;
    }

    int getLayoutId(int position) {
        return layoutIds.get(indexOfList(position));
    }

    Object getItem(int position) {
        int list = indexOfList(position);
        return itemLists.get(list).get(position - startOf(list));
    }

    ChildViewBindListener getBindListener(int layoutId) {
        return bindListeners.get(layoutId);
    }

    private int indexOfList(int position) {
        int start = 0;
        for (int i = 0; i < itemLists.size(); i++) {
            start += itemLists.get(i).size();
            if (position < start) {
                return i;
            }
        }
        throw new IndexOutOfBoundsException("position " + position + ", size " + start);
    }

    private int startOf(int list) {
        int start = 0;
        for (int i = 0; i < list; i++) {
            start += itemLists.get(i).size();
        }
        return start;
    }
}
