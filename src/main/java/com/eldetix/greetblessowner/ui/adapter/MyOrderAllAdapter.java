/*
 * Shows a list of MyOrderBean orders and adapts each row to the order's offer status. convert
 * picks the tag text and colour, whether the three-button operation bar shows, and the button
 * labels. It then calls one of four bind helpers, which attach the click listeners for that
 * status. The helpers share the callback field set through setIMyOrderCallback and read it when a
 * row is bound, so the listener must be set before rows are shown; otherwise those rows get no row
 * click until they are bound again.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.callback.OrderActionListener;
import com.eldetix.logisticsbase.bean.MyOrderBean;

import java.util.List;

public class MyOrderAllAdapter extends BaseQuickAdapter<MyOrderBean, MyOrderAllAdapter.OrderAllViewHolder> {

    /**
     * Receives row clicks; it is null until setIMyOrderCallback is called, and each bind helper
     * returns early while it is null.
     */
    private OrderActionListener callback;

    public MyOrderAllAdapter(int layoutResId, List<MyOrderBean> data) {
        super(layoutResId, data);
    }

    /**
     * 设置订单操作监听
     */
    public void setIMyOrderCallback(OrderActionListener callback) {
        // Only affects rows bound after this call; rows already on screen keep their listeners
        // until the adapter rebinds them, for example after notifyDataSetChanged.
        this.callback = callback;
    }

    @Override
    protected void convert(OrderAllViewHolder helper, MyOrderBean item) {
        // A switch on a String compares with equals, so the codes must match exactly: "01" and "1"
        // are different cases, and a null status throws NullPointerException. With no default
        // branch, a status outside these six leaves the recycled holder showing the tag, bar and
        // listeners of the row it last displayed.
        switch (item.getOfferStatus()) {
            case "01":
                //货主取消
                helper.mLayoutOperationBody.setVisibility(View.GONE);
                // Cancelled rows are not clickable. The listener is cleared because the holder may
                // come from a row that had one. The hidden buttons may keep older listeners, but
                // they cannot be tapped while GONE.
                helper.mLayoutBody.setOnClickListener(null);
                helper.mTvTag.setText("货主取消");
                helper.mTvTag.setBackgroundColor(Color.parseColor("#9871FF"));
                break;
            case "02":
                //已取消
                helper.mLayoutOperationBody.setVisibility(View.GONE);
                helper.mLayoutBody.setOnClickListener(null);
                helper.mTvTag.setText("已取消");
                helper.mTvTag.setBackgroundColor(Color.parseColor("#C1C1C1"));
                break;
            case "1":
                //已报价
                helper.mLayoutOperationBody.setVisibility(View.VISIBLE);
                // Labels are set before the listeners are bound, so a recycled holder shows this
                // status's text even when bindQuotedActions returns early because no callback is
                // set.
                helper.mBtnNo1.setText("撤销报价");
                helper.mBtnNo2.setText("修改报价");
                helper.mBtnNo3.setText("通知签约");
                helper.mTvTag.setText("已报价");
                helper.mTvTag.setBackgroundColor(Color.parseColor("#F39800"));
                bindQuotedActions(helper, item);
                break;
            case "2":
                //待签约
                helper.mLayoutOperationBody.setVisibility(View.VISIBLE);
                helper.mBtnNo1.setText("撤销签约");
                helper.mBtnNo2.setText("确认签约");
                helper.mBtnNo3.setText("联系货主");
                helper.mTvTag.setText("待签约");
                helper.mTvTag.setBackgroundColor(Color.parseColor("#2994FF"));
                bindSignActions(helper, item);
                break;
            case "3":
                //待装货
                helper.mLayoutOperationBody.setVisibility(View.VISIBLE);
                helper.mBtnNo1.setText("异常反馈");
                helper.mBtnNo2.setText("装货确认");
                helper.mBtnNo3.setText("联系货主");
                helper.mTvTag.setText("待装货");
                helper.mTvTag.setBackgroundColor(Color.parseColor("#01CEA5"));
                bindLoadActions(helper, item);
                break;
            case "4":
                //运输中
                helper.mLayoutOperationBody.setVisibility(View.VISIBLE);
                helper.mBtnNo1.setText("异常反馈");
                helper.mBtnNo2.setText("卸货确认");
                helper.mBtnNo3.setText("联系货主");
                helper.mTvTag.setText("运输中");
                helper.mTvTag.setBackgroundColor(Color.parseColor("#13CC48"));
                bindTransportActions(helper, item);
                break;
        }

    }

    /**
     * 已报价
     */
    private void bindQuotedActions(OrderAllViewHolder helper, MyOrderBean item) {
        // Without a callback no listener is set at all, so the buttons and body keep whatever
        // listeners the recycled holder already had.
        if (null == callback) return ;

        //撤销报价
        helper.mBtnNo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //修改报价
        helper.mBtnNo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //通知签约
        helper.mBtnNo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Every bind creates new listeners that capture this row's item and replace those from the
        // holder's previous row, so a click reports the order now shown rather than an earlier
        // one.
        helper.mLayoutBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.itemClick(item);
            }
        });
    }

    /**
     * 待签约
     */
    private void bindSignActions(OrderAllViewHolder helper, MyOrderBean item) {
        if (null == callback) return ;

        //撤销签约
        helper.mBtnNo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //确认签约
        helper.mBtnNo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //联系货主
        helper.mBtnNo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // As in the quoted state, a tap anywhere on the row body hands this order to
        // callback.itemClick.
        helper.mLayoutBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.itemClick(item);
            }
        });
    }

    /**
     * 待装货
     */
    private void bindLoadActions(OrderAllViewHolder helper, MyOrderBean item) {
        if (null == callback) return ;

        //异常反馈
        helper.mBtnNo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //装货确认
        helper.mBtnNo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //联系货主
        helper.mBtnNo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        helper.mLayoutBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.itemClick(item);
            }
        });

    }

    /**
     * 运输中
     */
    private void bindTransportActions(OrderAllViewHolder helper, MyOrderBean item) {
        if (null == callback) return ;

        //异常反馈
        helper.mBtnNo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //卸货确认
        helper.mBtnNo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //联系货主
        helper.mBtnNo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The row click is the same in all four bind helpers; only the button labels chosen in
        // convert differ.
        helper.mLayoutBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.itemClick(item);
            }
        });

    }

    /**
     * Row holder whose view fields are filled once, in the constructor, by ButterKnife.bind;
     * convert then only updates them.
     */
    protected class OrderAllViewHolder extends BaseViewHolder {

        @BindView(R.id.layout_itemMyOrder_body)
        RelativeLayout mLayoutBody;
        @BindView(R.id.tv_itemMyOrder_loadAddress)
        TextView mTvLoadAddress;
        @BindView(R.id.tv_itemMyOrder_loadTime)
        TextView mTvLoadTime;
        @BindView(R.id.tv_itemMyOrder_unLoadAddress)
        TextView mTvUnloadAddress;
        @BindView(R.id.tv_itemMyOrder_unLoadTime)
        TextView mTvUnloadTime;
        @BindView(R.id.tv_itemMyOrder_tag)
        TextView mTvTag;
        @BindView(R.id.iv_itemMyOrder_avatar)
        QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_itemMyOrder_name)
        TextView mTvName;
        @BindView(R.id.tv_itemMyOrder_weight)
        TextView mTvWeight;
        @BindView(R.id.tv_itemMyOrder_volume)
        TextView mTvVolume;
        @BindView(R.id.tv_itemMyOrder_carType)
        TextView mTvCarType;
        @BindView(R.id.tv_itemMyOrder_carLength)
        TextView mTvCarLength;
        @BindView(R.id.tv_itemMyOrder_goodsName)
        TextView mTvGoodsName;
        @BindView(R.id.tv_itemMyOrder_createTime)
        TextView mTvCreateTime;
        @BindView(R.id.layout_itemMyOrder_operationBody)
        LinearLayout mLayoutOperationBody;
        @BindView(R.id.btn_itemMyOrder_no1)
        QMUIRoundButton mBtnNo1;
        @BindView(R.id.btn_itemMyOrder_no2)
        QMUIRoundButton mBtnNo2;
        @BindView(R.id.btn_itemMyOrder_no3)
        QMUIRoundButton mBtnNo3;

        public OrderAllViewHolder(View view) {
            super(view);
            // bind looks up the MyOrderAllAdapter$OrderAllViewHolder_ViewBinding class and runs
            // its constructor, so a row layout missing one of the ids throws here when the holder
            // is created.
            ButterKnife.bind(this, view);
        }
    }

}
