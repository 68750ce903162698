package com.eldetix.greetblessowner.ui.contract;

import com.valsavan.base.BaseView;

/**
 * Cancel-order reasons and the answer to a driver's cancel request (CancelOrderPresenter). Each
 * String is the "data" JSON of the reply.
 */
public interface CancelOrderView extends BaseView {

    void getCancelOrderReasonSuccess(String data);

    void getCancelOrderReasonError();

    /**
     * 同意司机取消订单
     */
    void acceptCancelOrderSuccess(String data);

    /**
     * 拒绝司机取消订单
     */
    void refuseCancelOrderSuccess(String data);
}
