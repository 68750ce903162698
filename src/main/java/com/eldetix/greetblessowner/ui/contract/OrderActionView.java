package com.eldetix.greetblessowner.ui.contract;

import com.valsavan.base.BaseView;

/**
 * Order detail and its actions (OrderPresenter). Each String is the "data" JSON of the reply.
 */
public interface OrderActionView extends BaseView {

    void getOrderGoodsDetailSuccess(String resultInfo);

    /**
     * 报价详情
     */
    void getGoodsPriceDetailSuccess(String resultInfo);

    /**
     * 确认签约
     */
    void orderSignInformSuccess(String resultInfo);

    void orderSignInformError();

    /**
     * 撤销签约
     */
    void cancelOrderSignInformSuccess(String resultInfo);

    void cancelOrderSignInformError();

    /**
     * 撤销异常
     */
    void cancelOrderExceptionSuccess(String resultInfo);

    void cancelOrderExceptionError();

    /**
     * 同意司机取消订单
     */
    void acceptCancelOrderSuccess(String resultInfo);

    /**
     * 拒绝司机取消订单
     */
    void refuseCancelOrderSuccess(String resultInfo);
}
