package com.eldetix.greetblessowner.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetix.greetblessowner.callback.OrderActionListener;
import com.eldetix.greetblessowner.helper.JsonUtils;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.network.vo.LoginVo;

import java.util.List;

/**
 * Rows of the finished orders: the "已完成" tag, the loading and unloading details and the
 * quoted price's change. Exceptions are taken on signed and loaded orders only (as on the detail
 * screen), so a finished row offers no exception feedback.
 */
public class MyOrderCompleteAdapter extends BaseQuickAdapter<MyOrderBean, MyOrderViewHolder> {

    private OrderActionListener callback;
    /**
     * Read once from the "loginVo" preference; its company fills in for rows without their own
     * portrait or name.
     */
    private LoginVo loginInfo;

    public MyOrderCompleteAdapter(int layoutResId, List<MyOrderBean> data) {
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

        //已完成
        helper.setTag("已完成", "#C1C1C1");
        helper.resetActions();
        helper.setAction(helper.mBtnNo1, "装货详情", v -> callback.confirmLoad(item));
        helper.setAction(helper.mBtnNo2, "卸货详情", v -> callback.confirmUnload(item));
        helper.setAction(helper.mBtnNo3, "修改报价", v -> callback.modifyQuoted(item));
    }
}
