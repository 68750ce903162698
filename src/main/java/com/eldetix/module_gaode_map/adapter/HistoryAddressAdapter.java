/*
 * Binds a list of history address strings into rows, with one text view per row.
 */
package com.eldetix.module_gaode_map.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetix.module_gaode_map.R;

import java.util.List;

public class HistoryAddressAdapter extends BaseQuickAdapter<String, HistoryAddressAdapter.HistoryAddressViewHolder> {

    public HistoryAddressAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(HistoryAddressViewHolder historyAddressViewHolder, String address) {
        // The holder has already looked up the row's text view, so each bind only sets the string.
        historyAddressViewHolder.addressText.setText(address);
    }


    /**
     * 历史地址ViewHolder
     */
    protected class HistoryAddressViewHolder extends BaseViewHolder {
        private TextView addressText;

        public HistoryAddressViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain this id; otherwise addressText stays null and the
            // setText call in convert fails.
            addressText = (TextView) itemView.findViewById(R.id.tv_itemAddressHistory_item);
        }

    }

}
