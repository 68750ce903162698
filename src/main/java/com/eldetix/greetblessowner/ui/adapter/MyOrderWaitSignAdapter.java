package com.eldetix.greetblessowner.ui.adapter;

import com.eldetix.logisticsbase.bean.MyOrderBean;

import java.util.List;

/**
 * Rows of the orders waiting for signature. Status "1" (the driver quoted, the owner signs
 * first) offers withdrawing the quote, starting the signing and calling the driver; status "2"
 * (waiting for the driver to sign) offers withdrawing the signing and calling the driver. An
 * order with a pending cancel request shows no buttons.
 */
public class MyOrderWaitSignAdapter extends MyOrderListAdapter {

    public MyOrderWaitSignAdapter(int layoutResId, List<MyOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void bindActions(MyOrderViewHolder helper, MyOrderBean item) {
        if ("1".equals(item.getCancelStatus())) {
            //取消申请处理中
            helper.setTag("处理中", "#F39800");
            helper.hideActions();
        } else if ("1".equals(item.getStatus())) {
            //待货主签约
            helper.setTag("待货主签约", "#F39800");
            helper.resetActions();
            helper.setAction(helper.mBtnNo1, "撤销报价", v -> callback.cancelQuoted(item));
            helper.setAction(helper.mBtnNo2, "发起签约", v -> callback.confirmSign(item));
            helper.setAction(helper.mBtnNo3, "联系司机", v -> callback.callPhone(item));
        } else if ("2".equals(item.getStatus())) {
            //待司机签约
            helper.setTag("待司机签约", "#2994FF");
            helper.resetActions();
            helper.setAction(helper.mBtnNo1, "撤销签约", v -> callback.cancelSign(item));
            helper.setAction(helper.mBtnNo2, "联系司机", v -> callback.callPhone(item));
        } else {
            helper.hideTag();
            helper.hideActions();
        }
    }
}
