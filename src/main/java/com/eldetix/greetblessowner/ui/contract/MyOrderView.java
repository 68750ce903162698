package com.eldetix.greetblessowner.ui.contract;

import com.valsavan.base.BaseView;

/**
 * Marker view with nothing beyond BaseView; MyOrderActivity implements it.
 */
public interface MyOrderView extends BaseView {
}
