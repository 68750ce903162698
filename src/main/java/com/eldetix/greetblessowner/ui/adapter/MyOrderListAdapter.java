package com.eldetix.greetblessowner.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetix.greetblessowner.callback.OrderActionListener;
import com.eldetix.greetblessowner.helper.JsonUtils;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.network.vo.LoginVo;

import java.util.List;

/**
 * The part the wait-sign, in-transit and completed order lists share: each row's order data and
 * its tap to the detail. Subclasses set the row's tag and action buttons in bindActions.
 */
public abstract class MyOrderListAdapter extends BaseQuickAdapter<MyOrderBean, MyOrderViewHolder> {

    protected OrderActionListener callback;
    /**
     * Read once from the "loginVo" preference; its company fills in for rows without their own
     * portrait or name.
     */
    private final LoginVo loginInfo;

    public MyOrderListAdapter(int layoutResId, List<MyOrderBean> data) {
        super(layoutResId, data);
        loginInfo = JsonUtils.toBean(PreferenceStore.getStringValue("loginVo", ""), LoginVo.class);
    }

    /**
     * 设置订单操作监听
     */
    public void setIMyOrderCallback(OrderActionListener callback) {
        this.callback = callback;
    }

    @Override
    protected void convert(MyOrderViewHolder helper, MyOrderBean item) {
        helper.bindOrder(item, loginInfo);
        helper.mLayoutBody.setOnClickListener(v -> callback.itemClick(item));
        bindActions(helper, item);
    }

    protected abstract void bindActions(MyOrderViewHolder helper, MyOrderBean item);
}
