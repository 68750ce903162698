/*
 * Maps a LogisStatusVo to its data inside an RxJava chain. A success code with non-null data
 * passes the data on, and every other case throws a LogisApiException, which the stream then
 * delivers as an error.
 */
package com.eldetix.network.func;

import com.valsavan.base.api.network.Status;

import io.reactivex.functions.Function;

public class LogisStatusFunc<T> implements Function<LogisStatusVo<T>, T> {

    public static final int DATA_IS_NULL = -9999;
    @Override
    public T apply(LogisStatusVo<T> logisStatusVo) {

        if (logisStatusVo != null && Status.SUCCESS.getCode().equals(logisStatusVo.getCode())) {
            if (logisStatusVo.getData() != null) {
                return logisStatusVo.getData();
            } else {
                // A success code with null data throws DATA_IS_NULL only when the code is the
                // literal "200". Otherwise it throws with the server message.
                if ("200".equals(logisStatusVo.getCode())) {
                    // The int constant widens to double, so the double constructor is chosen and
                    // getCode() on the exception returns -9999.0.
                    throw new LogisApiException(DATA_IS_NULL);
                }else{
                    throw new LogisApiException(logisStatusVo.getMsg());
                }
            }

        } else {
            if(logisStatusVo!=null && Status.TOKEN_Invalid.getCode().equals(logisStatusVo.getCode())){
                throw new LogisApiException(Status.TOKEN_Invalid.getCode());
            }else{
                if(logisStatusVo!=null){
                    // Any other non-null status is passed on whole, so callers read its fields
                    // through getLogisStatusVo().
                    throw new LogisApiException(logisStatusVo);
                }else{
                    throw new LogisApiException(Status.SYSTEM_ERROR.getCode());
                }

            }

        }
    }
}
