/*
 * Lists the districts of the address picker and marks one row as current by comparing each bound
 * row's layout position with currentClickItem. The caller moves that mark through
 * setCurrentClickItem and keeps the earlier position through setRecentClickItem. Because convert
 * only reads these fields, a change shows only on rows that are bound again after it.
 */
package com.eldetix.logisticsbase.dialog.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetix.logisticsbase.AppResources;
import com.eldetix.logisticsbase.dialog.bean.PCAAddressAreaBean;

import java.util.List;

/**
 * <p>说明：选择收货地址的区级适配器</p>
 */
public class PCAAddressAreaAdapter extends BaseQuickAdapter<PCAAddressAreaBean, PCAAddressAreaAdapter.AreaViewHolder> {

    /**
     * Defaults to 0, so the first row is marked until a caller sets another position; -1 or any
     * value past the last row marks none.
     */
    private int currentClickItem = 0; //当前选择的
    /**
     * Starts at -1, a value no layout position takes.
     */
    private int recentClickItem = -1;//上一次选择的

    public PCAAddressAreaAdapter(int layoutResId, List<PCAAddressAreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AreaViewHolder helper, PCAAddressAreaBean item) {
        // For example, with currentClickItem 2, only row 2 gets the selected text color and rows
        // 0, 1 and 3 the plain one.
        int layoutPosition = helper.getLayoutPosition();
        if (currentClickItem == layoutPosition) {
            helper.mTvValue.setTextColor(Color.parseColor("#FA4336"));
        } else {
            helper.mTvValue.setTextColor(Color.parseColor("#343434"));
        }
        helper.mTvValue.setText(item.getName());
    }

    public int getCurrentClickItem() {
        return currentClickItem;
    }

    /**
     * Only stores the position; the old and the new row keep their colors until the adapter is
     * told to redraw them.
     */
    public void setCurrentClickItem(int currentClickItem) {
        this.currentClickItem = currentClickItem;
    }

    public int getRecentClickItem() {
        return recentClickItem;
    }

    public void setRecentClickItem(int recentClickItem) {
        // Stored for the caller only; convert reads currentClickItem alone.
        this.recentClickItem = recentClickItem;
    }

    protected class AreaViewHolder extends BaseViewHolder {
        @BindView(AppResources.Ids.tv_itemAreaSelect_value)
        TextView mTvValue;

        public AreaViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
