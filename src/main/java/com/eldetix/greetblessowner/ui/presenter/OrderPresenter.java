/*
 * Sends the order actions for one goods entry to the server and routes each reply to the view.
 * Every public method except cancelOrderExceptionRequest shows the shared loading dialog. Each
 * builds a flat JSON object of string fields, posts it, and passes the data string of a reply
 * whose code is "200" to a method-specific success callback. A different code shows the server's
 * msg as a toast. The sign-inform, cancel-exception and cancel-sign-inform requests also call an
 * error callback in that branch, in their catch block and on request errors.
 * acceptCancelReasonRequest calls one only on request errors, and the rest have none.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.greetblessowner.ui.contract.OrderActionView;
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

public class OrderPresenter extends BasePresenter<OrderActionView, BaseActivity> {
    /**
     * Kept only to build the dialog.
     */
    private Context context;
    /**
     * One dialog for all requests; nothing counts overlapping calls, so the first request to
     * finish closes it for the rest.
     */
    private QMUITipDialog loadingDialog;

    public OrderPresenter(Context mContext) {
        context = mContext;

        int loadingType = QMUITipDialog.Builder.ICON_TYPE_LOADING;
        String text = "请求中...";
        createDialog(loadingType, text);
    }

    /**
     * Does nothing once a dialog exists, so the first arguments decide its icon and text.
     */
    private void createDialog(int loadingType, String text) {
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(context).setIconType(loadingType).setTipWord(text).create();
        }
    }

    /**
     * The arguments are used only if the dialog is missing.
     */
    private void showLoading(int loadingType, String text) {
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            createDialog(loadingType, text);
            loadingDialog.show();
        }
    }

    /**
     * Called first in every reply and error handler below.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Body is {"goodsId": goodsId}. On failure the view gets no callback: a non-200 code only
     * toasts, and parse or request errors are silent apart from closing the dialog.
     */
    public void getOrderDetailRequest(String goodsId) {
        int loadingType = QMUITipDialog.Builder.ICON_TYPE_LOADING;
        String text = "请求中...";
        showLoading(loadingType, text);

        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);

        JSONObject jsonObject = new JSONObject(map);
        // 创建RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Disposable obs_orderDetailInfoRequest = ApiManager.getInstance().getApi("")
                .getOrderGoodsDetail(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody o) throws Exception {
                        // Dismissed before the body is read, so a parsing error cannot leave the
                        // dialog up.
                        dismissLoading();
                        String json = o.string();
                        try {
                            JSONObject jsonObject = new JSONObject(json);

                            // A missing code key makes getString throw, so the reply ends in the
                            // catch and is only logged.
                            if (StringUtils.equals(jsonObject.getString("code"), "200")) {
                                String resultStr = jsonObject.getString("data");
                                // The data string is handed on as raw text; nothing here parses
                                // it.
                                view.getOrderGoodsDetailSuccess(resultStr);
                            } else {
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                    }
                });
        disposables.add(obs_orderDetailInfoRequest);
    }

    /**
     * Same request and reply flow as getOrderDetailRequest, against the exception-detail call,
     * reporting to getExceptionDetailSuccess.
     */
    public void getExceptionDetailRequest(String goodsId) {
        int loadingType = QMUITipDialog.Builder.ICON_TYPE_LOADING;
        String text = "请求中...";
        showLoading(loadingType, text);

        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);

        JSONObject jsonObject = new JSONObject(map);
        // 创建RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Disposable obs_getExceptionDetailRequest = ApiManager.getInstance().getApi("")
                .getExceptionDetail(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody o) throws Exception {
                        dismissLoading();
                        String json = o.string();
                        try {
                            JSONObject jsonObject = new JSONObject(json);

                            if (StringUtils.equals(jsonObject.getString("code"), "200")) {
                                // getString throws if "data" is absent, which sends a 200 reply
                                // into the catch.
                                String resultStr = jsonObject.getString("data");
                                view.getExceptionDetailSuccess(resultStr);
                            } else {
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                    }
                });
        disposables.add(obs_getExceptionDetailRequest);
    }

    /**
     * informType is fixed at "1". cancelOrderSignInformRequest sends the same three fields with
     * "2" through a different call.
     */
    public void orderSignInformRequest(String goodsId, String priceId) {
        int loadingType = QMUITipDialog.Builder.ICON_TYPE_LOADING;
        String text = "请求中...";
        showLoading(loadingType, text);

        String informType = "1";

        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("priceId", priceId);
        map.put("informType", informType);

        JSONObject jsonObject = new JSONObject(map);
        // 创建RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Disposable obs_informBossSignRequest = ApiManager.getInstance().getApi("")
                .orderSignInform(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody o) throws Exception {
                        dismissLoading();
                        String json = o.string();
                        try {
                            JSONObject jsonObject = new JSONObject(json);

                            // Only the exact string "200" counts as success; every other code
                            // takes the error branch.
                            if (StringUtils.equals(jsonObject.getString("code"), "200")) {
                                String resultStr = jsonObject.getString("data");
                                view.orderSignInformSuccess(resultStr);
                            } else {
                                // The error callback runs before the toast. If msg is missing, the
                                // getString below throws and the catch calls orderSignInformError
                                // a second time.
                                view.orderSignInformError();
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.orderSignInformError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        view.orderSignInformError();
                    }
                });
        disposables.add(obs_informBossSignRequest);
    }

    /**
     * Shows no loading dialog, yet each completion path calls dismissLoading. That closes the
     * shared dialog if another request of this presenter has it open.
     */
    public void cancelOrderExceptionRequest(String goodsId) {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);

        JSONObject jsonObject = new JSONObject(map);
        // 创建RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Disposable obs_informcancelOrderExceptionRequest = ApiManager.getInstance().getApi("")
                .orderCancelException(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody o) throws Exception {
                        dismissLoading();
                        String json = o.string();
                        try {
                            JSONObject jsonObject = new JSONObject(json);

                            if (StringUtils.equals(jsonObject.getString("code"), "200")) {
                                String resultStr = jsonObject.getString("data");
                                view.cancelOrderExceptionSuccess(resultStr);
                            } else {
                                ToastUtils.showShort(jsonObject.getString("msg"));
                                // Called after the toast, so a missing msg skips this line and the
                                // catch reports the error instead, once.
                                view.cancelOrderExceptionError();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.cancelOrderExceptionError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        view.cancelOrderExceptionError();
                    }
                });
        disposables.add(obs_informcancelOrderExceptionRequest);
    }

    /**
     * Sends goodsId and priceId. Success goes to getGoodsPriceDetailSuccess; failures reach the
     * view only as a toast for a non-200 code.
     */
    public void getGoodesPriceDetailRequest(String goodsId, String priceId) {
        int loadingType = QMUITipDialog.Builder.ICON_TYPE_LOADING;
        String text = "请求中...";
        showLoading(loadingType, text);

        // Both ids go into a String map, so each is sent as a JSON string even when it holds only
        // digits.
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("priceId", priceId);

        JSONObject jsonObject = new JSONObject(map);
        // 创建RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Disposable obs_getGoodesPriceDetailRequest = ApiManager.getInstance().getApi("")
                .getGoodsPriceDetail(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody o) throws Exception {
                        dismissLoading();
                        String json = o.string();
                        try {
                            JSONObject jsonObject = new JSONObject(json);

                            if (StringUtils.equals(jsonObject.getString("code"), "200")) {
                                String resultStr = jsonObject.getString("data");
                                view.getGoodsPriceDetailSuccess(resultStr);
                            } else {
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                    }
                });
        disposables.add(obs_getGoodesPriceDetailRequest);
    }

    /**
     * acceptState is sent as status and also picks the success callback. For example, "2" leads to
     * acceptCancelOrderSuccess, while "3" or any other value leads to refuseCancelOrderSuccess.
     */
    public void acceptCancelReasonRequest(String goodsId, String acceptState) {
        int loadingType = QMUITipDialog.Builder.ICON_TYPE_LOADING;
        String text = "请求中...";
        showLoading(loadingType, text);

        String status = acceptState;

        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("status", status);

        JSONObject jsonObject = new JSONObject(map);
        // 创建RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Disposable obs_acceptCancelReasonRequest = ApiManager.getInstance().getApi("")
                .acceptCancelReason(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody o) throws Exception {
                        dismissLoading();
                        String json = o.string();
                        try {
                            JSONObject jsonObject = new JSONObject(json);

                            if (StringUtils.equals(jsonObject.getString("code"), "200")) {
                                String resultStr = jsonObject.getString("data");
                                // Compares the method's own acceptState, not anything from the
                                // reply, so the branch is fixed by the caller's argument.
                                if (StringUtils.equals(acceptState, "2")) {
                                    view.acceptCancelOrderSuccess(resultStr);
                                } else {
                                    view.refuseCancelOrderSuccess(resultStr);
                                }
                            } else {
                                // A non-200 code only toasts; neither this branch nor the catch
                                // calls an error callback.
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        // Request errors here go to cancelOrderExceptionError, the same callback
                        // cancelOrderExceptionRequest uses.
                        view.cancelOrderExceptionError();
                    }
                });
        disposables.add(obs_acceptCancelReasonRequest);
    }

    /**
     * informType is fixed at "2"; the reply handling matches orderSignInformRequest, with its own
     * success and error callbacks.
     */
    public void cancelOrderSignInformRequest(String goodsId, String priceId) {
        int loadingType = QMUITipDialog.Builder.ICON_TYPE_LOADING;
        String text = "请求中...";
        showLoading(loadingType, text);

        String informType = "2";

        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("priceId", priceId);
        map.put("informType", informType);

        JSONObject jsonObject = new JSONObject(map);
        // 创建RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Disposable obs_cancelOrderSignInformRequest = ApiManager.getInstance().getApi("")
                .cancelOrderSignInform(requestBody)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody o) throws Exception {
                        dismissLoading();
                        String json = o.string();
                        try {
                            JSONObject jsonObject = new JSONObject(json);

                            if (StringUtils.equals(jsonObject.getString("code"), "200")) {
                                String resultStr = jsonObject.getString("data");
                                view.cancelOrderSignInformSuccess(resultStr);
                            } else {
                                // Runs before the toast, so a missing msg makes the catch call
                                // cancelOrderSignInformError again.
                                view.cancelOrderSignInformError();
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.cancelOrderSignInformError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        // Request errors also reach the view, so every failure path of this method
                        // ends in cancelOrderSignInformError.
                        view.cancelOrderSignInformError();
                    }
                });
        disposables.add(obs_cancelOrderSignInformRequest);
    }

}
