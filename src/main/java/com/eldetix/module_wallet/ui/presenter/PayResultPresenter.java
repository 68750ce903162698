/*
 * Presenter bound to a PayCallbackView; it declares no members, so everything comes from
 * BasePresenter.
 */
package com.eldetix.module_wallet.ui.presenter;

import com.eldetix.module_wallet.ui.pay.PayCallbackView;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;

public class PayResultPresenter extends BasePresenter<PayCallbackView, BaseActivity> {
}
