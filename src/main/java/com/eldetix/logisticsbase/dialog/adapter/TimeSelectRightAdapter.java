/*
 * Shows the right column of the time picker as plain strings, giving the row whose layout position
 * equals selectItemNow the selected text color and every other row the plain one; unlike the left
 * column, no background is set. The caller moves the mark and keeps the earlier index through the
 * setters, and rows show a change only when bound again.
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

import java.util.List;

/**
 * <p>说明：选择时间的右布局</p>
 */
public class TimeSelectRightAdapter extends BaseQuickAdapter<String, TimeSelectRightAdapter.TimeRightViewHolder> {

    /**
     * Starts at 0, so the first entry is marked until another index is set; an index past the end
     * marks nothing.
     */
    private int selectItemNow = 0;
    /**
     * Starts at -1, matching no row.
     */
    private int selectItemRecent = -1;

    public TimeSelectRightAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(TimeRightViewHolder helper, String item) {
        int layoutPosition = helper.getLayoutPosition();
        // For example, after setSelectItemNow(3) and a refresh, only row 3 shows the selected text
        // color.
        if (selectItemNow == layoutPosition) {
            helper.mTvValue.setTextColor(Color.parseColor("#FA4336"));
        } else {
            helper.mTvValue.setTextColor(Color.parseColor("#343434"));
        }
        helper.mTvValue.setText(item);
    }

    public int getSelectItemNow() {
        return selectItemNow;
    }

    public void setSelectItemNow(int selectItemNow) {
        // Changes no view by itself; rows keep their old colors until the adapter redraws them.
        this.selectItemNow = selectItemNow;
    }

    public int getSelectItemRecent() {
        return selectItemRecent;
    }

    public void setSelectItemRecent(int selectItemRecent) {
        // Only the caller reads this back; drawing depends on selectItemNow alone.
        this.selectItemRecent = selectItemRecent;
    }

    protected class TimeRightViewHolder extends BaseViewHolder {
        @BindView(AppResources.Ids.tv_itemTimeSelectRight_value)
        TextView mTvValue;

        public TimeRightViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
