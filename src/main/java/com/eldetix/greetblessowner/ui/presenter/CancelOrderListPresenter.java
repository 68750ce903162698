/*
 * Requests one page of cancelled orders and reports the result to the attached view.
 * getCancelListRequest shows a loading tip and posts a JSON body through ApiManager. On the main
 * thread it then passes either the raw data string to getCancelListSuccess or a failure to
 * getCancelListError. One tip dialog is built lazily and reused for the presenter's lifetime. The
 * subscription joins the disposables inherited from BasePresenter.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.greetblessowner.ui.view.CancelOrderListView;
import com.eldetix.logisticsbase.network.ApiManager;
import com.eldetix.logisticsbase.network.RxSchedulers;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CancelOrderListPresenter extends BasePresenter<CancelOrderListView, BaseActivity> {
    private QMUITipDialog tipDialog;
    private Context context;

    public CancelOrderListPresenter(Context context) {
        this.context = context;
    }

    /**
     * The dialog is built only on the first call and kept afterwards, so type and text passed on
     * any later call have no effect.
     */
    private void ensureTipDialog(int type, String str) {
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(context)
                    .setIconType(type)
                    .setTipWord(str)
                    .create();
        }
    }

    private void showTipDialog(int type, String str) {
        // Read into a local so the null check and the show call act on the same instance.
        QMUITipDialog tip = tipDialog;
        if (tip != null)
            tip.show();
        else {
            ensureTipDialog(type, str);
            tipDialog.show();
        }
    }

    private void dismissTipDialog() {
        QMUITipDialog tip = tipDialog;
        if (tip != null)
            tip.dismiss();
    }

    /*
    获取取消订单列表
     */
    public void getCancelListRequest(int startId){
        // Shown before the request starts; every path through the two consumers below dismisses it
        // again.
        showTipDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "请求中...");
        Map<String,Object> map = new HashMap<>();
        // Both ids are sent blank.
        map.put("goodsId","");
        map.put("priceId","");
        // pageNo keeps its int type while pageSize goes out as the string "20", so for startId 3
        // the body carries pageNo 3 and pageSize "20".
        map.put("pageNo",startId);
        map.put("pageSize","20");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Disposable disposable = ApiManager.getInstance().getApi("").getOrderCancelList(body)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody cmsResultEntity) throws Exception {
                        // Dismissed before parsing so the tip closes on success, on a server error
                        // and on a parse failure alike.
                        dismissTipDialog();
                        String result = cmsResultEntity.string();
                        try{
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            // Only the code "200" counts as success, and the data field is handed
                            // over as an unparsed string for the view to decode.
                            if (StringUtils.equals(code,"200")) {
                                String resultData = jsonObject.getString("data");
                                view.getCancelListSuccess(resultData);
                            } else {
                                // For any other code the server's msg is toasted before the view
                                // is told of the failure.
                                ToastUtils.showShort(jsonObject.getString("msg"));
                                view.getCancelListError();
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                            view.getCancelListError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissTipDialog();
                        // Network and transport errors skip parsing and go straight to the view's
                        // error callback.
                        view.getCancelListError();
                    }
                });
        disposables.add(disposable);
    }
}
