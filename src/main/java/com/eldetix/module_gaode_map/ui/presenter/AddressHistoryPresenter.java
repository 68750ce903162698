/*
 * Loads the address history shown on the address select page. getHistoryAddress puts seven string
 * parameters into a map, serializes it to a JSON request body and posts it through ApiService. A
 * loading dialog is shown before the request and dismissed in both the success and the error
 * callback. A "200" code passes the data array to the view as a list; any other code or an error
 * calls getHistoryAddressError. The subscription is added to disposables inherited from
 * BasePresenter.
 */
package com.eldetix.module_gaode_map.ui.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.logisticsbase.network.ApiManager;
import com.eldetix.logisticsbase.network.ApiService;
import com.eldetix.logisticsbase.network.RxSchedulers;
import com.eldetix.module_gaode_map.ui.history.HistoryAddressView;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class AddressHistoryPresenter extends BasePresenter<HistoryAddressView, BaseActivity> {
    private Context mContext;
    private QMUITipDialog tipDialog;

    public AddressHistoryPresenter(Context context) {
        this.mContext = context;
        // The dialog is built once from the context given by the caller and reused for every
        // request.
        createLoadingDialog();
    }

    private void createLoadingDialog() {
        tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
    }

    /**
     * 获取历史地址
     *
     * @param addressType      地址类型
     * @param startProvinceCode 起点省份编码
     * @param startCityCode    起点城市编码
     * @param startCountyCode  起点区县编码
     * @param endProvinceCode   终点省份编码
     * @param endCityCode      终点城市编码
     * @param endCountyCode    终点区县编码
     */
    public void getHistoryAddress(String addressType, String startProvinceCode, String startCityCode, String startCountyCode,
                                  String endProvinceCode, String endCityCode, String endCountyCode) {
        // Shown before the request and dismissed in both callbacks, so each call must end in one
        // of them for the dialog to close.
        tipDialog.show();
        HashMap<String, String> params = new HashMap<>();
        ApiService apiService = ApiManager.getInstance().getApi("");

        params.put("addressType", addressType);
        params.put("startProvinceCode", startProvinceCode);
        params.put("startCityCode", startCityCode);
        params.put("startCountyCode", startCountyCode);
        params.put("endProvinceCode", endProvinceCode);
        params.put("endCityCode", endCityCode);
        params.put("endCountyCode", endCountyCode);

        // The map becomes a flat JSON object, e.g. {"addressType":"1","startCityCode":"..."}, and
        // is sent as UTF-8 JSON.
        String json = JSON.toJSONString(params);

        Disposable disposable = apiService.getHistoryAddress(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        tipDialog.dismiss();
                        // The body is read as text and parsed; the code is compared as a string,
                        // so a numeric 200 also matches after getString converts it.
                        JSONObject jsonObject = JSON.parseObject(responseBody.string());
                        String code = jsonObject.getString("code");
                        if (StringUtils.equals(code, "200")) {
                            // data must be a JSON string array, e.g. ["A","B"], which yields the
                            // list [A, B] for the view.
                            String[] address = JSON.parseObject(jsonObject.getString("data"), new TypeReference<String[]>() {
                            });
                            // Arrays.asList gives a fixed-size view; the activity copies it with
                            // addAll instead of keeping it.
                            List<String> list = Arrays.asList(address);

                            view.getHistoryAddressSuccess(list);
                        } else {
                            view.getHistoryAddressError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tipDialog.dismiss();
                        view.getHistoryAddressError();
                    }
                });
        // Tracked in the presenter's disposables so the request can be disposed along with the
        // presenter.
        disposables.add(disposable);
    }
}
