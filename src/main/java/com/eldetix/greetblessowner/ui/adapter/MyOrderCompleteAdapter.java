package com.eldetix.greetblessowner.ui.adapter;

import com.eldetix.logisticsbase.bean.MyOrderBean;

import java.util.List;

/**
 * Rows of the finished orders: the "已完成" tag, the loading and unloading details and the
 * quoted price's change. Exceptions are taken on signed and loaded orders only (as on the detail
 * screen), so a finished row offers no exception feedback.
 */
public class MyOrderCompleteAdapter extends MyOrderListAdapter {

    public MyOrderCompleteAdapter(int layoutResId, List<MyOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void bindActions(MyOrderViewHolder helper, MyOrderBean item) {
        //已完成
        helper.setTag("已完成", "#C1C1C1");
        helper.resetActions();
        helper.setAction(helper.mBtnNo1, "装货详情", v -> callback.confirmLoad(item));
        helper.setAction(helper.mBtnNo2, "卸货详情", v -> callback.confirmUnload(item));
        helper.setAction(helper.mBtnNo3, "修改报价", v -> callback.modifyQuoted(item));
    }
}
