/*
 * Adds no methods to BaseView; it only names a separate view type.
 */
package com.eldetix.module_wallet.ui.pay;

import com.valsavan.base.BaseView;

public interface PayCallbackView extends BaseView {
}
