package com.eldetix.greetblessowner.ui.view;

import com.valsavan.base.BaseView;

/**
 * Finished orders (OrderFinishListPresenter).
 */
public interface MyOrderCompleteView extends BaseView {

    /**
     * model is the "data" JSON of one page; its "records" hold the orders.
     */
    void getCompleteListSuccess(String model);

    void getCompleteListError();
}
