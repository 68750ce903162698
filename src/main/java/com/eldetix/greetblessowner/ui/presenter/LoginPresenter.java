/*
 * Handles the phone-and-code login flow for a RegisterView. getSmsCode checks the phone number and
 * verCode before requesting an SMS code; login checks the phone, the SMS code and the optional
 * invite code before posting the credentials. Both build a JSON body from a string map with
 * userType fixed to "01", run the call on the io scheduler, deliver results on the main thread,
 * and register the Disposable in the presenter's shared container. A server error shows the server
 * message when one is present, and a fixed failure string otherwise; errors are ignored once the
 * view is gone. upRegisterationId posts the stored push registration id and ignores the reply.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.text.TextUtils;

import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.api.UserApi;
import com.eldetix.greetblessowner.ui.contract.RegisterView;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.network.api.AccountApi;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.LoginVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.callback.ApiObserver;
import com.valsavan.base.api.callback.ResultCallback;
import com.valsavan.base.api.network.NetworkClient;
import com.valsavan.base.util.Logger;
import com.valsavan.base.util.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<RegisterView, BaseActivity> {
    /**
     * 获取验证码
     *
     * @param username
     * @param verCode
     */
    public void getSmsCode(String username, String verCode) {
        // The checks run in order and stop at the first failure: empty phone, then a phone that
        // ScreenUtils.isMobile rejects, then an empty verCode. No request is sent unless all three
        // pass.
        if (TextUtils.isEmpty(username)) {
            view.showToast(R.string.login_username_isnull);
            return;
        } else if (!ScreenUtils.isMobile(username)) {
            view.showToast("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(verCode)) {
            view.showToast(R.string.login_piccode_isnul);
            return;
        }
        // The map becomes a flat JSON object with the keys userName, userType and verCode.
        Map<String, String> datas = new HashMap<>();
        datas.put("userName", username);
        datas.put("userType", "01");
        datas.put("verCode", verCode);
        JSONObject jsonObject = new JSONObject(datas);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        Logger.error("smsparam", jsonObject.toString());
        NetworkClient.createService(AccountApi.class).getSmsCode(body)
                .map(new LogisStatusFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(new ResultCallback<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Object t) {
                        // The raw reply goes to the view unchanged; this presenter does not
                        // inspect it.
                        view.getSmsCode(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that arrive after the view is detached are dropped.
                        if (view == null) {
                            return;
                        }
                        // A LogisApiException carries the server status. Its message is shown in
                        // place of the generic send_sms_code_failure text when it is non-null.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo vo = ((LogisApiException) e).getLogisStatusVo();
                            if (vo != null && vo.getMsg() != null) {
                                view.showToast(vo.getMsg());
                            } else {
                                view.showToast(R.string.send_sms_code_failure);
                            }
                        } else {
                            view.showToast(R.string.send_sms_code_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).showProgress(false));

    }

    /**
     * 登录
     *
     * @param username
     * @param code
     * @param loginType
     */
    public void login(String username, String code, String loginType, String inviteCode) {
        // Validation stops at the first failure and sends nothing: empty phone, then a phone that
        // is not a mobile number, then an empty code, then an invite code that is present but too
        // short.
        if (TextUtils.isEmpty(username)) {
            view.showToast(R.string.login_username_isnull);
            return;
        }
        if (!ScreenUtils.isMobile(username)) {
            view.showToast(R.string.login_username_not_mobile);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            view.showToast(R.string.login_code_isnull);
            return;
        }
        // The invite code is optional: null or "" passes, "12345" is rejected, and any length of 6
        // or more passes because there is no upper bound.
        if (!TextUtils.isEmpty(inviteCode) && inviteCode.length()
                < 6) {
            view.showToast("请输入6位的验证码");
            return;
        }
        Map<String, String> datas = new HashMap<>();
        datas.put("userName", username);
        datas.put("userType", "01");
        datas.put("verCode", code);
        // loginType is sent exactly as the caller gives it, without checks here, and inviteCode is
        // included even when empty.
        datas.put("loginType", loginType);
        datas.put("inviteCode", inviteCode);
        JSONObject jsonObject = new JSONObject(datas);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        NetworkClient.createService(AccountApi.class).login(body)
                .map(new LogisStatusFunc<LoginVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LoginVo>(new ResultCallback<LoginVo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(LoginVo loginVo) {
                        // Only a successful LoginVo reaches the view. Both server and transport
                        // errors go to onError below.
                        view.login(loginVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        // Same fallback as getSmsCode: the server message when present, otherwise
                        // login_fail, which also covers non-server errors.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo vo = ((LogisApiException) e).getLogisStatusVo();
                            if (vo != null && vo.getMsg() != null) {
                                view.showToast(vo.getMsg());
                            } else {
                                view.showToast(R.string.login_fail);
                            }
                        } else {
                            view.showToast(R.string.login_fail);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).showProgress(true));

    }


    /**
     * Same upload as in AppDataPresenter: the stored registration id, or an empty string when none
     * is saved, posted as JSON with the reply ignored.
     */
    public void upRegisterationId() {
        Map<String, String> datas = new HashMap<>();
        datas.put("registrationId", PreferenceStore.getStringValue("registrationId", ""));
        JSONObject jsonObject = new JSONObject(datas);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        Logger.error("upRegisterationId:", jsonObject.toString());
        NetworkClient.createService(UserApi.class).upRegistrationId(body)
                .map(new LogisStatusFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(new ResultCallback<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Object t) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).showProgress(true));


    }

}
