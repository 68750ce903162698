/*
 * Shows feedback-type choices in a list and draws each row as selected or not from the item's own
 * select flag. Each RequireViewHolder has its view fields bound by ButterKnife when it is created.
 * convert then sets the text and styling for each row as it is shown.
 */
package com.eldetix.logisticsbase.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.eldetix.logisticsbase.R2;
import com.eldetix.logisticsbase.bean.FeedbackTypeBean;

import java.util.ArrayList;
import java.util.List;

public class FeedbackTypeAdapter extends BaseQuickAdapter<FeedbackTypeBean, FeedbackTypeAdapter.RequireViewHolder> {
    private List<String> values = new ArrayList<>();

    /**
     * selectedList is copied into this adapter's own list, so later changes to the caller's list
     * are not seen here; a null list makes addAll throw.
     */
    public FeedbackTypeAdapter(int layoutResId, List<FeedbackTypeBean> data, List<String> selectedList) {
        super(layoutResId, data);
        this.values.clear();
        values.addAll(selectedList);
    }

    @Override
    protected void convert(RequireViewHolder helper, FeedbackTypeBean item) {
        helper.mTvValue.setText(item.getValue());
        // Both branches set the background, text colour and border width because holders are
        // reused, and a row must not keep the style of the item it showed before. Selected rows
        // get a filled background and no border; the others get a white background and a 0.5
        // border.
        if (item.isSelect()) {
            helper.mTvValue.setBackgroundColor(Color.parseColor("#FA4336"));
            helper.mTvValue.setTextColor(Color.parseColor("#FFFFFF"));
            helper.mRectView.setBorderWidth(0);
        } else {
            helper.mTvValue.setBackgroundColor(Color.parseColor("#FFFFFF"));
            helper.mTvValue.setTextColor(Color.parseColor("#343434"));
            helper.mRectView.setBorderWidth(0.5f);
        }
    }

    protected class RequireViewHolder extends BaseViewHolder {
        @BindView(R2.id.tv_itemFeedbackType_value)
        TextView mTvValue;
        @BindView(R2.id.rrv_itemFeedbackType_rect)
        RoundRectView mRectView;

        /**
         * The constructor binds the annotated fields, so they are set before convert reads them.
         */
        public RequireViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
