/*
 * Supports the screen for adding and editing a goods source. It loads city and province-city-area
 * address data, dictionary lists and goods requirement options, and it validates and submits the
 * goods source. It uses two request styles. Raw ResponseBody calls go through ApiManager, are
 * parsed with fastjson and show this class's own loading dialog. Typed NetworkClient calls are
 * mapped through LogisStatusFunc into an ApiObserver that shows its own progress and reports
 * through a ResultCallback. Results go to the AddGoodsSrcView. City data is also cached in the
 * CityListLoader, CityParseHelper and PcaAddressHolder singletons.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.lljjcoder.citywheel.CityParseHelper;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.greetblessowner.ui.contract.AddGoodsSrcView;
import com.eldetix.logisticsbase.constants.PcaAddressHolder;
import com.eldetix.logisticsbase.dialog.bean.PCAAddressProvinceBean;
import com.eldetix.logisticsbase.network.ApiManager;
import com.eldetix.logisticsbase.network.RxSchedulers;
import com.eldetix.network.api.GoodsService;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.paramvo.AddGoodsSrcParamVo;
import com.eldetix.network.vo.CityInfoBeanVo;
import com.eldetix.network.vo.DirctByTypeVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.NetworkClient;
import com.valsavan.base.api.callback.ApiObserver;
import com.valsavan.base.api.callback.ResultCallback;
import com.valsavan.base.util.Logger;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GoodsSrcPresenter extends BasePresenter<AddGoodsSrcView, BaseActivity> {
    /**
     * Needed only to build the tip dialog.
     */
    private Context context;
    /**
     * Shared by getCityDatasValue and getGoodsRequire. It is built once, with a loading icon and
     * no tip text.
     */
    private QMUITipDialog tipDialog;

    public GoodsSrcPresenter(Context context) {
        this.context = context;
        createDialog();

    }

    /**
     * Returns without effect if the dialog already exists, so every caller reuses the same
     * instance.
     */
    private void createDialog() {
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(context)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .create();
        }
    }

    /**
     * Rebuilds the dialog only if it is null, then shows it.
     */
    private void showDialog() {
        if (tipDialog != null) {
            tipDialog.show();
        } else {
            createDialog();
            tipDialog.show();
        }

    }

    private void dismissDialog() {
        if (tipDialog != null)
            tipDialog.dismiss();
    }

    /**
     * Sends the city dictionary request only when CityListLoader holds a null or empty list.
     * Otherwise it calls getCityDataSuccess at once without any request. type is never sent to the
     * server; it is only passed back to the view unchanged.
     */
    public void getCityDatas(int type) {
        if (CityListLoader.getInstance().getCityListData() == null || CityListLoader.getInstance().getCityListData().size() == 0) {
            ApiObserver apiObserver = new ApiObserver<>(new ResultCallback<List<CityInfoBeanVo>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(List<CityInfoBeanVo> cityInfoBeanVoList) {
                    // Both caches are filled before the view is notified, so code that runs inside
                    // getCityDataSuccess can already read them. Later calls to this method also
                    // find the list non-empty and skip the request.
                    CityListLoader.getInstance().loadCityData(cityInfoBeanVoList);
                    CityParseHelper.getInstance().initData(cityInfoBeanVoList);
                    view.getCityDataSuccess(type);
                }

                @Override
                public void onError(Throwable t) {
                    if (view == null) return;
                    // Only reached if the view is still attached. The caches stay empty, so the
                    // next call sends the request again.
                    view.showToast("获取失败");
                }

                @Override
                public void onCompleted() {

                }
            }, activity).setCanceledOnTouchOutside(false).showProgress(false);
            NetworkClient.createService(GoodsService.class)
                    .getCityDict()
                    .map(new LogisStatusFunc<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiObserver);
        } else {
            view.getCityDataSuccess(type);
        }
    }

    /**
     * Unlike getCityDatas, this always sends the "city/list" request with no cache check. It uses
     * this presenter's own dialog instead of ApiObserver progress.
     */
    public void getCityDatasValue(int type) {
        showDialog();
        disposables.add(ApiManager.getInstance().getApi("")
                .postCommentRequest("city/list")
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new io.reactivex.functions.Consumer<okhttp3.ResponseBody>() {
                    @Override
                    public void accept(okhttp3.ResponseBody s) throws Exception {
                        dismissDialog();
                        // The body is parsed with fastjson. If the code is not "200", the dialog
                        // closes but the view gets no callback and nothing is shown.
                        JSONObject jsonObject = JSONObject.parseObject(String.valueOf(s.string()));
                        if (jsonObject.getString("code").equals("200")) {
                            // "data" holds a JSON array, which the TypeReference turns into a List
                            // of PCAAddressProvinceBean. The list is stored in PcaAddressHolder
                            // before the view receives it together with type.
                            List<PCAAddressProvinceBean> listPCAAddress = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<PCAAddressProvinceBean>>() {
                            });
                            PcaAddressHolder.getInstance().setListPCAAddress(listPCAAddress);

                            view.getPCAAddressSuccess(listPCAAddress, type);
                        }
                    }

                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissDialog();
                        // The view is checked for null here because this can run after the view is
                        // detached.
                        if (view != null) view.showToast("获取失败");
                    }
                }));
    }

    /**
     * Checks the form in a fixed order and stops at the first failing field with its own toast, so
     * at most one prompt appears per call. No request is sent unless every check passes.
     */
    public void addGoodsSrc(AddGoodsSrcParamVo addGoodsSrcParamVo) {
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getStartAddress())) {
            view.showToast("请选择装货地");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getStartAddressDetail())) {
            view.showToast("请输入装货地详细地址");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getEndAddress())) {
            view.showToast("请选择卸货地");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getEndAddressDetail())) {
            view.showToast("请输入卸货地详细地址");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getGoodsName())) {
            view.showToast("请填写货源名称");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getPackageType())) {
            view.showToast("请输入包装方式");
            return;
        }
        // Volume and weight form one rule that fails only when both are empty. For example, volume
        // "" with weight "12" passes.
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getCargoVolume()) && TextUtils.isEmpty(addGoodsSrcParamVo.getCargoWeight())) {
            view.showToast("货物体积，货物重量二选一必填");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getVehicleLength())) {
            view.showToast("请选择车长");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getVehicleType())) {
            view.showToast("请选择车型");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getHangdingMode())) {
            view.showToast("请选择装卸方式");
            return;
        }

        if (TextUtils.isEmpty(addGoodsSrcParamVo.getLoadingTime())) {
            view.showToast("请选择装车时间");
            return;
        }

        if (TextUtils.isEmpty(addGoodsSrcParamVo.getUnloadTime())) {
            view.showToast("请选择卸车时间");
            return;
        }

        // Logs the whole parameter object as JSON under the tag "temp" just before it is
        // submitted.
        Logger.error("temp", new Gson().toJson(addGoodsSrcParamVo).toString());
        // ApiObserver shows progress while the request runs. The callback below splits success
        // from two kinds of error.
        ApiObserver apiObserver = new ApiObserver<>(new ResultCallback<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Object addGoodsSrcParamVo) {
                view.addGoodsSrc();
            }

            @Override
            public void onError(Throwable t) {
                if (view == null) return;
                // A LogisApiException carries the server's status. Any other Throwable, such as a
                // transport error, gets the fixed failure toast.
                if (t instanceof LogisApiException) {
                    LogisApiException apiException = (LogisApiException) t;
                    LogisStatusVo statusVo = apiException.getLogisStatusVo();
                    // Code DATA_IS_NULL is handed to the view as a successful add, the same as onNext.
                    if (apiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                        view.addGoodsSrc();
                    } else {
                        // Uses the server's message when there is one. It falls back to the fixed
                        // failure text when the exception has no status object or the status has
                        // no msg.
                        if (statusVo != null && statusVo.getMsg() != null) {
                            view.showToast(statusVo.getMsg());
                        } else {
                            view.showToast("货源添加失败");
                        }
                    }
                } else {
                    view.showToast("货源添加失败");
                }
            }

            @Override
            public void onCompleted() {

            }
        }, activity).showProgress(true);

        // The whole parameter object is passed to addGoodsSrc as the request payload.
        // LogisStatusFunc then turns the server's status into either a value for onNext or a
        // LogisApiException for onError.
        NetworkClient.createService(GoodsService.class)
                .addGoodsSrc(addGoodsSrcParamVo)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);

    }

    /**
     * Runs the same checks as addGoodsSrc, in the same order and with the same volume-or-weight
     * rule, though some prompt texts differ. It then submits through editGoodsSrc and reports
     * through the view's editGoodsSrc callback.
     */
    public void editGoodsSrc(AddGoodsSrcParamVo addGoodsSrcParamVo) {
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getStartAddress())) {
            view.showToast("请选择装货地");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getStartAddressDetail())) {
            view.showToast("请填写装货地详细地址");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getEndAddress())) {
            view.showToast("请选择收货地");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getEndAddressDetail())) {
            view.showToast("请填写卸货地详细地址");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getGoodsName())) {
            view.showToast("请填写货源名称");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getPackageType())) {
            view.showToast("请输入额包装方式");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getCargoVolume()) && TextUtils.isEmpty(addGoodsSrcParamVo.getCargoWeight())) {
            view.showToast("货物体积，货物重量二选一必填");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getVehicleLength())) {
            view.showToast("请选择车长");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getVehicleType())) {
            view.showToast("请选择车型");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getHangdingMode())) {
            view.showToast("请选择装卸方式");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getLoadingTime())) {
            view.showToast("请选择装车时间");
            return;
        }
        if (TextUtils.isEmpty(addGoodsSrcParamVo.getUnloadTime())) {
            view.showToast("请选择卸车时间");
            return;
        }
        // Logs the full payload as JSON under the tag "editGoodsSrc" before the request is built.
        Logger.error("editGoodsSrc", new Gson().toJson(addGoodsSrcParamVo).toString());
        ApiObserver apiObserver = new ApiObserver<>(new ResultCallback<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Object addGoodsSrcParamVo) {
                view.editGoodsSrc();
            }

            @Override
            public void onError(Throwable t) {
                if (view == null) return;
                // Uses the same error split as addGoodsSrc, with the fixed edit-failure text as
                // the fallback.
                if (t instanceof LogisApiException) {
                    LogisApiException apiException = (LogisApiException) t;
                    LogisStatusVo statusVo = apiException.getLogisStatusVo();
                    // As in addGoodsSrc, code DATA_IS_NULL is treated as a successful edit.
                    if (apiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                        view.editGoodsSrc();
                    } else {
                        if (statusVo != null && statusVo.getMsg() != null) {
                            view.showToast(statusVo.getMsg());
                        } else {
                            view.showToast("货源编辑失败");
                        }
                    }
                } else {
                    view.showToast("货源编辑失败");
                }
            }

            @Override
            public void onCompleted() {

            }
        }, activity).showProgress(true);

        // Uses the same parameter type and status mapping as addGoodsSrc; only the service call
        // and the view callback differ.
        NetworkClient.createService(GoodsService.class)
                .editGoodsSrc(addGoodsSrcParamVo)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);

    }

    /**
     * Loads one dictionary list from the server using type. type is passed back to the view
     * unchanged with the list, so one callback can serve several dictionary requests.
     */
    public void getDirctByType(String type) {
        ApiObserver apiObserver = new ApiObserver<>(new ResultCallback<List<DirctByTypeVo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<DirctByTypeVo> list) {
                view.dirctByTypes(list, type);
            }

            @Override
            public void onError(Throwable t) {
                if (view == null) return;
                // Unlike add and edit, this has no DATA_IS_NULL special case, so that code follows
                // the message-toast path like any other server error.
                if (t instanceof LogisApiException) {
                    LogisApiException apiException = (LogisApiException) t;
                    LogisStatusVo statusVo = apiException.getLogisStatusVo();
                    if (statusVo != null && statusVo.getMsg() != null) {
                        view.showToast(statusVo.getMsg());
                    } else {
                        view.showToast("获取失败");
                    }
                } else {
                    view.showToast("获取失败");
                }
            }

            @Override
            public void onCompleted() {

            }
        }, activity).showProgress(true);

        NetworkClient.createService(GoodsService.class)
                .dirctByType(type)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiObserver);
    }

    /**
     * Follows the same raw-body pattern as getCityDatasValue: the shared dialog is shown, fastjson
     * parses the response, and on code "200" the "data" array is read as a list of strings.
     * Nothing is cached.
     */
    public void getGoodsRequire() {
        showDialog();
        disposables.add(ApiManager.getInstance().getApi("")
                .getCommentRequest("wlGoods/getRequire")
                .compose(RxSchedulers.Obs_io_main())
                .subscribe(new io.reactivex.functions.Consumer<okhttp3.ResponseBody>() {
                    @Override
                    public void accept(okhttp3.ResponseBody s) throws Exception {
                        dismissDialog();
                        JSONObject jsonObject = JSONObject.parseObject(String.valueOf(s.string()));
                        // If the code is not "200", the dialog is closed but the view gets no
                        // callback.
                        if (jsonObject.getString("code").equals("200")) {
                            List<String> listPCAAddress = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<String>>() {
                            });
                            view.getGoodsRequireSuccess(listPCAAddress);
                        }
                    }

                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The dialog is closed before the null-checked toast, so it is dismissed
                        // even when the view is gone.
                        dismissDialog();
                        if (view != null) view.showToast("获取失败");
                    }
                }));
    }
}
