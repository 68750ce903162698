/*
 * Sends the app's contract-signing requests and hands each result to a FadadaCallback. Each call
 * turns its parameter map into a JSON request body, sends it through the API from ApiManager, and
 * returns the Disposable to the caller. The reply is read as JSON with code, msg and data fields:
 * a code of "200" passes data to a success callback, other codes show msg as a toast, and parse or
 * transport failures go to an error callback. One loading dialog is built in the constructor and
 * shared by all calls. It is shown before most requests and dismissed when their reply or error
 * arrives. Three calls also match known data markers on a failing code to their own callbacks.
 */
package com.eldetix.module_fadada;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.module_fadada.api.ApiManager;
import com.eldetix.module_fadada.callback.FadadaCallback;
import com.eldetix.logisticsbase.network.RxSchedulers;
import com.valsavan.base.BasePresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Apart from the shared dialog, the presenter keeps no state for each request, so several requests
 * can be running at once. The first reply that calls dismissLoading closes the dialog, even while
 * other requests are still waiting.
 */
public class FadadaPresenter extends BasePresenter {
    // 加载dialog
    private QMUITipDialog dialog;
    /**
     * Used only to build the dialog, and held for as long as the presenter lives.
     */
    private Context hostContext;

    public FadadaPresenter(Context context) {
        hostContext = context;
        // Builds the dialog at once, with the loading icon and no tip text. Every later
        // showLoading call then finds it non-null and reuses this same look.
        ensureDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "");
    }

    /**
     * Creates the dialog only when none exists yet. Once it is built, any later icon type or tip
     * word passed here is ignored.
     */
    private void ensureDialog(int iconType, String tips) {
        if (dialog == null) {
            dialog = new QMUITipDialog.Builder(hostContext)
                    .setIconType(iconType)
                    .setTipWord(tips)
                    .create();
        }
    }

    /**
     * Both branches end in show(). The arguments only matter if the dialog is still null, and the
     * constructor has already filled it and nothing sets it back to null.
     */
    private void showLoading(int iconType, String tips) {
        if (dialog != null) {
            dialog.show();
        } else {
            ensureDialog(iconType, tips);
            dialog.show();
        }
    }

    /**
     * The null check lets this run even if no dialog was ever built.
     */
    private void dismissLoading() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * 注册法大大
     */
    public Disposable fddRegisterRequest(final FadadaCallback callback, Map<String, Object> objectTreeMap) {
        // Shown before the request is built. If the caller disposes the returned Disposable before
        // a reply comes, neither consumer runs and the dialog stays on screen.
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "");
        // Builds a JSON object from the map's entries, so a map of {name=A, type=1} is sent as
        // {"name":"A","type":1}, with keys in no fixed order.
        JSONObject jsonObject = new JSONObject(objectTreeMap);
        // No charset is named in the media type, so OkHttp encodes the JSON text as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The fddRegister endpoint gives the observable, which goes through the RxSchedulers
        // transformer before it is subscribed with a success consumer and an error consumer. The
        // caller must keep the returned Disposable to cancel the request.
        return ApiManager.getInstance()
                .getApi("")
                .fddRegister(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // Dismissed before anything else, so the dialog closes whichever branch
                        // runs below, including the toast-only branch and the catch.
                        dismissLoading();
                        // This read sits outside the try. If string() throws, RxJava 2 disposes
                        // the subscription and sends the exception to the error consumer below,
                        // which dismisses again and calls registerError.
                        String response = responseBody.string();
                        try {
                            JSONObject result = new JSONObject(response);
                            // getString turns non-string values into text, so a numeric code of
                            // 200 in the JSON still equals "200". If there is no code key, it
                            // throws JSONException and control goes to the catch.
                            String status = result.getString("code");
                            if (StringUtils.equals(status, "200")) {
                                String data = result.getString("data");
                                // If data is an object or array, getString gives its JSON text,
                                // for example {"id":1}, so the callback receives a string, not a
                                // parsed object.
                                callback.registerSuccess(data);
                            } else {
                                String errorMsg = result.getString("msg");
                                // A non-200 code only shows msg; registerError is not called, so
                                // the callback hears nothing when the server refuses. If msg is
                                // missing, getString throws and the catch calls registerError
                                // instead.
                                ToastUtils.showShort(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Reached for a body that is not JSON, or that lacks the code key, the
                            // data key on a 200, or the msg key on any other code.
                            callback.registerError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error the observable emits comes here, as does any exception that
                        // escapes the success consumer.
                        dismissLoading();
                        callback.registerError();;
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public Disposable getDriverInfoRequest(final FadadaCallback callback) {
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "");
        // An empty map, so the request body is the JSON text {}.
        Map objectTreeMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject(objectTreeMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return ApiManager.getInstance()
                .getApi("")
                .getDriverInfo(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        dismissLoading();
                        String response = responseBody.string();
                        try {
                            JSONObject result = new JSONObject(response);
                            String status = result.getString("code");
                            if (StringUtils.equals(status, "200")) {
                                String data = result.getString("data");
                                // Same code, msg and data handling as registration, but reported
                                // through the user-info callbacks.
                                callback.getUserInfoSuccess(data);
                            } else {
                                String errorMsg = result.getString("msg");
                                ToastUtils.showShort(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.getUserInfoError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        callback.getUserInfoError();
                    }
                });
    }

    /**
     * 个人认证
     */
    public Disposable getPersonVerifyRequest(final FadadaCallback callback, HashMap<String, Object> objectTreeMap) {
        // Same request and reply flow as registration, sent to the person verification endpoint.
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "");
        JSONObject jsonObject = new JSONObject(objectTreeMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return ApiManager.getInstance()
                .getApi("")
                .getPersonVerify(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        dismissLoading();
                        String response = responseBody.string();
                        try {
                            JSONObject result = new JSONObject(response);
                            String status = result.getString("code");
                            if (StringUtils.equals(status, "200")) {
                                String data = result.getString("data");
                                callback.personVerifySuccess(data);
                            } else {
                                String errorMsg = result.getString("msg");
                                ToastUtils.showShort(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.PersonVerifyError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        callback.PersonVerifyError();
                    }
                });
    }

    /**
     * 企业认证
     */
    public Disposable getCompanyVerifyRequest(final FadadaCallback callback, HashMap<String, Object> objectTreeMap) {
        // Same flow, sent to the company verification endpoint.
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "");
        JSONObject jsonObject = new JSONObject(objectTreeMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return ApiManager.getInstance()
                .getApi("")
                .getCompanyVerify(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        dismissLoading();
                        String response = responseBody.string();
                        try {
                            JSONObject result = new JSONObject(response);
                            String status = result.getString("code");
                            if (StringUtils.equals(status, "200")) {
                                String data = result.getString("data");
                                callback.personVerifySuccess(data);
                            } else {
                                String errorMsg = result.getString("msg");
                                ToastUtils.showShort(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.PersonVerifyError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        callback.PersonVerifyError();
                    }
                });
    }

    /**
     * 生成合同
     */
    public Disposable generateContractRequest(final FadadaCallback callback, HashMap<String, Object> objectTreeMap) {
        // Follows the shared pattern and adds one step: when a failing code also carries data,
        // data is checked against known markers after the toast.
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "");
        JSONObject jsonObject = new JSONObject(objectTreeMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return ApiManager.getInstance()
                .getApi("")
                .generateContract(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        dismissLoading();
                        String response = responseBody.string();
                        try {
                            JSONObject result = new JSONObject(response);
                            String status = result.getString("code");
                            if (StringUtils.equals(status, "200")) {
                                String data = result.getString("data");
                                callback.generateContractSuccess(data);
                            } else if (result.has("data")) {
                                String errorMsg = result.getString("msg");
                                ToastUtils.showShort(errorMsg);
                                String data = result.getString("data");
                                // A switch on a String compares with equals, so only exact matches
                                // act. Any other data value, such as "OTHER", leaves only the
                                // toast and no callback.
                                switch (data) {
                                    case "FDD_NO_VERIFY"://未认证
                                        callback.fddNotAuthentication();
                                        break;
                                    case "FDD_NO_REGISTER"://未注册
                                        callback.fddNotRegister();
                                        break;
                                    case "FDD_NO_AUTH":// 未认证，跳转自动认证
                                        // only taken when the hash also matches
                                        if (data.hashCode() == 857113965) {
                                            callback.fddNotAutoAuth();
                                        }
                                        break;
                                }
                            } else {
                                String errorMsg = result.getString("msg");
                                ToastUtils.showShort(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Also reached when data is present but is not a string-convertible
                            // value that getString can read.
                            callback.generateContractError();;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        callback.generateContractError();
                    }
                });
    }

    /**
     * 电子签署
     */
    public Disposable extSignRequest(final FadadaCallback callback, HashMap<String, Object> objectTreeMap) {
        // The plain pattern with no data markers: a failing code that has a msg ends in a toast
        // and nothing else.
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "");
        JSONObject jsonObject = new JSONObject(objectTreeMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return ApiManager.getInstance()
                .getApi("")
                .extSign(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        dismissLoading();
                        String response = responseBody.string();
                        try {
                            JSONObject result = new JSONObject(response);
                            String status = result.getString("code");
                            if (StringUtils.equals(status, "200")) {
                                String data = result.getString("data");
                                // The signing data is passed on as text, in the same way as the
                                // other success callbacks.
                                callback.extSignSuccess(data);
                            } else {
                                String errorMsg = result.getString("msg");
                                ToastUtils.showShort(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.extSignError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        callback.extSignError();
                    }
                });
    }

    /**
     * 自动授权签署
     */
    public Disposable autoAuthSignRequest(final FadadaCallback callback, HashMap<String, Object> objectTreeMap) {
        // Built like contract generation: a failing code with data is checked for markers that
        // lead to fddNotAuthentication, fddNotRegister or fddNotAutoAuth.
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "");
        JSONObject jsonObject = new JSONObject(objectTreeMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return ApiManager.getInstance()
                .getApi("")
                .autoAuthSign(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        dismissLoading();
                        String response = responseBody.string();
                        try {
                            JSONObject result = new JSONObject(response);
                            String status = result.getString("code");
                            if (StringUtils.equals(status, "200")) {
                                String data = result.getString("data");
                                callback.autoAuthSignSuccess(data);
                            } else if (result.has("data")) {
                                String errorMsg = result.getString("msg");
                                ToastUtils.showShort(errorMsg);
                                String data = result.getString("data");
                                switch (data) {
                                    case "FDD_NO_VERIFY"://未认证
                                        callback.fddNotAuthentication();
                                        break;
                                    case "FDD_NO_REGISTER"://未注册
                                        callback.fddNotRegister();
                                        break;
                                    case "FDD_NO_AUTH":// 未认证，跳转自动认证
                                        // only taken when the hash also matches
                                        if (data.hashCode() == 857113965) {
                                            callback.fddNotAutoAuth();
                                        }
                                        break;
                                }
                            } else {
                                String errorMsg = result.getString("msg");
                                ToastUtils.showShort(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any JSON problem, including a missing msg in either failing branch,
                            // ends here and not in a marker callback.
                            callback.autoAuthSignError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        callback.autoAuthSignError();
                    }
                });
    }

    /**
     * 企业自动电子签署
     */
    public Disposable extSignCompanyAutoRequest(final FadadaCallback callback, HashMap<String, Object> objectTreeMap) {
        // Same structure as contract generation, sent to the company automatic signing endpoint
        // and reported through its own success and error callbacks.
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "");
        JSONObject jsonObject = new JSONObject(objectTreeMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return ApiManager.getInstance()
                .getApi("")
                .extSignCompanyAuto(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        dismissLoading();
                        String response = responseBody.string();
                        try {
                            JSONObject result = new JSONObject(response);
                            String status = result.getString("code");
                            if (StringUtils.equals(status, "200")) {
                                String data = result.getString("data");
                                callback.extSignCompanyAutoSuccess(data);
                            } else if (result.has("data")) {
                                String errorMsg = result.getString("msg");
                                ToastUtils.showShort(errorMsg);
                                String data = result.getString("data");
                                // A data value that matches no case leaves the switch with no
                                // callback, so only the toast shown above remains.
                                switch (data) {
                                    case "FDD_NO_VERIFY"://未认证
                                        callback.fddNotAuthentication();
                                        break;
                                    case "FDD_NO_REGISTER"://未注册
                                        callback.fddNotRegister();
                                        break;
                                    case "FDD_NO_AUTH":// 未认证，跳转自动认证
                                        // only taken when the hash also matches
                                        if (data.hashCode() == 857113965) {
                                            callback.fddNotAutoAuth();
                                        }
                                        break;
                                }
                            } else {
                                String errorMsg = result.getString("msg");
                                ToastUtils.showShort(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.extSignCompanyAutoError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        callback.extSignCompanyAutoError();
                    }
                });
    }

    /**
     * 获取认证信息
     */
    public Disposable getUserVerifyInfoRequest(final FadadaCallback callback, HashMap<String, Object> objectTreeMap) {
        // Runs without the loading dialog, so neither consumer below shows or dismisses it.
        JSONObject jsonObject = new JSONObject(objectTreeMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return ApiManager.getInstance()
                .getApi("")
                .findVerifyInfo(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String response = responseBody.string();
                        try {
                            JSONObject result = new JSONObject(response);
                            String code = result.getString("code");
                            if (StringUtils.equals(code, "200")) {
                                // Both branches pass the raw code to findVerifyInfoSuccess, so the
                                // caller decides what a non-200 code means. msg and data are never
                                // read.
                                callback.findVerifyInfoSuccess(code);
                            } else {
                                callback.findVerifyInfoSuccess(code);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Only a body that is not JSON, or that has no code key, ends here.
                            callback.findVerifyInfoError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // There is no dialog to dismiss, so the error is reported straight away.
                        callback.findVerifyInfoError();
                    }
                });
    }

    /**
     * 获取签署结果
     */
    public Disposable getSignResultInfoRequest(final FadadaCallback callback, HashMap<String, Object> objectTreeMap) {
        // Like the verification lookup, this runs without the loading dialog.
        JSONObject jsonObject = new JSONObject(objectTreeMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return ApiManager.getInstance()
                .getApi("")
                .findSignResult(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String response = responseBody.string();
                        try {
                            JSONObject result = new JSONObject(response);
                            String code = result.getString("code");
                            if (StringUtils.equals(code, "200")) {
                                // data is read only on a 200 code. A 200 body with no data key
                                // throws and goes to findSignResultInfoError, while a non-200 body
                                // never needs data.
                                String data = result.getString("data");
                                // StringUtils.isEmpty treats null and "" alike. A 200 reply whose
                                // data is "" takes the else branch, which also passes "".
                                if(!StringUtils.isEmpty(data)) {
                                    callback.findSignResultInfoSuccess(code, data);
                                }
                                else
                                {
                                    callback.findSignResultInfoSuccess(code, "");
                                }
                            }
                            else {
                                // A non-200 code passes the code with an empty data string and
                                // shows no toast, unlike the requests that use the dialog.
                                callback.findSignResultInfoSuccess(code, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Reached for a body that is not JSON, a missing code key, or a 200
                            // reply without data.
                            callback.findSignResultInfoError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from the observable, or an exception that escapes the success
                        // consumer, is reported here without touching any dialog.
                        callback.findSignResultInfoError();
                    }
                });
    }
}
