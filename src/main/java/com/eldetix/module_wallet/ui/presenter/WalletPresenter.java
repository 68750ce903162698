/*
 * Presenter bound to a PayView; it adds nothing to BasePresenter.
 */
package com.eldetix.module_wallet.ui.presenter;

import com.eldetix.module_wallet.ui.pay.PayView;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;

public class WalletPresenter extends BasePresenter<PayView, BaseActivity> {

}
