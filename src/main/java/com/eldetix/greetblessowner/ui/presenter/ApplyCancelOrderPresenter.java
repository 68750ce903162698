/*
 * Posts goodsId, priceId and cancelReason as one JSON object and hands the reply's data string to
 * the view only when its code is "200"; any other code shows the reply's msg as a toast. A single
 * loading dialog, built in the constructor, is shown before each request and dismissed on either
 * outcome. Each subscription is added to the inherited disposables.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.greetblessowner.ui.contract.ApplyCancelOrderView;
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

/**
 * Sends the owner's cancel request for an order (ApiService.orderApplyCancel) with the chosen
 * reason, as CancelOrderPresenter sends the answer to the driver's.
 */
public class ApplyCancelOrderPresenter extends BasePresenter<ApplyCancelOrderView, BaseActivity> {
    /**
     * Built once from the constructor's Context and reused for every request this presenter sends.
     */
    private QMUITipDialog tipDialog;

    public ApplyCancelOrderPresenter(Context context) {
        tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请求中...")
                .create();
    }

    /**
     * 申请取消订单
     */
    public void applyCancelOrderRequest(String goodsId, String priceId, String cancelReason) {
        tipDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("priceId", priceId);
        params.put("cancelReason", cancelReason);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
        Disposable disposable = ApiManager.getInstance()
                .getApi("")
                .orderApplyCancel(body)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody s) throws Exception {
                        // Dismissed before parsing, so the dialog closes even if reading or
                        // parsing the body below throws.
                        tipDialog.dismiss();
                        JSONObject jsonObject = new JSONObject(s.string());
                        // getString returns a numeric code as text, so a reply with code 200 as a
                        // number still matches "200".
                        if (StringUtils.equals(jsonObject.getString("code"), "200")) {
                            view.applyCancelOrderSuccess(jsonObject.getString("data"));
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network failure only closes the dialog; the view is not called and no
                        // toast is shown.
                        tipDialog.dismiss();
                    }
                });
        disposables.add(disposable);
    }
}
