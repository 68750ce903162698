package com.eldetix.greetblessowner.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldetix.greetblessowner.callback.OrderActionListener;
import com.eldetix.greetblessowner.helper.JsonUtils;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.bean.MyOrderBean;
import com.eldetix.network.vo.LoginVo;

import java.util.List;

/**
 * Rows of the orders waiting for signature. Status "1" (the driver quoted, the owner signs
 * first) offers withdrawing the quote, starting the signing and calling the driver; status "2"
 * (waiting for the driver to sign) offers withdrawing the signing and calling the driver. An
 * order with a pending cancel request shows no buttons.
 */
public class MyOrderWaitSignAdapter extends BaseQuickAdapter<MyOrderBean, MyOrderViewHolder> {

    private OrderActionListener callback;
    /**
     * Read once from the "loginVo" preference; its company fills in for rows without their own
     * portrait or name.
     */
    private LoginVo loginInfo;

    public MyOrderWaitSignAdapter(int layoutResId, List<MyOrderBean> data) {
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
