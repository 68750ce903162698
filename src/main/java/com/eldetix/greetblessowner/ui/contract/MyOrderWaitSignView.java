package com.eldetix.greetblessowner.ui.contract;

import com.valsavan.base.BaseView;

/**
 * Orders waiting for signature (OrderSignPresenter). Each String is the "data" JSON of the reply.
 */
public interface MyOrderWaitSignView extends BaseView {

    void getWaitSignListSuccess(String result);

    void getWaitSignListError();

    /**
     * 确认签约
     */
    void orderSignInformSuccess(String msg);

    void orderSignInformError();

    /**
     * 撤销签约
     */
    void cancelOrderSignInformSuccess(String msg);

    void cancelOrderSignInformError();

    /**
     * 撤销报价
     */
    void cancelOrderPriceSuccess(String msg);

    void cancelOrderPriceError();

    /**
     * 修改报价
     */
    void editGoodsPriceSuccess();
}
