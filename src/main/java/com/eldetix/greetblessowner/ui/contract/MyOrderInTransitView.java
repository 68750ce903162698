package com.eldetix.greetblessowner.ui.contract;

import com.valsavan.base.BaseView;

/**
 * Orders in transit (OrderExceptionPresenter). Each String is the "data" JSON of the reply.
 */
public interface MyOrderInTransitView extends BaseView {

    void getTransListSuccess(String result);

    void getTransListError();

    /**
     * 撤销异常
     */
    void cancelOrderExceptionSuccess(String message);

    void cancelOrderExceptionError();

    /**
     * 同意司机取消订单
     */
    void acceptCancelOrderSuccess(String message);

    /**
     * 拒绝司机取消订单
     */
    void refuseCancelOrderSuccess(String message);
}
