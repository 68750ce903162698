/*
 * Submits a feedback form: feedBack logs the parameter object as JSON, posts it through
 * FeedbackService and reports back through the inherited view. The view gets submitSuccess on
 * success or a toast on failure. The request runs on the io scheduler with callbacks on the main
 * thread, and its Disposable joins the inherited disposables collection.
 */
package com.eldetix.greetblessowner.ui.presenter;

import com.google.gson.Gson;
import com.eldetix.greetblessowner.ui.contract.FeedBackView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.paramvo.FeedBackParamVo;
import com.eldetix.network.api.FeedbackService;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.callback.ApiObserver;
import com.valsavan.base.api.callback.ResultCallback;
import com.valsavan.base.api.network.NetworkClient;
import com.valsavan.base.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedBackPresenter extends BasePresenter<FeedBackView, BaseActivity> {


    /**
     * The given FeedBackParamVo is sent as the request body as it stands; nothing here checks its
     * fields.
     */
    public void feedBack(FeedBackParamVo paramVo) {
        Logger.error("feedBack:",new Gson().toJson(paramVo));
        NetworkClient.createService(FeedbackService.class).feedBack(paramVo)
                .map(new LogisStatusFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(new ResultCallback<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object feedBackVo) {
                        // Success is reported only while a view is attached, and the response
                        // payload itself is ignored.
                        if (view != null) {
                            view.submitSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        // An API error that carries a status message shows that message; any other
                        // failure shows the fixed "反馈失败" text.
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = apiException.getLogisStatusVo();
                            if (logisStatusVo == null || logisStatusVo.getMsg() == null) {
                                view.showToast("反馈失败");
                            } else {
                                view.showToast(logisStatusVo.getMsg());
                            }
                        } else {
                            view.showToast("反馈失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).cancleable(true).showProgress(false).showUnConnectedToast(true));
    }
}
