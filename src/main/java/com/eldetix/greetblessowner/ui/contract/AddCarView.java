package com.eldetix.greetblessowner.ui.contract;

import com.valsavan.base.BaseView;

/**
 * Adding a driver to the saved cars (SendingOrderPresenter).
 */
public interface AddCarView extends BaseView {

    void addSuccess();
}
