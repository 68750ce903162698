package com.eldetix.greetblessowner.ui.contract;

import com.eldetix.logisticsbase.constants.GoodsDetailVo;
import com.eldetix.logisticsbase.constants.OfferDriverInfoBean;
import com.valsavan.base.BaseView;

/**
 * View of OwnerOrderPresenter: goods detail, its offer tabs, the contract screen and the company
 * signing on the Me tab. Every method is a no-op default, so each screen overrides only the
 * results it shows.
 */
public interface CancelListView extends BaseView {

    default void getGoodsDetail(GoodsDetailVo result) {

    }

    /**
     * data is the "data" JSON of the order goods detail.
     */
    default void getOrderGoodsDetailSuccess(String data) {

    }

    default void getOrderGoodsDetailError() {

    }

    /**
     * result is the "data" JSON of the quoted price list.
     */
    default void getQuotedPriceListSuccess(String result) {

    }

    default void getQuotedPriceListError() {

    }

    /**
     * 确认签约
     */
    default void orderSignInformSuccess(String result) {

    }

    default void orderSignInformError() {

    }

    /**
     * 撤销签约
     */
    default void cancelOrderSignInformSuccess(String result) {

    }

    default void cancelOrderSignInformError() {

    }

    /**
     * The contract for goodsId/priceId is ready to be signed by hand; webUrl opens it.
     */
    default void getOrderSignInformSuccess(String goodsId, String priceId, OfferDriverInfoBean offerDriverInfo, String webUrl) {

    }

    default void getOrderSignInformError() {

    }

    /**
     * Automatic signing has been authorised; webUrl opens the authorisation page.
     */
    default void autoSignInformSuccess(String goodsId, String priceId, OfferDriverInfoBean offerDriverInfo, String webUrl) {

    }

    default void autoOrderSignInformError() {

    }

    /**
     * The company signed the contract automatically.
     */
    default void companyAutoSignSuccess(String goodsId, String priceId, OfferDriverInfoBean offerDriverInfo, String result) {

    }

    default void companyAutoSignError() {

    }

    /**
     * result is the "data" JSON of the withdrawn quotes.
     */
    default void getCancelListSuccess(String result) {

    }

    default void getCancelListError() {

    }

    /**
     * result is the "data" JSON of the drivers who contacted the owner.
     */
    default void getGoodsContactDriverSuccess(String result) {

    }

    default void getGoodsContactDriverError() {

    }
}
