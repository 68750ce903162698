package com.eldetix.greetblessowner.ui.adapter;

import com.eldetix.logisticsbase.bean.MyOrderBean;

import java.util.List;

/**
 * Rows of the orders in transit. The checks run in the order of the detail screen: a driver's
 * pending cancel request first (view reason, agree, refuse), then an exception on a signed or
 * loaded order (call the driver, withdraw the exception), then the plain status, with
 * MyOrderAllAdapter's buttons: "3" waiting for loading (report an exception, confirm the loading,
 * call the driver) and "4" in transport (report an exception, confirm the unloading, call the
 * driver). Cancelling a signed order is offered on its detail screen.
 */
public class MyOrderInTransitAdapter extends MyOrderListAdapter {

    public MyOrderInTransitAdapter(int layoutResId, List<MyOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void bindActions(MyOrderViewHolder helper, MyOrderBean item) {
        String status = item.getStatus();
        if ("1".equals(item.getCancelStatus())) {
            //取消申请处理中
            helper.setTag("处理中", "#F39800");
            // Only a request made by the driver ("02") waits for the owner's answer.
            if ("02".equals(item.getCancelObject())) {
                helper.resetActions();
                helper.setAction(helper.mBtnNo1, "查看原因", v -> callback.orderCancelReason(item));
                helper.setAction(helper.mBtnNo2, "同意取消", v -> callback.agreeOrderCancel(item));
                helper.setAction(helper.mBtnNo3, "拒绝取消", v -> callback.refuseOrderCancel(item));
            } else {
                helper.hideActions();
            }
        } else if ("1".equals(item.getExceptionStatus()) && ("3".equals(status) || "4".equals(status))) {
            //异常
            helper.setTag("异常", "#FA4336");
            helper.resetActions();
            helper.setAction(helper.mBtnNo1, "联系司机", v -> callback.callPhone(item));
            helper.setAction(helper.mBtnNo2, "撤销异常", v -> callback.cancelException(item));
        } else if ("3".equals(status)) {
            //待装货
            helper.setTag("待装货", "#01CEA5");
            helper.resetActions();
            helper.setAction(helper.mBtnNo1, "异常反馈", v -> callback.feedback(item));
            helper.setAction(helper.mBtnNo2, "装货确认", v -> callback.confirmLoad(item));
            helper.setAction(helper.mBtnNo3, "联系司机", v -> callback.callPhone(item));
        } else if ("4".equals(status)) {
            //运输中
            helper.setTag("运输中", "#13CC48");
            helper.resetActions();
            helper.setAction(helper.mBtnNo1, "异常反馈", v -> callback.feedback(item));
            helper.setAction(helper.mBtnNo2, "卸货确认", v -> callback.confirmUnload(item));
            helper.setAction(helper.mBtnNo3, "联系司机", v -> callback.callPhone(item));
        } else {
            helper.hideTag();
            helper.hideActions();
        }
    }
}
