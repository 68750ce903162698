package com.eldetix.greetblessowner.ui.contract;

import com.eldetix.network.vo.LoginVo;
import com.valsavan.base.BaseView;

/**
 * Login and register screens (LoginPresenter).
 */
public interface RegisterView extends BaseView {

    /**
     * The SMS code was sent.
     */
    void getSmsCode(Object smsCodeVo);

    void login(LoginVo loginVo);
}
