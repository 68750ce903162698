/*
 * Shows nearby points of interest with their title and snippet, and marks one row as selected with
 * an icon. convert compares a stored position against each holder's layout position to decide
 * this. setLayoutSelect only stores the value, so the caller has to refresh the list before the
 * icon moves.
 */
package com.eldetix.module_gaode_map.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetix.module_gaode_map.R;

import java.util.List;

public class NearLocationPoiAdapter extends BaseQuickAdapter<PoiItem, NearLocationPoiAdapter.PoiViewHolder> {

    /**
     * Starts at 0, so the first row shows the selection icon until another position is set.
     */
    private int selectedPosition = 0;

    public NearLocationPoiAdapter(int layoutResId, List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(PoiViewHolder poiViewHolder, PoiItem poiItem) {
        poiViewHolder.nameText.setText(poiItem.getTitle());
        poiViewHolder.addressText.setText(poiItem.getSnippet());
        // Layout position is the row's place in the RecyclerView, so the stored value must be
        // counted the same way.
        if (selectedPosition == poiViewHolder.getLayoutPosition()) {
            // 显示选中的view
            poiViewHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            // 隐藏没有被选中的view
            poiViewHolder.selectIcon.setVisibility(View.GONE);
        }
    }

    public int getLayoutSelect() {
        return selectedPosition;
    }

    public void setLayoutSelect(int position) {
        selectedPosition = position;
    }


    /**
     * 附近地址信息ViewHolder
     */
    protected class PoiViewHolder extends BaseViewHolder {
        private TextView nameText;
        private TextView addressText;
        private ImageView selectIcon;

        public PoiViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_itemNearPoi_name);
            addressText = (TextView) itemView.findViewById(R.id.tv_itemNearPoi_address);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_itemNearPoi_select);
        }

    }

}
