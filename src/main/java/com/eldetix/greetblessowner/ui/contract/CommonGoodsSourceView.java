package com.eldetix.greetblessowner.ui.contract;

import com.eldetix.network.vo.SendingOrdersVo;
import com.valsavan.base.BaseView;

/**
 * Saved ("common") goods sources list (GoodsSrcPresenter2).
 */
public interface CommonGoodsSourceView extends BaseView {

    void getOrderList(SendingOrdersVo recordsVo);

    void getOrderListFailure();

    /**
     * 再来一单 (copy) succeeded.
     */
    void copayGoodsSrc();

    void deleteCommonGoodsSrc();
}
