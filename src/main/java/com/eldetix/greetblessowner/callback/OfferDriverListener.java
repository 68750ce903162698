/*
 * Callbacks for actions on an offered driver entry. Every method has an empty default body, so an
 * implementer overrides only the ones it handles.
 */
package com.eldetix.greetblessowner.callback;

import com.eldetix.logisticsbase.constants.OfferDriverInfoBean;

public interface OfferDriverListener {
    default void callPhone(String phone) {

    }

    default void callSign(OfferDriverInfoBean bean){

    }

    default void cancelSign(OfferDriverInfoBean bean){

    }

    default void callPhone(OfferDriverInfoBean bean){

    }
}
