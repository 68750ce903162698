package com.eldetix.greetblessowner.ui.contract;

import com.valsavan.base.BaseView;

/**
 * Order detail and its actions (OrderPresenter). Each String is the "data" JSON of the reply.
 * Every method is a no-op by default: the detail screen overrides the actions, the exception
 * photos screen only getExceptionDetailSuccess.
 */
public interface OrderActionView extends BaseView {

    default void getOrderGoodsDetailSuccess(String resultInfo) {
    }

    /**
     * 报价详情
     */
    default void getGoodsPriceDetailSuccess(String resultInfo) {
    }

    /**
     * 确认签约
     */
    default void orderSignInformSuccess(String resultInfo) {
    }

    default void orderSignInformError() {
    }

    /**
     * 撤销签约
     */
    default void cancelOrderSignInformSuccess(String resultInfo) {
    }

    default void cancelOrderSignInformError() {
    }

    /**
     * 撤销异常
     */
    default void cancelOrderExceptionSuccess(String resultInfo) {
    }

    default void cancelOrderExceptionError() {
    }

    /**
     * 同意司机取消订单
     */
    default void acceptCancelOrderSuccess(String resultInfo) {
    }

    /**
     * 拒绝司机取消订单
     */
    default void refuseCancelOrderSuccess(String resultInfo) {
    }

    /**
     * 异常详情
     */
    default void getExceptionDetailSuccess(String resultInfo) {
    }
}
