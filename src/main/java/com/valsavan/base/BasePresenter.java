/*
 * Presenter base holding a view, its activity and the application context between attachView and
 * detachView. Subclasses put RxJava subscriptions and ProgressRequestBody objects in the two lists
 * so detachView can stop them.
 */
package com.valsavan.base;

import android.content.Context;

import com.valsavan.base.api.callback.ProgressRequestBody;
import com.valsavan.base.app.App;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter<V extends BaseView, A extends BaseActivity> {

    public V view;

    public A activity;

    protected Context context;

    protected List<Disposable> disposables = new ArrayList<>();

    protected List<ProgressRequestBody> apiCalls = new ArrayList<>();

    public void attachView(V mMvpView, A activity) {
        this.view = mMvpView;
        this.activity = activity;
        context = App.context;
    }

    /**
     * Disposes each still-active subscription and releases each request body, skipping nulls, then
     * clears all three references until attachView runs again.
     */
    public void detachView() {
        for (Disposable disposable : disposables) {
            if (disposable == null) continue;
            if (!disposable.isDisposed()) disposable.dispose();
        }
        for (ProgressRequestBody apiCall : apiCalls) {
            if (apiCall == null) continue;
            apiCall.release();
        }
        this.view = null;
        this.activity = null;
        this.context = null;
    }

}
