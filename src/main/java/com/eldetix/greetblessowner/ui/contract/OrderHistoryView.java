package com.eldetix.greetblessowner.ui.contract;

import com.eldetix.network.vo.SendingOrdersVo;
import com.valsavan.base.BaseView;

/**
 * Past goods sources (SendOrderHistoryPresenter).
 */
public interface OrderHistoryView extends BaseView {

    void getOrderHistoryList(SendingOrdersVo sendingOrdersVo);

    void getOrderHistoryListFailure();

    /**
     * 再来一单 (copy) succeeded.
     */
    void copayGoodsSrc();

    /**
     * Added to the common goods sources.
     */
    void addGoodCollection();
}
