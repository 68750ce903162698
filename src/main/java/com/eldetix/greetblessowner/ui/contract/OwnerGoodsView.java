package com.eldetix.greetblessowner.ui.contract;

import com.eldetix.network.vo.OwnerDetailVo;
import com.eldetix.network.vo.SendingOrdersVo;
import com.valsavan.base.BaseView;

/**
 * Goods sources being published (OwnerGoodsSrcPresenter).
 */
public interface OwnerGoodsView extends BaseView {

    void getOrderList(SendingOrdersVo ordersVo);

    void getOrderListFailure();

    /**
     * The goods source at position was cancelled.
     */
    void cacelGoodsSrc(int position);

    /**
     * 再来一单 (copy) succeeded.
     */
    void copayGoodsSrc();

    /**
     * The owner's details, read before a new goods source may be added.
     */
    void getPersonDetail(OwnerDetailVo ownerDetailVo);
}
