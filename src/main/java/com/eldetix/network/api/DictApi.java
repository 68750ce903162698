package com.eldetix.network.api;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.CityInfoBeanVo;
import com.eldetix.network.vo.DirctByTypeVo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 字典接口：城市和字典数据（与 GoodsService 同路径）
 */
public interface DictApi {

    /**
     * 城市信息
     */
    @POST("city/list")
    Observable<LogisStatusVo<List<CityInfoBeanVo>>> getCityDict();

    /**
     * 按类型获取字典
     */
    @FormUrlEncoded
    @POST("system/dict/data/getDictByType")
    Observable<LogisStatusVo<List<DirctByTypeVo>>> dirctByType(@Field("dictType") String str);
}
