/*
 * Binds each MyOrderBean in the list to a row. RescindedViewHolder gets its views from ButterKnife
 * when it is created, and convert fills the avatar, name, truck number and count each time the row
 * is shown, with no listeners and no status handling.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.helper.ImageLoader;
import com.eldetix.logisticsbase.bean.MyOrderBean;

import java.util.List;

/**
 * Shows rescinded orders with the same item layout as the quoted list: the driver's avatar, name,
 * car number and cooperation count, with the cost block and both buttons hidden.
 */
public class GoodsDetailRescindedAdapter extends BaseQuickAdapter<MyOrderBean,GoodsDetailRescindedAdapter.RescindedViewHolder> {
    /**
     * The layout passed in must contain every view id bound in RescindedViewHolder.
     */
    public GoodsDetailRescindedAdapter(int layoutResId, List<MyOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RescindedViewHolder holder, MyOrderBean item) {
        holder.getLayoutPosition();
        // These three views are hidden on every bind; the sign label, vehicle line and price texts
        // are never written here, so they keep what the layout gives them.
        holder.mLayoutCost.setVisibility(View.GONE);
        holder.mBtnCarry.setVisibility(View.GONE);
        holder.mBtnContact.setVisibility(View.GONE);
        ImageLoader.loadCorner(item.getPapersUrl(), holder.mIvAvatar, R.mipmap.icon_default_avatar);
        holder.mTvName.setText(item.getRealName());
        holder.mTvCarNum.setText(item.getTruckNo());
        // A null or empty count shows as "合作0次"; otherwise the raw string is inserted, so "5"
        // gives "合作5次".
        holder.mTvTransTimes.setText("合作" + (StringUtils.isEmpty(item.getCooperateNum()) ? "0" : item.getCooperateNum()) + "次");
    }

    protected class RescindedViewHolder extends BaseViewHolder {
        @BindView(R.id.layout_itemGoodsDetailOffer_cost) LinearLayout mLayoutCost;
        @BindView(R.id.btn_itemGoodsDetailOffer_carry) QMUIRoundButton mBtnCarry;
        @BindView(R.id.btn_itemGoodsDetailOffer_contact) QMUIRoundButton mBtnContact;
        @BindView(R.id.tv_itemGoodsDetailOffer_sign) TextView mTvSign;
        @BindView(R.id.iv_itemGoodsDetailOffer_avatar) QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_itemGoodsDetailOffer_name) TextView mTvName;
        @BindView(R.id.tv_itemGoodsDetailOffer_transTimes) TextView mTvTransTimes;
        @BindView(R.id.tv_itemGoodsDetailOffer_carNum) TextView mTvCarNum;
        @BindView(R.id.tv_itemGoodsDetailOffer_lengthType) TextView mTvLengthType;
        @BindView(R.id.tv_itemGoodsDetailOffer_quotePrice) TextView mTvQuotePrice;
        @BindView(R.id.tv_itemGoodsDetailOffer_otherPrice) TextView mTvOtherPrice;
        @BindView(R.id.tv_itemGoodsDetailOffer_totalPrice) TextView mTvTotalPrice;

        /**
         * Binds all twelve fields at construction, before any convert call reads them.
         */
        public RescindedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
