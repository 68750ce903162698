/*
 * Lists the cities of the address picker, showing each city's short name or, without one, its full
 * name. The row whose layout position equals currentClickItem gets the selected text color. The
 * caller keeps both the current and the earlier position in this adapter through the setters, and
 * rows show a new selection only once they are bound again.
 */
package com.eldetix.logisticsbase.dialog.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetix.logisticsbase.AppResources;
import com.eldetix.logisticsbase.dialog.bean.PCAAddressCityBean;

import java.util.List;

/**
 * <p>说明：城市列表适配器</p>
 */
public class PCAAddressCityAdapter extends BaseQuickAdapter<PCAAddressCityBean, PCAAddressCityAdapter.CityViewHolder> {

    /**
     * Starts at 0, so the first city is marked until changed; a position outside the list marks no
     * row.
     */
    private int currentClickItem = 0; //当前选择的
    /**
     * Starts at -1, which matches no row.
     */
    private int recentClickItem = -1;//上一次选择的

    public PCAAddressCityAdapter(int layoutResId, List<PCAAddressCityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CityViewHolder helper, PCAAddressCityBean item) {
        int layoutPosition = helper.getLayoutPosition();
        // For example, after setCurrentClickItem(4) and a refresh, row 4 turns to the selected
        // color and every other row shows the plain one.
        if (currentClickItem == layoutPosition) {
            helper.mTvValue.setTextColor(Color.parseColor("#FA4336"));
        } else {
            helper.mTvValue.setTextColor(Color.parseColor("#343434"));
        }

        // StringUtils.isEmpty is true for null and for a zero-length string, so either case falls
        // back to the full name; a short name of only spaces is not empty and is shown as is.
        if (StringUtils.isEmpty(item.getShortName())) {
            helper.mTvValue.setText(item.getName());
        } else {
            helper.mTvValue.setText(item.getShortName());
        }
    }

    public int getCurrentClickItem() {
        return currentClickItem;
    }

    public void setCurrentClickItem(int currentClickItem) {
        // Does not redraw anything; the caller must refresh the rows for the new mark to appear.
        this.currentClickItem = currentClickItem;
    }

    public int getRecentClickItem() {
        return recentClickItem;
    }

    public void setRecentClickItem(int recentClickItem) {
        // Kept here only for the caller to read back; it never affects what convert draws.
        this.recentClickItem = recentClickItem;
    }

    protected class CityViewHolder extends BaseViewHolder {
        @BindView(AppResources.Ids.tv_itemCitySelect_value)
        TextView mTvValue;

        public CityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
