/*
 * Receives a request's subscription, result, error and completion, as forwarded by ApiObserver.
 */
package com.valsavan.base.api.callback;

import io.reactivex.disposables.Disposable;

public interface ResultCallback<T> {
    /**
     * 业务逻辑处理完成
     */
    void onNext(T t);

    void onSubscribe(Disposable d);

    void onError(Throwable e);

    void onCompleted();
}
