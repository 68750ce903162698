/*
 * Account cancellation outcome: success carries the server's string, failure carries nothing.
 */
package com.eldetix.greetblessowner.ui.contract;

import com.valsavan.base.BaseView;

/**
 * Account cancellation (AccountPresenter).
 */
public interface LogoutView extends BaseView {

    void loginOutUserSuccess(String loginOut);

    void loginOutUserFailure();
}
