/*
 * Fetches the banner list for the attached BannerView. getBanner builds a BannerService through
 * NetworkClient and unwraps each response with LogisStatusFunc. The request runs on the io
 * scheduler, and the result arrives on the Android main thread. The subscription joins the
 * inherited disposables, and a successful list goes straight to view.getBannerSuccess.
 */
package com.eldetix.greetblessowner.ui.presenter;

import com.eldetix.greetblessowner.ui.contract.BannerView;
import com.eldetix.network.api.BannerService;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.vo.BannerVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.NetworkClient;
import com.valsavan.base.api.callback.ApiObserver;
import com.valsavan.base.api.callback.ResultCallback;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BannerPresenter extends BasePresenter<BannerView, BaseActivity> {


    public void getBanner() {

        BannerService service = NetworkClient.createService(BannerService.class);

        // The ApiObserver wraps the callback together with the host activity, and it is configured
        // with showProgress(false) and setCanceledOnTouchOutside(false) before subscribing.
        service.getBanner().map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(new ResultCallback<List<BannerVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable to the shared collection lets the base presenter
                        // release this request along with its others.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<BannerVo> bannerVoList) {
                        // The list reaching here has already been unwrapped from the status
                        // envelope by LogisStatusFunc.
                        view.getBannerSuccess(bannerVoList);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, activity).setCanceledOnTouchOutside(false).showProgress(false));
    }
}
