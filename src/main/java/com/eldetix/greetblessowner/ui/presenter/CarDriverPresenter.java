/*
 * Loads the data behind a list of drivers: the city dictionary, dictionary entries by type, and
 * paged driver lists filtered by route and vehicle. It also binds each driver row and removes a
 * driver when that row's delete control is tapped. Every request has the same shape: a
 * NetworkClient service call is mapped through LogisStatusFunc, runs on the io scheduler, and
 * delivers its callbacks on the Android main thread through an ApiObserver tied to the inherited
 * activity. Each Disposable goes into the inherited disposables collection, and results go back
 * through the inherited view. The three fetch requests share showFailure for errors, while
 * deletion has its own error branch.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.clickdelay.hook.ViewClickDelay;
import com.google.gson.Gson;
import com.lljjcoder.citywheel.CityParseHelper;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.helper.ImageLoader;
import com.eldetix.greetblessowner.ui.contract.CarDriverView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.paramvo.CarListParamVo;
import com.eldetix.network.api.CarDriverService;
import com.eldetix.network.api.GoodsService;
import com.eldetix.network.vo.CarDriversVo;
import com.eldetix.network.vo.CityInfoBeanVo;
import com.eldetix.network.vo.DirctByTypeVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.callback.ApiObserver;
import com.valsavan.base.api.callback.ResultCallback;
import com.valsavan.base.api.network.NetworkClient;
import com.valsavan.base.util.Logger;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CarDriverPresenter extends BasePresenter<CarDriverView, BaseActivity> {

    /**
     * Fetches the city dictionary and loads the same list into both the CityListLoader and
     * CityParseHelper singletons before notifying the view, so those singletons are filled by the
     * time getCityDataSuccess runs. The type argument plays no part in the request; it is handed
     * back unchanged so the caller can tell which request the result answers.
     */
    public void getCityDatas(final int type) {
        NetworkClient.createService(GoodsService.class)
                .getCityDict()
                .map(new LogisStatusFunc<List<CityInfoBeanVo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<CityInfoBeanVo>>(new ResultCallback<List<CityInfoBeanVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps this subscription in the presenter's shared disposables
                        // collection, alongside every other request in this class.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<CityInfoBeanVo> cityInfos) {
                        CityListLoader.getInstance().loadCityData(cityInfos);
                        CityParseHelper.getInstance().initData(cityInfos);
                        view.getCityDataSuccess(cityInfos, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may be detached by the time an error arrives, and returning
                        // early matters because showFailure dereferences view.
                        if (view == null) {
                            return;
                        }
                        showFailure(e, "获取失败");
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).setCanceledOnTouchOutside(false).showProgress(false));
    }

    /**
     * Loads dictionary entries for one showType and passes them to dirctByTypes together with that
     * same showType, so a single view callback can tell apart several types requested in turn.
     */
    public void getDirctByType(String showType) {


        NetworkClient.createService(GoodsService.class)
                .dirctByType(showType)
                .map(new LogisStatusFunc<List<DirctByTypeVo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<DirctByTypeVo>>(new ResultCallback<List<DirctByTypeVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<DirctByTypeVo> list) {
                        view.dirctByTypes(list, showType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        showFailure(e, "获取失败");
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).showProgress(true));
    }


    /**
     * Builds the filter body for one page of drivers. vehicleLength and vehicleType are
     * comma-separated, so "4.2,6.8" becomes the list ["4.2", "6.8"]. A null or empty string leaves
     * that list unset rather than sending a list with one empty entry. The page size is fixed at
     * 10, and both county codes are passed through as given.
     */
    public void getOrderList(int pageNo,String startCountyCode, String endCountyCode, String vehicleLength, String vehicleType) {
        CarListParamVo carListParamVo = new CarListParamVo();
        if (!TextUtils.isEmpty(vehicleLength)) {
            carListParamVo.setVehicleLengthList(Arrays.asList(vehicleLength.split(",")));
        }
        if (!TextUtils.isEmpty(vehicleType)) {
            carListParamVo.setVehicleTypeList(Arrays.asList(vehicleType.split(",")));
        }
        carListParamVo.setEndCountyCode(endCountyCode);
        carListParamVo.setStartCountyCode(startCountyCode);
        carListParamVo.setPageNo(pageNo);
        carListParamVo.setPageSize(10);
        Logger.error("carList:", new Gson().toJson(carListParamVo));
        NetworkClient.createService(CarDriverService.class).carDriverList(carListParamVo)
                .map(new LogisStatusFunc<CarDriversVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CarDriversVo>(new ResultCallback<CarDriversVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CarDriversVo carDriversVo) {
                        if (view != null) {
                            view.getCarList(carDriversVo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        // The view is told of the failure before the toast is chosen, and this
                        // happens for every error type, not only API errors.
                        view.getCarListFailure();
                        showFailure(e, "熟车列表获取失败");
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).cancleable(true).showProgress(false).showUnConnectedToast(true));
    }

    /**
     * Binds one driver record to a row. The vehicle text is the length followed by "米/" and then
     * the type, so length "4.2" with type "厢式" gives "4.2米/厢式", while an empty length leaves just
     * the type. The rate, online-time and current-city fields get fixed labels rather than record
     * values. The delete listener captures this record, so a tap removes the driver by its own
     * truckCollectId.
     */
    public void setList(GeneralRecyclerViewHolder holder, final CarDriversVo.RecordsBean recordsBean, int index, List<Object> payloads) {


        holder.setText(R.id.tvCooperationCount, "合作" + recordsBean.getCooperationTimes() + "次");

        holder.setText(R.id.tvDriverName, recordsBean.getDriverName());

        holder.setText(R.id.tvCarNum, recordsBean.getTruckNo());

        String vehicle = TextUtils.isEmpty(recordsBean.getVehicleLength()) ? "" : recordsBean.getVehicleLength() + "米/";

        holder.setText(R.id.tvCarInfo, vehicle + recordsBean.getVehicleType());

        holder.setText(R.id.tvRate, "好评率");

        holder.setText(R.id.tvTimeCount, "在线时长");

        holder.setText(R.id.tvCurrentCity, "当前城市");

        ImageView imgUserIcon = (ImageView) holder.getChildView(R.id.imgUserIcon);

        ImageLoader.loadCircle(recordsBean.getImageUrl(), imgUserIcon, R.mipmap.avatar_bg);

        View tvDelete = holder.getChildView(R.id.tvDelete);

        ViewClickDelay.hookView(tvDelete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cacelCarDriver(recordsBean.getTruckCollectId());
            }
        });


    }

    /**
     * Posts {"truckCollectId": id} as a JSON request body built from a one-entry map and logs it
     * first. On success it calls deleteCarDriver on the view.
     */
    public void cacelCarDriver(String truckCollectId) {
        Map<String, String> params = new HashMap<>();
        params.put("truckCollectId", truckCollectId);
        JSONObject paramObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramObject.toString());
        Logger.error("deleteCarDriver:", paramObject.toString());
        NetworkClient.createService(CarDriverService.class).deleteCarDriver(body)
                .map(new LogisStatusFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(new ResultCallback<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        view.deleteCarDriver();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = apiException.getLogisStatusVo();
                            // code DATA_IS_NULL is handled like a successful delete
                            if (apiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                view.deleteCarDriver();
                            } else if (logisStatusVo == null || logisStatusVo.getMsg() == null) {
                                // Any other API error shows the server's status message when one
                                // is present and falls back to "熟车删除失败" otherwise; an error that
                                // is not a LogisApiException always gets the fallback.
                                view.showToast("熟车删除失败");
                            } else {
                                view.showToast(logisStatusVo.getMsg());
                            }
                        } else {
                            view.showToast("熟车删除失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).showProgress(true));
    }

    /**
     * Picks the toast text for a failed fetch: a LogisApiException carrying a status message shows
     * that message, and anything else shows the caller's fallback text. It dereferences view, so
     * callers must check view for null first, which every caller in this class does.
     */
    private void showFailure(Throwable e, String fallback) {
        if (e instanceof LogisApiException) {
            LogisApiException apiException = (LogisApiException) e;
            LogisStatusVo logisStatusVo = apiException.getLogisStatusVo();
            if (logisStatusVo == null || logisStatusVo.getMsg() == null) {
                view.showToast(fallback);
            } else {
                view.showToast(logisStatusVo.getMsg());
            }
        } else {
            view.showToast(fallback);
        }
    }
}
