/*
 * Handles the sign-for-delivery requests for MyOrderWaitSignView: a paged list of orders waiting
 * to be signed, sending or withdrawing a sign notice, and cancelling a price. Each request posts a
 * JSON body through ApiManager composed with RxSchedulers.Obs_io_main(), dismisses the one shared
 * loading dialog on reply, treats code "200" as success and otherwise toasts msg. Every failure
 * kind, whether non-200, parse error or network error, reaches a matching view error method. Each
 * Disposable joins the inherited disposables.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.greetblessowner.ui.contract.MyOrderWaitSignView;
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

public class OrderSignPresenter extends BasePresenter<MyOrderWaitSignView,BaseActivity> {

    /**
     * Context the dialog is built from.
     */
    private Context hostContext;
    /**
     * One dialog serves every request of this presenter, and each reply closes it.
     */
    private QMUITipDialog loadingDialog;
    /**
     * hostContext is assigned first because createLoadingDialog reads it.
     */
    public OrderSignPresenter(Context context){
        this.hostContext=context;
        createLoadingDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"请求中...");
    }

    /**
     * Builds the dialog only if none exists yet.
     */
    private void createLoadingDialog(int type,String text){
        if (loadingDialog==null){
            loadingDialog=new QMUITipDialog.Builder(hostContext)
                    .setIconType(type)
                    .setTipWord(text)
                    .create();
        }
    }

    /**
     * type and text are only used when the dialog has to be created here.
     */
    private void showLoadingDialog(int type,String text){
        if (loadingDialog!=null){
            loadingDialog.show();
        }else {
            createLoadingDialog(type,text);
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was ever created.
     */
    private void dismissLoadingDialog(){
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    /**
     * Unlike the other requests here, this one does not show the dialog, yet its reply still
     * dismisses the shared dialog, which also hides one opened by another request of this
     * presenter that is still pending. pageNo goes out as a number and pageSize as the text "20",
     * with goodsId and priceId empty.
     */
    public void getWaitSignListRequest(int pageNo){
        Map<String,Object> map=new HashMap<>();
        map.put("goodsId","");
        map.put("priceId","");
        map.put("pageNo",pageNo);
        map.put("pageSize","20");
        JSONObject param=new JSONObject(map);
        RequestBody body  = RequestBody.create(
                MediaType.parse("application/json"), param.toString());
        Disposable disposable=ApiManager.getInstance().getApi("").getWaitSignList(body)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        dismissLoadingDialog();
                        String resultStr=responseBody.string();
                        JSONObject jsonObject=null;
                        try {
                            jsonObject=new JSONObject(resultStr);
                            String code=jsonObject.getString("code");
                            if (StringUtils.equals(code,"200")){
                                String data=jsonObject.getString("data");
                                // A 200 reply without a data field throws at getString, and the
                                // catch then calls getWaitSignListError.
                                view.getWaitSignListSuccess(data);
                            }else {
                                String msg=jsonObject.getString("msg");
                                ToastUtils.showShort(msg);
                                view.getWaitSignListError();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.getWaitSignListError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        view.getWaitSignListError();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Sends goodsId, priceId and informType "1"; success passes the data text to
     * orderSignInformSuccess.
     */
    public void orderSignInformRequest(String goodsId,String priceId){
        showLoadingDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"请求中...");
        Map<String,Object> map=new HashMap<>();
        map.put("goodsId",goodsId);
        map.put("priceId",priceId);
        map.put("informType","1");
        JSONObject param=new JSONObject(map);
        RequestBody body  = RequestBody.create(
                MediaType.parse("application/json"), param.toString());
        Disposable disposable=ApiManager.getInstance().getApi("").orderSignInform(body)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        dismissLoadingDialog();
                        String resultStr=responseBody.string();
                        JSONObject jsonObject=null;
                        try {
                            jsonObject=new JSONObject(resultStr);
                            String code=jsonObject.getString("code");
                            if (StringUtils.equals(code,"200")){
                                String data=jsonObject.getString("data");
                                view.orderSignInformSuccess(data);
                            }else {
                                // The error callback runs before msg is read, so if msg is missing
                                // the view hears orderSignInformError once here and once more from
                                // the catch after getString throws.
                                view.orderSignInformError();
                                String msg=jsonObject.getString("msg");
                                ToastUtils.showShort(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.orderSignInformError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        view.orderSignInformError();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Sends the same body as orderSignInformRequest, informType "1" included, but to
     * cancelOrderSignInform, and reports through the cancelOrderSignInform callbacks.
     */
    public void cancelOrderSignInformRequest(String goodsId,String priceId){
        showLoadingDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"请求中...");
        Map<String,Object> map=new HashMap<>();
        map.put("goodsId",goodsId);
        map.put("priceId",priceId);
        map.put("informType","1");
        JSONObject param=new JSONObject(map);
        RequestBody body  = RequestBody.create(
                MediaType.parse("application/json"), param.toString());
        Disposable disposable=ApiManager.getInstance().getApi("").cancelOrderSignInform(body)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        dismissLoadingDialog();
                        String resultStr=responseBody.string();
                        JSONObject jsonObject=null;
                        try {
                            jsonObject=new JSONObject(resultStr);
                            String code=jsonObject.getString("code");
                            if (StringUtils.equals(code,"200")){
                                String data=jsonObject.getString("data");
                                view.cancelOrderSignInformSuccess(data);
                            }else {
                                // As in orderSignInformRequest, a missing msg leads to
                                // cancelOrderSignInformError being called twice, here and in the
                                // catch.
                                view.cancelOrderSignInformError();
                                String msg=jsonObject.getString("msg");
                                ToastUtils.showShort(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.cancelOrderSignInformError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        view.cancelOrderSignInformError();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Sends only goodsId and priceId, with no informType, to orderCancelPrice.
     */
    public void cancelOrderPriceRequest(String goodsId,String priceId){
        showLoadingDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"请求中...");
        Map<String,Object> map=new HashMap<>();
        map.put("goodsId",goodsId);
        map.put("priceId",priceId);

        JSONObject param=new JSONObject(map);
        RequestBody body  = RequestBody.create(
                MediaType.parse("application/json"), param.toString());
        Disposable disposable=ApiManager.getInstance().getApi("").orderCancelPrice(body)
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        dismissLoadingDialog();
                        String resultStr=responseBody.string();
                        JSONObject jsonObject=null;
                        try {
                            jsonObject=new JSONObject(resultStr);
                            String code=jsonObject.getString("code");
                            if (StringUtils.equals(code,"200")){
                                String data=jsonObject.getString("data");
                                view.cancelOrderPriceSuccess(data);
                            }else {
                                // The error callback comes first, so a reply with no msg field
                                // still notifies the view before getString throws into the catch,
                                // which calls cancelOrderPriceError again.
                                view.cancelOrderPriceError();
                                String msg=jsonObject.getString("msg");
                                ToastUtils.showShort(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.cancelOrderPriceError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        view.cancelOrderPriceError();
                    }
                });
        disposables.add(disposable);
    }

}
