/*
 * Backs a list of commonly used goods sources. getOrderList fetches one page, setList binds each
 * record into a row, and the row's controls either delete the entry or open the add-goods screen
 * prefilled with that record. copyGoodsSrc and deleteGoodsSrc each post a one-field JSON body and
 * report through the inherited view. All requests run on the io scheduler, deliver callbacks on
 * the main thread and register their Disposable in the inherited disposables collection. Row
 * binding often sets the same view more than once, so the last matching setText call decides what
 * is shown.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.clickdelay.hook.ViewClickDelay;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.contract.CommonGoodsSourceView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.paramvo.PageParamVo;
import com.eldetix.network.api.GoodsService;
import com.eldetix.network.vo.SendingOrdersVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.callback.ApiObserver;
import com.valsavan.base.api.callback.ResultCallback;
import com.valsavan.base.api.network.NetworkClient;
import com.valsavan.base.util.Logger;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class GoodsSrcPresenter2 extends BasePresenter<CommonGoodsSourceView, BaseActivity> {

    /**
     * Requests one page with a fixed page size of 10; the page number is sent as given, so the
     * caller keeps track of paging.
     */
    public void getOrderList(int pageNo) {
        PageParamVo pageParamVo = new PageParamVo();
        pageParamVo.setPageNo(pageNo);
        pageParamVo.setPageSize(10);
        // commonGoodsList takes the page object directly, while the copy and delete requests send
        // a hand-built JSON body.
        NetworkClient.createService(GoodsService.class).commonGoodsList(pageParamVo)
                .map(new LogisStatusFunc<SendingOrdersVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<SendingOrdersVo>(new ResultCallback<SendingOrdersVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SendingOrdersVo sendingOrdersVo) {
                        // The page result reaches the view only while it is attached.
                        if (view != null) {
                            view.getOrderList(sendingOrdersVo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        // getOrderListFailure is called for every error type, before the toast
                        // text is chosen.
                        view.getOrderListFailure();
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = apiException.getLogisStatusVo();
                            if (logisStatusVo == null || logisStatusVo.getMsg() == null) {
                                view.showToast("常发货源列表获取失败");
                            } else {
                                view.showToast(logisStatusVo.getMsg());
                            }
                        } else {
                            view.showToast("常发货源列表获取失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * Binds one goods-source record. The start and end views first get the raw addresses, and
     * these stay shown whenever the reformatting below does not apply. Each side reformats its
     * city name if that is non-empty and otherwise its address, but only when the chosen string
     * contains "-". So a non-empty city name without "-" leaves the raw address on screen, not the
     * city name.
     */
    public void setList(GeneralRecyclerViewHolder holder, final SendingOrdersVo.RecordsBean recordsBean, int index, List<Object> payloads) {
        String startAddress = recordsBean.getStartAddress();
        String endAddress = recordsBean.getEndAddress();
        holder.setText(R.id.tvCityStart, startAddress);
        holder.setText(R.id.tvCityEnd, endAddress);
        // Drop the first "-" part; a "市辖区" second part is shown as the first part instead
        if (StringUtils.isEmpty(recordsBean.getStartCityName())) {
            // Example: "广东省-深圳市-南山区" splits into three parts and becomes " 深圳市 南山区", and
            // "北京市-市辖区-朝阳区" becomes " 北京市 朝阳区". Every kept part is prefixed with a space, so the
            // result always starts with one.
            if (startAddress.contains("-")) {
                String[] split = startAddress.split("-");
                if (split.length > 1) {
                    String set = "";
                    for (int i = 1; i < split.length; i++) {
                        if (StringUtils.equals(split[i], "市辖区") && 1 == i) {
                            set += " " + split[0];
                        } else {
                            set += " " + split[i];
                        }
                    }
                    holder.setText(R.id.tvCityStart, set);
                }
            }
        } else {
            // The city name goes through the same loop as the address, writing to the same view.
            String startCityName = recordsBean.getStartCityName();
            if (startCityName.contains("-")) {
                String[] split = startCityName.split("-");
                if (split.length > 1) {
                    String set = "";
                    for (int i = 1; i < split.length; i++) {

                        if (StringUtils.equals(split[i], "市辖区") && 1 == i) {
                            set += " " + split[0];
                        } else {
                            set += " " + split[i];
                        }
                    }
                    holder.setText(R.id.tvCityStart, set);
                }


            }
        }


        // The end side repeats the same rule with the end city name and end address, writing to
        // tvCityEnd.
        if (StringUtils.isEmpty(recordsBean.getEndCityName())) {
            if (endAddress.contains("-")) {
                String[] split1 = endAddress.split("-");
                if (split1.length > 1) {
                    String set = "";
                    for (int i = 1; i < split1.length; i++) {
                        if (StringUtils.equals(split1[i], "市辖区") && 1 == i) {
                            set += " " + split1[0];
                        } else {
                            set += " " + split1[i];
                        }
                    }
                    holder.setText(R.id.tvCityEnd, set);
                }
            }
        } else {
            String endCityName = recordsBean.getEndCityName();
            if (endCityName.contains("-")) {
                String[] split = endCityName.split("-");
                if (split.length > 1) {
                    String set = "";
                    for (int i = 1; i < split.length; i++) {
                        if (StringUtils.equals(split[i], "市辖区") && 1 == i) {
                            set += " " + split[0];
                        } else {
                            set += " " + split[i];
                        }
                    }
                    holder.setText(R.id.tvCityEnd, set);
                }
            }
        }


        // Each info line is hidden only when all of its source fields are empty, so text set below
        // never lands in a hidden view.
        if (TextUtils.isEmpty(recordsBean.getVehicleLengthDesc()) &&
                TextUtils.isEmpty(recordsBean.getVehicleTypeDesc())) {
            holder.getChildView(R.id.tvCarInfo).setVisibility(View.GONE);
        } else {
            holder.getChildView(R.id.tvCarInfo).setVisibility(View.VISIBLE);
        }


        if (TextUtils.isEmpty(recordsBean.getCargoVolume()) &&
                TextUtils.isEmpty(recordsBean.getCargoWeight()) &&
                TextUtils.isEmpty(recordsBean.getGoodsNameDesc())) {
            holder.getChildView(R.id.tvGoodsInfo).setVisibility(View.GONE);
        } else {
            holder.getChildView(R.id.tvGoodsInfo).setVisibility(View.VISIBLE);
        }

        // The three vehicle checks run in order and overwrite one another, so the last match wins.
        // Length "6.8" alone gives "6.8米", type "平板" alone gives "平板", and both together give "平板
        // 6.8米".
        if (!TextUtils.isEmpty(recordsBean.getVehicleLengthDesc())) {
            holder.setText(R.id.tvCarInfo, recordsBean.getVehicleLengthDesc() + "米");
        }
        if (!TextUtils.isEmpty(recordsBean.getVehicleTypeDesc())) {
            holder.setText(R.id.tvCarInfo, recordsBean.getVehicleTypeDesc());
        }
        if (!TextUtils.isEmpty(recordsBean.getVehicleTypeDesc()) && !TextUtils.isEmpty(recordsBean.getVehicleLengthDesc())) {

            holder.setText(R.id.tvCarInfo, recordsBean.getVehicleTypeDesc() + " " + recordsBean.getVehicleLengthDesc() + "米");
        }


        // Goods text follows the same last-match-wins order and ends with the fullest combination.
        // Volume "3" with weight "2" gives "3方/2吨", volume with a goods name gives "3方/name",
        // weight with a name gives "2吨/name", and all three give "3方/2吨/name".
        if (!TextUtils.isEmpty(recordsBean.getCargoVolume())) {
            holder.setText(R.id.tvGoodsInfo, recordsBean.getCargoVolume() + "方");
        }

        if (!TextUtils.isEmpty(recordsBean.getCargoWeight())) {
            holder.setText(R.id.tvGoodsInfo, recordsBean.getCargoWeight() + "吨");
        }

        if (!TextUtils.isEmpty(recordsBean.getCargoWeight()) && !TextUtils.isEmpty(recordsBean.getCargoVolume())) {
            holder.setText(R.id.tvGoodsInfo, recordsBean.getCargoVolume() + "方/" + recordsBean.getCargoWeight() + "吨");
        }

        if (!TextUtils.isEmpty(recordsBean.getCargoVolume()) && !TextUtils.isEmpty(recordsBean.getGoodsNameDesc())) {
            holder.setText(R.id.tvGoodsInfo, recordsBean.getCargoVolume() + "方/" + recordsBean.getGoodsNameDesc());
        }

        if (!TextUtils.isEmpty(recordsBean.getCargoWeight()) && !TextUtils.isEmpty(recordsBean.getGoodsNameDesc())) {
            holder.setText(R.id.tvGoodsInfo, recordsBean.getCargoWeight() + "吨/" + recordsBean.getGoodsNameDesc());
        }

        if (!TextUtils.isEmpty(recordsBean.getCargoWeight())
                && !TextUtils.isEmpty(recordsBean.getGoodsNameDesc())
                && !TextUtils.isEmpty(recordsBean.getCargoVolume())) {
            holder.setText(R.id.tvGoodsInfo, recordsBean.getCargoVolume() + "方/" + recordsBean.getCargoWeight() + "吨/" + recordsBean.getGoodsNameDesc());
        }
        // The publish time is shown exactly as the record supplies it, without formatting.
        holder.setText(R.id.tvDate, recordsBean.getPublishTime());
        View tvDelete = holder.getChildView(R.id.tvDelete);

        ViewClickDelay.hookView(tvDelete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener captures this row's record, so the delete request uses that
                // record's goodsCollectionId rather than the row position.
                deleteGoodsSrc(recordsBean.getGoodsCollectionId());
            }
        });


        View tvOneMore = holder.getChildView(R.id.tvOneMore);

        ViewClickDelay.hookView(tvOneMore);
        tvOneMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-goods screen by its route path. It passes the whole record as the
                // serializable extra "goodsBean" and sets the boolean extra "isAgainAdd" to true.
                ARouter.getInstance()
                        .build("/owner/AddGoodsSrcActivity")
                        .withSerializable("goodsBean", recordsBean)
                        .withBoolean("isAgainAdd", true)
                        .navigation();

            }
        });

    }

    /**
     * Sends {"goodsId": id} as a JSON body. On success, or on code DATA_IS_NULL, the view's copayGoodsSrc
     * callback runs.
     */
    public void copyGoodsSrc(String goodsId) {

        // Builds a one-key JSON body and logs it under "copyGoodsSrc:" before sending it.
        Map<String, String>  params = new HashMap<>();
        params.put("goodsId",goodsId);
        JSONObject paramObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramObject.toString());
        Logger.error("copyGoodsSrc:", paramObject.toString());
        NetworkClient.createService(GoodsService.class).copyGoodsSrc(body)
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
                        view.copayGoodsSrc();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = apiException.getLogisStatusVo();
                            // code DATA_IS_NULL is handled like a successful copy
                            if (apiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                view.copayGoodsSrc();
                            } else if (logisStatusVo == null || logisStatusVo.getMsg() == null) {
                                // Any remaining API error shows the server's status message when
                                // present and "货源添加失败" otherwise; an error that is not a
                                // LogisApiException always shows that fallback.
                                view.showToast("货源添加失败");
                            } else {
                                view.showToast(logisStatusVo.getMsg());
                            }
                        } else {
                            view.showToast("货源添加失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).showProgress(true));
    }

    /**
     * Removes one common goods source by posting {"goodsCollectionId": id} as JSON, and calls
     * deleteCommonGoodsSrc on the view on success. The row's delete control calls this with its
     * bound record's id.
     */
    public void deleteGoodsSrc(String goodsCollectionId) {
        Map<String, String>  params = new HashMap<>();
        params.put("goodsCollectionId",goodsCollectionId);
        JSONObject paramObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), paramObject.toString());
        Logger.error("deleteCommonGoods:", paramObject.toString());
        NetworkClient.createService(GoodsService.class).deleteCommonGoods(body)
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
                        view.deleteCommonGoodsSrc();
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
                                view.deleteCommonGoodsSrc();
                            } else if (logisStatusVo == null || logisStatusVo.getMsg() == null) {
                                // Any remaining API error shows the server's status message if one
                                // is present and "删除常用货源失败" otherwise; other error types always
                                // show that fallback.
                                view.showToast("删除常用货源失败");
                            } else {
                                view.showToast(logisStatusVo.getMsg());
                            }
                        } else {
                            view.showToast("删除常用货源失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).showProgress(true));
    }
}
