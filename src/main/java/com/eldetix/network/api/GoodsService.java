/*
 * Retrofit declarations for goods-source operations: the current, history and common lists,
 * detail, cancel, edit, add, copy, common add and delete, and the city and typed dictionary
 * lookups. The three list calls share SendingOrdersVo as their response type, so one parsing path
 * serves all of them. Object bodies are serialized by the converter the Retrofit instance is built
 * with, while RequestBody parameters go out as given, so their caller chooses the content type.
 * Every result arrives wrapped in LogisStatusVo.
 */
package com.eldetix.network.api;

import com.eldetix.logisticsbase.constants.GoodsDetailVo;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.CityInfoBeanVo;
import com.eldetix.network.vo.DirctByTypeVo;
import com.eldetix.network.vo.SendingOrdersVo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取货源信息
 */

public interface GoodsService {

    /**
     * 货源列表信息
     */
    @POST("wlGoods/getWlGoodsList")
    Observable<LogisStatusVo<SendingOrdersVo>> sendingOrders(@Body Object params);

    /**
     * 历史货源列表
     */
    @POST("wlGoods/history/query")
    Observable<LogisStatusVo<SendingOrdersVo>> historyOrders(@Body Object params);

    /**
     * 常用货源列表
     */
    @POST("goodCollection/list")
    Observable<LogisStatusVo<SendingOrdersVo>> commonGoodsList(@Body Object params);

    /**
     * 货源详情
     */
    @POST("wlGoods/getAppFindWlGoodsDetails")
    Observable<LogisStatusVo<GoodsDetailVo>> goodsDetail(@Body RequestBody body);

    /**
     * 撤货源
     */
    @POST("wlGoods/cancel")
    Observable<LogisStatusVo<Object>> cancelGoodsSrc(@Body RequestBody body);

    /**
     * 删除常用货源
     */
    @POST("goodCollection/cancel")
    Observable<LogisStatusVo<Object>> deleteCommonGoods(@Body RequestBody body);

    /**
     * 货源编辑
     */
    @POST("wlGoods/edit")
    Observable<LogisStatusVo<Object>> editGoodsSrc(@Body Object params);
    /**
     * 添加货源
     */
    @POST("wlGoods/add")
    Observable<LogisStatusVo<Object>> addGoodsSrc(@Body Object params);

    /**
     * 货源复制
     */
    @POST("wlGoods/copy")
    Observable<LogisStatusVo<Object>> copyGoodsSrc(@Body RequestBody params);

    /**
     * 添加常用货源
     */
    @POST("goodCollection/add")
    Observable<LogisStatusVo<Object>> addAlwaysSrc(@Body RequestBody params);

    /**
     * 城市信息
     */
    @POST("city/list")
    Observable<LogisStatusVo<List<CityInfoBeanVo>>> getCityDict();

    /**
     * Unlike the JSON-body calls, dictType travels as a form-encoded field, and the reply is a
     * list of DirctByTypeVo entries for that type.
     */
    @FormUrlEncoded
    @POST("system/dict/data/getDictByType")
    Observable<LogisStatusVo<List<DirctByTypeVo>>> dirctByType(@Field("dictType") String str);
}
