package com.eldetix.module_wallet.ui.pay;

import com.valsavan.base.BaseView;

/**
 * 微信支付View
 */
public interface WxPayView extends BaseView {
    /**
     * 创建微信支付订单成功
     * @param o 数据对象
     */
    void createWxOrderSuccess(Object o);

    /**
     * 创建微信支付订单失败
     */
    void createWxOrderFailure();

    /**
     * 查询微信订单支付状态成功
     * @param o 数据对象
     */
    void queryWxPayStatusSuccess(String o);

    /**
     * 查询微信订单支付状态失败
     */
    void queryWxPayStatusFailure();
}
