package com.eldetix.greetblessowner.ui.view;

import com.valsavan.base.BaseView;

/**
 * Cancelled orders (CancelOrderListPresenter).
 */
public interface CancelOrderListView extends BaseView {

    /**
     * model is the "data" JSON of one page; its "records" hold the orders.
     */
    void getCancelListSuccess(String model);

    void getCancelListError();
}
