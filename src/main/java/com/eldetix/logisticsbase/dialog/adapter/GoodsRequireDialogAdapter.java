/*
 * Shows requirement options as selectable chips, one per AddGoodsRemarksBean. Each bind reads the
 * bean's select flag and switches three things together: fill color, text color and the border
 * width of the surrounding RoundRectView. The constructor also copies a list of requirement
 * strings into this adapter.
 */
package com.eldetix.logisticsbase.dialog.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.eldetix.logisticsbase.AppResources;
import com.eldetix.logisticsbase.dialog.bean.AddGoodsRemarksBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>说明：收货要求适配器</p>
 */
public class GoodsRequireDialogAdapter extends BaseQuickAdapter<AddGoodsRemarksBean, GoodsRequireDialogAdapter.RequireViewHolder> {

    /**
     * Holds its own copy of the strings passed in, so later changes to the caller's list do not
     * reach it.
     */
    private List<String> requireValues = new ArrayList<>();

    public GoodsRequireDialogAdapter(int layoutResId, List<AddGoodsRemarksBean> data, List<String> requireData) {
        super(layoutResId, data);
        // requireData must not be null, because ArrayList.addAll throws NullPointerException on a
        // null collection; an empty list just leaves requireValues empty.
        requireValues.clear();
        requireValues.addAll(requireData);
    }

    @Override
    protected void convert(RequireViewHolder helper, AddGoodsRemarksBean item) {
        helper.mTvValue.setText(item.getValue());
        // Selected chips get border width 0 and unselected ones 0.5, so only unselected chips show
        // an outline.
        if (item.isSelect()) {  //已选中
            helper.mTvValue.setBackgroundColor(Color.parseColor("#FA4336"));
            helper.mTvValue.setTextColor(Color.parseColor("#FFFFFF"));
            helper.mRectView.setBorderWidth(0);
        } else {
            helper.mTvValue.setBackgroundColor(Color.parseColor("#FFFFFF"));
            helper.mTvValue.setTextColor(Color.parseColor("#343434"));
            helper.mRectView.setBorderWidth(1 * 0.5f);
        }
    }

    protected class RequireViewHolder extends BaseViewHolder {
        @BindView(AppResources.Ids.tv_itemDialogAddGoodsRequire_value)
        TextView mTvValue;
        @BindView(AppResources.Ids.rrv_itemDialogAddGoodsRequire_rect)
        RoundRectView mRectView;

        public RequireViewHolder(View view) {
            super(view);
            // ButterKnife assigns both fields here, so convert can use them from the first bind
            // on.
            ButterKnife.bind(this, view);
        }
    }
}
