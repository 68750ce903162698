/*
 * Lists the provinces of the address picker, showing each province's short name or, without one,
 * its full name. The row whose layout position equals currentClickItem takes the selected text and
 * background colors, and every other row the plain pair, so the current province stands out from
 * the rest of the column. The caller sets the current and earlier positions through the setters,
 * and must refresh rows for a change to show, since convert only reads them.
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
import com.eldetix.logisticsbase.dialog.bean.PCAAddressProvinceBean;

import java.util.List;

/**
 * <p>说明：省列表的适配器</p>
 */
public class PCAAddressProvinceAdapter extends BaseQuickAdapter<PCAAddressProvinceBean, PCAAddressProvinceAdapter.ProvinceViewHolder> {

    /**
     * Defaults to 0, so the first province is drawn as current before any selection; an
     * out-of-range value leaves every row plain.
     */
    private int currentClickItem = 0; //当前选择的
    /**
     * Starts at -1, equal to no row position.
     */
    private int recentClickItem = -1;//上一次选择的

    public PCAAddressProvinceAdapter(int layoutResId, List<PCAAddressProvinceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ProvinceViewHolder helper, PCAAddressProvinceBean item) {
        int layoutPosition = helper.getLayoutPosition();
        // Text and background change together; e.g. with currentClickItem 1, row 1 gets the
        // selected pair and rows 0 and 2 the plain pair.
        if (currentClickItem == layoutPosition) {
            helper.mTvValue.setTextColor(Color.parseColor("#FA4336"));
            helper.mTvValue.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            helper.mTvValue.setTextColor(Color.parseColor("#343434"));
            helper.mTvValue.setBackgroundColor(Color.parseColor("#F0F0F0"));
        }

        // A null or zero-length short name makes StringUtils.isEmpty true, so the full name is
        // shown in that case.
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
        // Stores the position only; the previously marked row keeps its colors until it is bound
        // again.
        this.currentClickItem = currentClickItem;
    }

    public int getRecentClickItem() {
        return recentClickItem;
    }

    public void setRecentClickItem(int recentClickItem) {
        // Held for the caller to read back; convert does not use it.
        this.recentClickItem = recentClickItem;
    }

    protected class ProvinceViewHolder extends BaseViewHolder {
        @BindView(AppResources.Ids.tv_itemProvinceSelect_value)
        TextView mTvValue;

        public ProvinceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
