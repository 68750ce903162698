/*
 * Handles the exception-order requests for MyOrderInTransitView: a paged list query, cancelling an
 * order exception, and accepting or refusing a cancellation. Each request shows the presenter's
 * one shared loading dialog, posts a JSON body through ApiManager composed with
 * RxSchedulers.Obs_io_main(), and on reply dismisses the dialog, treats code "200" as success and
 * otherwise toasts msg. The list and cancel requests report every failure kind through a view
 * error method, while the accept/refuse request reports only network errors that way. Each
 * Disposable joins the inherited disposables.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.greetblessowner.ui.contract.MyOrderInTransitView;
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

public class OrderExceptionPresenter extends BasePresenter<MyOrderInTransitView,BaseActivity> {
    private Context hostContext;
    /**
     * Shared by all requests here, so whichever reply arrives first closes it.
     */
    private QMUITipDialog loadingDialog;
    /**
     * The dialog is built right away from the context, so later show calls find it ready.
     */
    public OrderExceptionPresenter(Context context){
        this.hostContext=context;
        createLoadingDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"请求中...");
    }

    /**
     * Creates the dialog only once; later type or text arguments are ignored while it exists.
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
     * Creates the dialog on demand if the constructor's one was never built, then shows it.
     */
    private void showLoadingDialog(int type,String text){
        if (loadingDialog!=null){
            loadingDialog.show();
        }else {
            createLoadingDialog(type,text);
            loadingDialog.show();
        }
    }

    private void dismissLoadingDialog(){
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends pageNo as a number and pageSize as the text "20", with goodsId and priceId empty;
     * pageNo 2, for example, sends pageNo 2 and pageSize "20". A non-200 reply, a parse failure
     * and a network error each call getTransListError.
     */
    public void getTransListRequest(int pageNo){
        showLoadingDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"请求中...");
        Map<String,Object> map=new HashMap<>();
        map.put("goodsId","");
        map.put("priceId","");
        map.put("pageNo",pageNo);
        map.put("pageSize","20");
        JSONObject param=new JSONObject(map);
        RequestBody body  = RequestBody.create(
                MediaType.parse("application/json"), param.toString());
        Disposable disposable=ApiManager.getInstance().getApi("").getTransList(body)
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
                                // A 200 reply without a data field throws at getString, so the
                                // catch reports getTransListError.
                                view.getTransListSuccess(data);
                            }else {
                                String msg=jsonObject.getString("msg");
                                ToastUtils.showShort(msg);
                                // A non-200 reply shows the toast and also gives the view its
                                // error callback.
                                view.getTransListError();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.getTransListError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        view.getTransListError();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Sends only goodsId; success passes the data text to cancelOrderExceptionSuccess, and every
     * failure kind calls cancelOrderExceptionError.
     */
    public void cancelOrderExceptionRequest(String goodsId){
        showLoadingDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"请求中...");
        Map<String,Object> map=new HashMap<>();
        map.put("goodsId",goodsId);
        JSONObject param=new JSONObject(map);
        RequestBody body  = RequestBody.create(
                MediaType.parse("application/json"), param.toString());
        Disposable disposable=ApiManager.getInstance().getApi("").orderCancelException(body)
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
                                view.cancelOrderExceptionSuccess(data);
                            }else {
                                String msg=jsonObject.getString("msg");
                                ToastUtils.showShort(msg);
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
                        dismissLoadingDialog();
                        view.cancelOrderExceptionError();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * status is sent as given and also picks the success callback. Non-200 replies only toast and
     * parse failures are only printed, while a network error calls cancelOrderExceptionError, the
     * same callback cancelOrderExceptionRequest uses.
     */
    public void acceptCancelReasonRequest(String goodsId,String status){
        showLoadingDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"请求中...");
        Map<String,Object> map=new HashMap<>();
        map.put("goodsId",goodsId);
        map.put("status",status);
        JSONObject param=new JSONObject(map);
        RequestBody body  = RequestBody.create(
                MediaType.parse("application/json"), param.toString());
        Disposable disposable=ApiManager.getInstance().getApi("").acceptCancelReason(body)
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
                                // Exactly "2" calls acceptCancelOrderSuccess; any other value,
                                // null included, calls refuseCancelOrderSuccess, since
                                // StringUtils.equals does not throw on null.
                                if (StringUtils.equals(status,"2")){
                                    view.acceptCancelOrderSuccess(data);
                                }else {
                                    view.refuseCancelOrderSuccess(data);
                                }

                            }else {
                                String msg=jsonObject.getString("msg");
                                ToastUtils.showShort(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        view.cancelOrderExceptionError();
                    }
                });
        disposables.add(disposable);
    }

}
