/*
 * Loads the shipping history list page by page and fills each list row from one record. It also
 * saves a goods source as frequently used or copies it. getOrderList requests pages of 10 from
 * GoodsService.historyOrders and passes the result or a failure to the view. setList writes the
 * route, vehicle and cargo text into one row holder. It also sets two buttons: one calls
 * addAlwaysGoodsSrc, the other opens the add-goods screen with the record. Every request is mapped
 * through LogisStatusFunc, runs on an IO thread, returns on the main thread and adds its
 * subscription to the inherited disposables.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.hook.view.ViewHook;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.contract.OrderHistoryView;
import com.eldetix.network.api.GoodsService;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.paramvo.PageParamVo;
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

public class SendOrderHistoryPresenter extends BasePresenter<OrderHistoryView, BaseActivity> {

    public SendOrderHistoryPresenter() {
    }

    /**
     * 订单列表
     */
    public void getOrderList(final int pageNo) {
        // The page size is fixed at 10, and pageNo is sent exactly as the caller passes it.
        PageParamVo paramVo = new PageParamVo();
        paramVo.setPageNo(pageNo);
        paramVo.setPageSize(10);

        // Logs the page request as Gson JSON, showing the exact paging values sent.
        Logger.e("historyOrders:", new Gson().toJson(paramVo));

        // This observer is cancelable, shows no progress and shows no not-connected toast, unlike
        // the other requests in these presenters.
        NetworkClient.createService(GoodsService.class).historyOrders(paramVo)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ResultCallback<SendingOrdersVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SendingOrdersVo vo) {
                        // This is the only onNext in this class that checks for a detached view
                        // before delivering.
                        if (view != null) {
                            view.getOrderHistoryList(vo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        // The failure callback runs for every error, server-side or not, and
                        // before any toast is chosen.
                        view.getOrderHistoryListFailure();
                        if (e instanceof LogisApiException) {
                            LogisApiException e1 = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = e1.getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                view.showToast(logisStatusVo.getMsg());
                            } else {
                                view.showToast("发货历史列表获取失败");
                            }
                        } else {
                            view.showToast("发货历史列表获取失败");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, activity).cancleable(true).showProgress(false).showUnConnectedToast(false));

    }

    /**
     * Fills one row from record: the start and end place texts, the vehicle and cargo summaries,
     * the date, and the click handlers for the two buttons. position and payloads are not read.
     */
    public void setList(GeneralRecyclerViewHolder holder, final SendingOrdersVo.RecordsBean record, int position, List<Object> payloads) {
        //发货详细地址
        String startCity = record.getStartAddress();
        // The raw addresses are written first. Below they are replaced only when the chosen text
        // splits on "-" into at least two pieces.
        String endCity = record.getEndAddress();
        holder.setText(R.id.tvCityStart, startCity);
        holder.setText(R.id.tvCityEnd, endCity);


        // A non-empty start city name is used in place of startAddress. Either way the same
        // splitting rule applies.
        if (StringUtils.isEmpty(record.getStartCityName())) {
            if (startCity.contains("-")) {
                // split drops trailing empty strings, so "A-" gives one piece and the raw address
                // stays in place.
                String[] split = startCity.split("-");
                // The first piece is dropped and the rest are joined with a leading space each.
                // For example, "A-B-C" becomes " B C".
                if (split.length > 1) {//说明是是省市区
                    String city = "";
                    for (int i = 1; i < split.length; i++) {
                        // Only when the second piece equals 市辖区 is the first piece kept in its
                        // place. For example, "A-市辖区-C" becomes " A C"; 市辖区 at any other position
                        // is kept.
                        if (StringUtils.equals(split[i], "市辖区") && i == 1) {
                            city = city + " " + split[0];
                        } else {
                            city = city + " " + split[i];
                        }
                    }
                    holder.setText(R.id.tvCityStart, city);
                }
            }
        } else {
            String startCityName = record.getStartCityName();
            if (startCityName.contains("-")) {
                String[] split = startCityName.split("-");
                if (split.length > 1) {//说明是是省市区
                    String city = "";
                    for (int i = 1; i < split.length; i++) {
                        if (StringUtils.equals(split[i], "市辖区") && i == 1) {
                            city = city + " " + split[0];
                        } else {
                            city = city + " " + split[i];
                        }

                    }
                    // The result has a leading space, for example " B C", and it overwrites the
                    // text set from the raw address.
                    holder.setText(R.id.tvCityStart, city);
                }
            }
        }


        // The end place follows the same rules, choosing between endCityName and endAddress.
        if (StringUtils.isEmpty(record.getEndCityName())) {
            if (endCity.contains("-")) {
                String[] split = endCity.split("-");
                if (split.length > 1) {//说明是是省市区
                    String city = "";
                    for (int i = 1; i < split.length; i++) {
                        if (StringUtils.equals(split[i], "市辖区") && i == 1) {
                            city = city + " " + split[0];
                        } else {
                            city = city + " " + split[i];
                        }

                    }
                    // Overwrites the raw endAddress text set earlier.
                    holder.setText(R.id.tvCityEnd, city);
                }
            }
        } else {
            String endCityName = record.getEndCityName();
            if (endCityName.contains("-")) {
                String[] split = endCityName.split("-");
                if (split.length > 1) {//说明是是省市区
                    String city = "";
                    for (int i = 1; i < split.length; i++) {
                        if (StringUtils.equals(split[i], "市辖区") && i == 1) {
                            city = city + " " + split[0];
                        } else {
                            city = city + " " + split[i];
                        }

                    }
                    // Same joined form as above, taken from endCityName.
                    holder.setText(R.id.tvCityEnd, city);
                }
            }
        }

        // The vehicle text is hidden only when both the length and the type are empty.
        if (TextUtils.isEmpty(record.getVehicleLengthDesc()) && TextUtils.isEmpty(record.getVehicleTypeDesc())) {
            holder.getChildView(R.id.tvCarInfo).setVisibility(View.GONE);
        } else {
            holder.getChildView(R.id.tvCarInfo).setVisibility(View.VISIBLE);
        }

        // The cargo text is hidden only when volume, weight and goods name are all empty.
        if (TextUtils.isEmpty(record.getCargoVolume()) && TextUtils.isEmpty(record.getCargoWeight()) && TextUtils.isEmpty(record.getGoodsNameDesc())) {
            holder.getChildView(R.id.tvGoodsInfo).setVisibility(View.GONE);
        } else {
            holder.getChildView(R.id.tvGoodsInfo).setVisibility(View.VISIBLE);
        }

        //车长米数
        if (!TextUtils.isEmpty(record.getVehicleLengthDesc())) {
            // These writes overwrite one another, and the last matching one wins. Length alone
            // shows "length米", type alone shows the type, and both show "type length米".
            holder.setText(R.id.tvCarInfo, record.getVehicleLengthDesc() + "米");
        }
//        车型描述
        if (!TextUtils.isEmpty(record.getVehicleTypeDesc())) {
            holder.setText(R.id.tvCarInfo, record.getVehicleTypeDesc());
        }
        if (!TextUtils.isEmpty(record.getVehicleTypeDesc()) && !TextUtils.isEmpty(record.getVehicleLengthDesc())) {
            // Only when both values exist does this combined form replace what the two writes
            // above set.
            holder.setText(R.id.tvCarInfo, record.getVehicleTypeDesc() + " " + record.getVehicleLengthDesc()+"米");
        }

//        货物体积
        if (!TextUtils.isEmpty(record.getCargoVolume())) {
            // The cargo text also builds up by overwriting. With volume "3" and weight "2", it
            // goes "3方", then "2吨", then "3方/2吨". When only goodsNameDesc is set, none of these
            // writes touch tvGoodsInfo.
            holder.setText(R.id.tvGoodsInfo, record.getCargoVolume()+"方");
        }
        //        货物重量
        if (!TextUtils.isEmpty(record.getCargoWeight())) {
            holder.setText(R.id.tvGoodsInfo, record.getCargoWeight()+"吨");
        }
        if (!TextUtils.isEmpty(record.getCargoWeight()) && !TextUtils.isEmpty(record.getCargoVolume())) {
            // Volume plus weight, with no goods name, ends at this form.
            holder.setText(R.id.tvGoodsInfo, record.getCargoVolume() + "方/" + record.getCargoWeight() + "吨");
        }
        if (!TextUtils.isEmpty(record.getCargoVolume()) && !TextUtils.isEmpty(record.getGoodsNameDesc())) {
            // If weight is also present, the writes below override this volume-and-name form.
            holder.setText(R.id.tvGoodsInfo, record.getCargoVolume() + "方/" + record.getGoodsNameDesc());
        }
        if (!TextUtils.isEmpty(record.getCargoWeight()) && !TextUtils.isEmpty(record.getGoodsNameDesc())) {
            // Weight plus name ends here unless volume is also set.
            holder.setText(R.id.tvGoodsInfo, record.getCargoWeight() + "吨/" + record.getGoodsNameDesc());
        }
        if (!TextUtils.isEmpty(record.getCargoWeight()) && !TextUtils.isEmpty(record.getGoodsNameDesc()) && !TextUtils.isEmpty(record.getCargoVolume())) {
            // All three present gives the full form "volume方/weight吨/name".
            holder.setText(R.id.tvGoodsInfo, record.getCargoVolume() + "方/" + record.getCargoWeight() + "吨/" + record.getGoodsNameDesc());
        }
//        货物发货日期
        holder.setText(R.id.tvDate, record.getPublishTime());

        // The tvAlways button saves this record's goods as a frequent source through
        // addAlwaysGoodsSrc.
        View tvAlways = holder.getChildView(R.id.tvAlways);
        ViewHook.hookView(tvAlways);
        tvAlways.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the goodsId is sent; the rest of the record is not.
                addAlwaysGoodsSrc(record.getGoodsId());
            }
        });
        // The tvOneMore button re-posts the record through the add-goods screen.
        View tvOneMore = holder.getChildView(R.id.tvOneMore);
        ViewHook.hookView(tvOneMore);
        tvOneMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record travels whole as a Serializable under "goodsBean", so RecordsBean
                // must stay Serializable. isAgainAdd is true so that screen can tell this is a
                // repeat posting.
                ARouter.getInstance().build("/owner/AddGoodsSrcActivity").withSerializable("goodsBean", record).withBoolean("isAgainAdd", true).navigation();
            }
        });
    }

    /**
     * 复制货源
     *
     * @param goodsId
     */
    public void copyGoodsSrc(String goodsId) {
        // The body is the JSON object {"goodsId": goodsId} and nothing else.
        Map map = new HashMap();
        map.put("goodsId", goodsId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Logger.e("copyGoodsSrc:", jsonObject.toString());
        // Posts to copyGoodsSrc with the observer's progress display turned on.
        NetworkClient.createService(GoodsService.class).copyGoodsSrc(requestBody)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ResultCallback<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object object) {
                        // Success has no payload; the view only gets the copayGoodsSrc callback.
                        view.copayGoodsSrc();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Returns without a toast or success callback when the view is gone.
                        if (view == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException e1 = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = e1.getLogisStatusVo();
                            // Code DATA_IS_NULL counts as success here: the view gets the same
                            // copayGoodsSrc callback as onNext.
                            if (e1.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                view.copayGoodsSrc();
                            } else if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                view.showToast(logisStatusVo.getMsg());
                            } else {
                                // The fallback copy-failure text is used when the server gave no
                                // message.
                                view.showToast("货源复制失败");
                            }
                        } else {
                            view.showToast("货源复制失败");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, activity).showProgress(true));
    }


    /**
     * Saves a goods source as frequently used. It is reached from a row's tvAlways button with
     * that record's goodsId, and it sends the same single-key JSON body as copyGoodsSrc.
     */
    public void addAlwaysGoodsSrc(String goodsId) {
        Map map = new HashMap();
        map.put("goodsId", goodsId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Logger.e("addAlwaysSrc:", jsonObject.toString());
        // Posts to addAlwaysSrc with a visible progress indicator.
        NetworkClient.createService(GoodsService.class).addAlwaysSrc(requestBody)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(new ResultCallback<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object t) {
                        // The view hears of success through addGoodCollection, with no data.
                        view.addGoodCollection();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A detached view ends the handling here.
                        if (view == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException e1 = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = e1.getLogisStatusVo();
                            // Code DATA_IS_NULL is treated like success: addGoodCollection is called just
                            // as in onNext.
                            if (e1.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                view.addGoodCollection();
                            } else if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                view.showToast(logisStatusVo.getMsg());
                            } else {
                                // Without a server message, a fixed save-failure text is shown
                                // instead.
                                view.showToast("存为常用货源失败");
                            }
                        } else {
                            view.showToast("存为常用货源失败");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, activity).showProgress(true));
    }
}
