package com.valsavan.base.widget.y_recycleradapter;

import java.util.List;

/**
 * Binds one row of a layout registered with RecyclerItemBuilder.addOnBind.
 */
public interface ChildViewBindListener {

    /**
     * @param holder   the row's holder, already inflated from the layout id
     * @param item     the row's element of the list given to addItems
     * @param position the row's adapter position
     * @param payloads the RecyclerView payloads of this bind (empty for a full bind)
     */
    void onBindChildViewData(GeneralRecyclerViewHolder holder, Object item, int position, List<Object> payloads);
}
