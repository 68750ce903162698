/*
 * Adds no methods to BaseView; MyWalletFlowDetailsFragment implements it.
 */
package com.eldetix.module_wallet.ui.pay;

import com.valsavan.base.BaseView;

public interface PayView extends BaseView {
}
