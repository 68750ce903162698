/*
 * Sends two kinds of logout request for a LogoutView. loginOutUserRequest goes through
 * WalletApiClient and gives the view the unparsed response text. logout goes through NetworkClient
 * and LogisStatusFunc into an ApiObserver that shows progress. After logout succeeds, it clears
 * the stored token entry. Both keep their subscription in the presenter's disposables collection.
 */
package com.eldetix.greetblessowner.ui.presenter;

import com.eldetix.greetblessowner.ui.contract.LogoutView;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.network.RxSchedulers;
import com.eldetix.module_wallet.network.WalletApiClient;
import com.eldetix.network.api.LogoutService;
import com.eldetix.network.func.LogisStatusFunc;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.NetworkClient;
import com.valsavan.base.api.callback.ApiObserver;
import com.valsavan.base.api.callback.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

public class AccountPresenter extends BasePresenter<LogoutView, BaseActivity> {


    /**
     * Passes the raw response text to the view without parsing it; a failed request reports loginOutUserFailure.
     */
    public void loginOutUserRequest(String token) {
        // The Disposable returned by subscribe is added to disposables only after the chain is
        // fully built.
        Disposable disposable= WalletApiClient.getInstance()
                .getApi("")
                .loginOutUser(token)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // string() reads the whole body. No status or code check happens in this
                        // presenter, so even an error payload from the server arrives here as
                        // success text.
                        view.loginOutUserSuccess(responseBody.string());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable is dropped, so the view only learns that the request
                        // failed, not why.
                        view.loginOutUserFailure();
                    }
                });
        disposables.add(disposable);

    }

    public void logout() {
        ApiObserver apiObserver = new ApiObserver<>(new ResultCallback<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is registered when the subscription starts. In
                // loginOutUserRequest it is registered after subscribe returns.
                disposables.add(d);
            }

            @Override
            public void onNext(Object logout) {
                // The response value is ignored. Reaching onNext after LogisStatusFunc has mapped
                // the response is what triggers overwriting the stored token entry.
                PreferenceStore.putStringValue("shared_preference_token", "");
            }

            @Override
            public void onError(Throwable t) {
                if (view == null) return;
            }

            @Override
            public void onCompleted() {

            }
        }, activity).showProgress(true);

        // The observer is built and given showProgress(true) first, then passed to subscribe, so
        // its settings are in place before the request starts.
        NetworkClient.createService(LogoutService.class)
                .logout()
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);
    }
}
