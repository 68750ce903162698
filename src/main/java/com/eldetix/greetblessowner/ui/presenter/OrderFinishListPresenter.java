/*
 * Requests one page of completed orders and hands the result to the view. getCompleteListRequest
 * shows the shared loading dialog and posts a JSON body. On a reply whose code is "200" it passes
 * the data string to getCompleteListSuccess. A different code, a parse failure inside the try, or
 * a request error each call getCompleteListError instead.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.greetblessowner.ui.view.MyOrderCompleteView;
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

public class OrderFinishListPresenter extends BasePresenter<MyOrderCompleteView, BaseActivity> {
    private Context context;
    /**
     * Created once in the constructor and reused; the text given to the first createDialog call is
     * the one shown.
     */
    private QMUITipDialog loadingDialog;

    public OrderFinishListPresenter(Context mContext) {
        context = mContext;

        int loadingType = QMUITipDialog.Builder.ICON_TYPE_LOADING;
        String text = "请求中...";
        createDialog(loadingType, text);
    }

    /**
     * Does nothing once a dialog exists, so later icon types and texts are ignored.
     */
    private void createDialog(int loadingType, String text) {
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(context).setIconType(loadingType).setTipWord(text).create();
        }
    }

    private void showLoading(int loadingType, String text) {
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            createDialog(loadingType, text);
            loadingDialog.show();
        }
    }

    /**
     * Called first in every reply and error handler so the dialog closes whatever the outcome.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void getCompleteListRequest(int num) {
        int loadingType = QMUITipDialog.Builder.ICON_TYPE_LOADING;
        String text = "请求中...";
        showLoading(loadingType, text);

        // goodsId and priceId are always sent as empty strings by this method.
        String goodsId = "";
        String priceId = "";
        int pageNo = num;
        String pageSize = "20";

        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("priceId", priceId);
        // pageNo is an int and goes out as a JSON number, while pageSize is the string "20". For
        // num 3 the body holds pageNo 3, pageSize "20" and the two empty ids.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        JSONObject jsonObject = new JSONObject(map);
        // 创建RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Disposable obs_getCompleteListRequest = ApiManager.getInstance().getApi("")
                .getOrderFinishList(requestBody)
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
                                view.getCompleteListSuccess(resultStr);
                            } else {
                                // If msg is missing, getString throws here and the catch calls
                                // getCompleteListError instead of the line below, so the view is
                                // still told once.
                                ToastUtils.showShort(jsonObject.getString("msg"));
                                view.getCompleteListError();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.getCompleteListError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        view.getCompleteListError();
                    }
                });
        disposables.add(obs_getCompleteListRequest);
    }

}
