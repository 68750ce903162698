/*
 * Loads the cancellation reasons for an order and sends the owner's answer to accept or refuse
 * them. Both requests send a JSON body keyed by goodsId. One loading QMUITipDialog is built in the
 * constructor and reused: it is shown before each request and dismissed when that request's
 * response or error arrives. Responses are parsed here. A "code" of "200" passes the "data" string
 * to the view, and any other code shows the server's "msg" as a toast.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.greetblessowner.ui.contract.CancelOrderView;
import com.eldetix.logisticsbase.network.ApiManager;
import com.eldetix.logisticsbase.network.RxSchedulers;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CancelOrderPresenter extends BasePresenter<CancelOrderView, BaseActivity> {
    /**
     * Used only to build the tip dialog, so it must be a context that can host a dialog.
     */
    private Context context;
    /**
     * Built once and reused. The icon and tip word given to later createDialog or showDialog calls
     * never change an existing dialog.
     */
    private QMUITipDialog tipDialog;

    public CancelOrderPresenter(Context context) {
        this.context = context;
        createDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "请求中...");
    }

    /**
     * Returns without effect if the dialog already exists, so only the first call's iconType and
     * tipWord are used.
     */
    private void createDialog(int iconType, String tipWord) {
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(context)
                    .setIconType(iconType)
                    .setTipWord(tipWord)
                    .create();
        }
    }

    /**
     * Falls back to createDialog only when tipDialog is null. Since the constructor already builds
     * it, the arguments here normally have no effect.
     */
    private void showDialog(int iconType, String tipWord) {
        if (tipDialog != null) {
            tipDialog.show();
        } else {
            createDialog(iconType, tipWord);
            tipDialog.show();
        }

    }

    private void dismissDialog() {
        if (tipDialog != null)
            tipDialog.dismiss();
    }

    /**
     * 获取取消原因数据
     */
    public void getCancelOrderReason(String goodsId) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "请求中...");
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        // The map becomes a one-field object such as {"goodsId":"G1"}, which is sent as the body
        // with content type application/json.
        JSONObject jsonObject = new JSONObject(params);
        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());

        Disposable disposable = ApiManager.getInstance()
                .getApi("")
                .getCancelOrderReason(body)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody s) throws Exception {
                        dismissDialog();
                        // string() consumes the body stream, so it is read once into a local
                        // string and parsed from that.
                        String string = s.string();
                        JSONObject jsonObject = null;
                        // A missing "code", "data" or "msg" key makes getString throw. That lands
                        // in the catch below and reports getCancelOrderReasonError, the same as a
                        // network failure.
                        try {
                            jsonObject = new JSONObject(string);
                            if (StringUtils.equals(jsonObject.getString("code"), "200")) {
                                String data = jsonObject.getString("data");
                                view.getCancelOrderReasonSuccess(data);
                            }else{
                                // A non-200 code only shows a toast; the view gets neither a
                                // success nor an error callback.
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.getCancelOrderReasonError();

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        // Covers transport failures and exceptions from the stream before the
                        // consumer runs. The dialog is closed first so it never stays on screen.
                        view.getCancelOrderReasonError();

                    }
                });
        disposables.add(disposable);
    }

    /**
     * 接受或者拒绝取消原因
     */
    public void acceptCancelReasonRequest(String goodsId, String status) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "请求中...");
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        // status is sent as given and is also used after the response to pick which view callback
        // to call.
        params.put("status", status);
        JSONObject jsonObject = new JSONObject(params);
        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Disposable disposable = ApiManager.getInstance()
                .getApi("")
                .acceptCancelReason(body)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody s) throws Exception {
                        dismissDialog();
                        String string = s.string();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(string);
                            if (StringUtils.equals(jsonObject.getString("code"), "200")) {
                                String data = jsonObject.getString("data");
                                // A status of "2" routes to acceptCancelOrderSuccess, and any
                                // other status value routes to refuseCancelOrderSuccess.
                                if (StringUtils.equals(status, "2")) {
                                    view.acceptCancelOrderSuccess(data);
                                } else {
                                    view.refuseCancelOrderSuccess(data);

                                }
                            }else{
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // In this method a parse failure is only printed and the view gets no
                            // callback, unlike getCancelOrderReason.
                            e.printStackTrace();

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the dialog is closed; no view method is called for a failed accept
                        // or refuse request.
                        dismissDialog();

                    }
                });
        disposables.add(disposable);

    }

}
