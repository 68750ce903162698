/*
 * Presenter that creates a WeChat payment order and queries its status, reporting each outcome to
 * a WxPayView. Both requests go through WalletApiClient's API and are composed with
 * RxSchedulers.Obs_io_main before subscribing. Their Disposables go into the base class's
 * disposables. The two calls share one QMUITipDialog field. createOrderRequest always builds and
 * shows a new dialog, while wxQueryPayStatus reuses an existing one. The dialog is dismissed on
 * code 200 or on an error.
 */
package com.eldetix.module_wallet.ui.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.logisticsbase.network.RxSchedulers;
import com.eldetix.module_wallet.network.WalletApi;
import com.eldetix.module_wallet.network.WalletApiClient;
import com.eldetix.module_wallet.ui.pay.WxPayView;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class PayDownPaymentPresenter extends BasePresenter<WxPayView, BaseActivity> {

    /**
     * Used only to build the loading dialog.
     */
    private Context context;
    /**
     * Shared by both requests. Once either call has created it, wxQueryPayStatus reuses it instead
     * of building another.
     */
    private QMUITipDialog tipDialog;

    public PayDownPaymentPresenter(Context context) {
        this.context = context;
    }

    /**
     * Shows a loading dialog, posts the order as JSON and hands the raw response text to the view.
     * The dialog is dismissed on both success and error, and an error is passed to the view.
     */
    public void createOrderRequest(String userId){
        tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create();
        tipDialog.show();
        
        // Every value is a string, amount included, and the map is sent as one JSON object body.
        Map<String, String> params = new HashMap<>();
        WalletApi api = WalletApiClient.getInstance().getApi("");
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("payChannel", "wechat");
        params.put("businessType", "充值");
        params.put("description", "充值");
        params.put("amount", "1");
        params.put("userId", userId);

        // fastjson turns the flat map into a single JSON object, sent with an application/json
        // UTF-8 content type.
        String jstr = JSON.toJSONString(params);
        Disposable disposable = api.wxPayCreateOrder(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jstr))
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody mFresponseBody) throws Exception {
                        tipDialog.dismiss();
                        // string() reads the whole body, and the text goes to the view unparsed.
                        String jsonStr = mFresponseBody.string();
                        view.createWxOrderSuccess(jsonStr);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tipDialog.dismiss();
                        view.createWxOrderFailure();
                    }
                });
        disposables.add(disposable);
    }

    //查询微信订单状态
    public void wxQueryPayOrderStatus(String orderNumber){

        // A new dialog is created and shown only when none exists yet; an existing one is used as
        // it is.
        if(tipDialog == null){
            tipDialog = new QMUITipDialog.Builder(context)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create();
            tipDialog.show();
        }
        Disposable disposable = WalletApiClient.getInstance().getApi("")
                .wxQueryPayStatus(orderNumber)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody mFresponseBody) throws Exception {
                        String s;
                        s =mFresponseBody.string();
                        // code is read as a string, so a numeric 200 in the JSON still matches
                        // "200". Any other code leaves the dialog in place.
                        JSONObject json = JSONObject.parseObject(String.valueOf(s));
                        String code = json.getString("code");
                        if ("200".equals(code)){
                            tipDialog.dismiss();
                        }
                        // The code is passed on for every parsed response, 200 or not, and the
                        // view decides what it means.
                        view.queryWxPayStatusSuccess(code);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error always dismisses the dialog before the view is told.
                        tipDialog.dismiss();
                        view.queryWxPayStatusFailure();
                    }
                });
        disposables.add(disposable);
    }
}
