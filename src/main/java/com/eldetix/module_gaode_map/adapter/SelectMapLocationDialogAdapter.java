/*
 * Binds plain strings into the rows of the bottom map-choice list, with one name text per row.
 */
package com.eldetix.module_gaode_map.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetix.module_gaode_map.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的地图选择列表适配器
 */
public class SelectMapLocationDialogAdapter extends BaseQuickAdapter<String, SelectMapLocationDialogAdapter.BottomViewHolder> {

    private List<String> addresses = new ArrayList<>();

    /**
     * addresses ends up pointing at the same list that was passed to the superclass.
     */
    public SelectMapLocationDialogAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        addresses = data;
    }

    @Override
    protected void convert(BottomViewHolder bottomViewHolder, String s) {
        // Shows the string as given; the dialog's click handler reports the row position, not this
        // text.
        bottomViewHolder.nameText.setText(s);
    }


    /**
     * 底部列表项ViewHolder
     */
    protected class BottomViewHolder extends BaseViewHolder {
        private TextView nameText;

        public BottomViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_selectMapLocationItem_name);
        }

    }

}
