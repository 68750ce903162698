/*
 * Callbacks for actions on an order item, each taking the order bean. The first eleven methods
 * must be implemented. The cancel-request, exception-cancel and cancel-reason callbacks do nothing
 * by default, so an implementer overrides them only when needed.
 */
package com.eldetix.greetblessowner.callback;

import com.eldetix.logisticsbase.bean.MyOrderBean;

public interface OrderActionListener {

    void cancelSign(MyOrderBean bean);

    void confirmSign(MyOrderBean bean);

    void confirmLoad(MyOrderBean bean);

    void confirmUnload(MyOrderBean bean);

    void callSign(MyOrderBean bean);

    void cancelQuoted(MyOrderBean bean);

    void modifyQuoted(MyOrderBean bean);

    void callPhone(MyOrderBean bean);

    void cancelOrder(MyOrderBean bean);

    void feedback(MyOrderBean bean);

    void itemClick(MyOrderBean bean);

    default void agreeOrderCancel(MyOrderBean bean){

    }
    default void refuseOrderCancel(MyOrderBean bean){

    }
    default void cancelException(MyOrderBean bean){

    }

    default void orderCancelReason(MyOrderBean bean){

    }
}
