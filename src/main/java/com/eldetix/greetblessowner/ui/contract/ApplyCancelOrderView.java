package com.eldetix.greetblessowner.ui.contract;

import com.valsavan.base.BaseView;

/**
 * The owner's request to cancel a signed order (ApplyCancelOrderPresenter). The String is the
 * "data" JSON of the reply.
 */
public interface ApplyCancelOrderView extends BaseView {

    void applyCancelOrderSuccess(String data);
}
