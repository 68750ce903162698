/*
 * Loads the driver's cancel request for the order's goods id as soon as the views are found, then
 * shows its reason and apply time from the JSON the presenter returns. Both buttons send the same
 * request, with status "2" or "3". The presenter reports back through acceptCancelOrderSuccess or
 * refuseCancelOrderSuccess, and both end in answered, which notifies other screens and closes this
 * one. A failed load only shows a toast and leaves the buttons usable.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.contract.CancelOrderView;
import com.eldetix.greetblessowner.ui.presenter.CancelOrderPresenter;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.logisticsbase.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The driver's request to cancel an order (extra "orderBean"): the reason he gave, and the
 * owner's answer, agree ("2") or refuse ("3").
 */
@Route(path = "/driver/cancelOrderReasonActivity")
public class CancelOrderReasonActivity extends MBaseActivity<CancelOrderPresenter> implements CancelOrderView {

    private MyOrderBean order;
    private TextView mTvReason;
    private TextView mTvTime;

    @Override
    public void initPresenter() {
        mPresenter = new CancelOrderPresenter(this);
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_cancel_order_reason;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must be set before initView, because its click handlers and its first request read the
        // goods id.
        order = (MyOrderBean) getIntent().getSerializableExtra("orderBean");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(findViewById(R.id.view_includeDefaultTitle_statusBar));
        ((TextView) findViewById(R.id.tv_includeDefaultTitle_title)).setText("取消原因");
        findViewById(R.id.iv_includeDefaultTitle_exit).setOnClickListener(v -> finish());
        mTvReason = findViewById(R.id.tv_cancelOrderReason_reason);
        mTvTime = findViewById(R.id.tv_cancelOrderReason_time);
        findViewById(R.id.btn_cancelOrderReason_agree).setOnClickListener(
                v -> mPresenter.acceptCancelReasonRequest(order.getGoodsId(), "2"));
        findViewById(R.id.btn_cancelOrderReason_refuse).setOnClickListener(
                v -> mPresenter.acceptCancelReasonRequest(order.getGoodsId(), "3"));
        // Issued last, after mTvReason and mTvTime are found, because the success callback writes
        // into them.
        mPresenter.getCancelOrderReason(order.getGoodsId());
    }

    @Override
    public void getCancelOrderReasonSuccess(String data) {
        try {
            // data must be a JSON object. optString gives an empty string for a missing key, so
            // {"reason":"x"} shows x and leaves the time blank. Malformed data is only logged, and
            // both text views keep their layout text.
            JSONObject reason = new JSONObject(data);
            mTvReason.setText(reason.optString("reason"));
            mTvTime.setText(reason.optString("cancelApplyTime"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCancelOrderReasonError() {
        showToast("获取取消原因失败");
    }

    /**
     * Both answers end the same way, so the refuse path differs only in its toast.
     */
    @Override
    public void acceptCancelOrderSuccess(String data) {
        showToast("已同意取消订单");
        answered();
    }

    @Override
    public void refuseCancelOrderSuccess(String data) {
        showToast("已拒绝取消订单");
        answered();
    }

    /**
     * 8227 reloads the in-transit list; 8228 closes an open order detail, whose state is now old.
     */
    private void answered() {
        EventBus.getDefault().post(new MessageEvent<>(8227, null));
        EventBus.getDefault().post(new MessageEvent<>(8228, null));
        finish();
    }
}
