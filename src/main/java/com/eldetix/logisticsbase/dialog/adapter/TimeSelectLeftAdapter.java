/*
 * Shows the left column of the time picker as plain strings and marks the row whose layout
 * position equals selectItemNow with the selected text and background colors, all other rows with
 * the plain pair. The caller keeps the current and earlier selections in this adapter through the
 * setters; convert only reads selectItemNow, so a new choice shows only after the rows are bound
 * again.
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
 * <p>说明：选择时间的左边的列表</p>
 */
public class TimeSelectLeftAdapter extends BaseQuickAdapter<String, TimeSelectLeftAdapter.TimeLeftViewHolder> {

    /**
     * Starts at 0, so the first entry is marked before any choice; a value outside the list leaves
     * every row plain.
     */
    private int selectItemNow = 0;
    /**
     * Starts at -1, which no layout position equals.
     */
    private int selectItemRecent = -1;

    public TimeSelectLeftAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(TimeLeftViewHolder helper, String item) {
        int layoutPosition = helper.getLayoutPosition();
        // For example, with selectItemNow 0 and three entries, row 0 gets the selected text and
        // background and rows 1 and 2 the plain pair.
        if (selectItemNow == layoutPosition) { //当前选择的
            helper.mTvValue.setTextColor(Color.parseColor("#FA4336"));
            helper.mTvValue.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            helper.mTvValue.setTextColor(Color.parseColor("#343434"));
            helper.mTvValue.setBackgroundColor(Color.parseColor("#F0F0F0"));
        }
        // The string item is shown as it is; a null item leaves the text empty, as
        // TextView.setText does for null.
        helper.mTvValue.setText(item);
    }

    public int getSelectItemNow() {
        return selectItemNow;
    }

    public void setSelectItemNow(int selectItemNow) {
        // Stores the index only; the caller has to refresh the old and new rows for the marking to
        // move.
        this.selectItemNow = selectItemNow;
    }

    public int getSelectItemRecent() {
        return selectItemRecent;
    }

    public void setSelectItemRecent(int selectItemRecent) {
        // Read back only by the caller; convert never looks at it.
        this.selectItemRecent = selectItemRecent;
    }

    protected class TimeLeftViewHolder extends BaseViewHolder {
        @BindView(AppResources.Ids.tv_itemTimeSelectLeft_value)
        TextView mTvValue;

        public TimeLeftViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
