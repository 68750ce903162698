/*
 * Fills a list of order goods rows, one OrderGoodsInfoBean per row, with name, weight and volume.
 * BaseQuickAdapter inflates layoutResId for each row and passes it to GoodsInfoViewHlder. That
 * holder's constructor runs ButterKnife.bind to fill its view fields. convert then writes one
 * item's values into those fields. Rows are recycled, so every branch in convert sets its view in
 * both cases.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetix.greetblessowner.R;
import com.eldetix.logisticsbase.bean.OrderGoodsInfoBean;

import java.util.List;

public class OrderGoodsInfoAdapter extends BaseQuickAdapter<OrderGoodsInfoBean, OrderGoodsInfoAdapter.GoodsInfoViewHlder> {


    public OrderGoodsInfoAdapter(int layoutResId, List<OrderGoodsInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(GoodsInfoViewHlder helper, OrderGoodsInfoBean item) {
        // Position 0 gets the gray #F7F7F7 background and every other row gets white; the explicit
        // white branch resets a recycled view that was once row 0.
        if (helper.getLayoutPosition() == 0) {
            helper.mLayoutBody.setBackgroundColor(Color.parseColor("#F7F7F7"));
        } else {
            helper.mLayoutBody.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        helper.mTvName.setText(item.getGoodsName());
        // An empty or null weight is shown as "0" rather than left blank; volume follows the same
        // rule below.
        if (StringUtils.isEmpty(item.getGoodsWeight())) {
            helper.mTvWeight.setText("0");
        } else {
            helper.mTvWeight.setText(item.getGoodsWeight());
        }
        if (StringUtils.isEmpty(item.getGoodsVolume())) {
            helper.mTvVolume.setText("0");
        } else {
            helper.mTvVolume.setText(item.getGoodsVolume());
        }
    }

    /**
     * The fields are package-visible so the ViewBinding class can assign them; ButterKnife.bind in
     * the constructor fills them from the row view passed in.
     */
    protected class GoodsInfoViewHlder extends BaseViewHolder{
        @BindView(R.id.layout_itemOrderGoodsInfo_body)
        LinearLayout mLayoutBody;
        @BindView(R.id.tv_itemOrderGoodsInfo_name)
        TextView mTvName;
        @BindView(R.id.tv_itemOrderGoodsInfo_weight)
        TextView mTvWeight;
        @BindView(R.id.tv_itemOrderGoodsInfo_volume)
        TextView mTvVolume;

        public GoodsInfoViewHlder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
