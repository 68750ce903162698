/*
 * Retrofit declarations for app-level calls. The version lookup sends appType as a form field,
 * login and SMS code take a caller-built RequestBody, and the two dictionary fetches send no body.
 * Every response is wrapped in LogisStatusVo, whose data type varies per call.
 */
package com.eldetix.network.api;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.CityInfoBeanVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.MsCityInfoBeanVo;
import com.eldetix.network.vo.VersionVo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * API接口类
 */

public interface AppService {

    /**
     * 获取新版本信息
     */
    @FormUrlEncoded
    @POST("app/getVersion")
    Observable<LogisStatusVo<VersionVo>> getNewVersion(@Field("appType") String str);

    /**
     * 登录
     */
    @POST("app/user/login")
    Observable<LogisStatusVo<LoginVo>> login(@Body RequestBody body);


    /**
     * 发送验证码
     */
    @POST("app/user/sendMobileCode")
    Observable<LogisStatusVo<Object>> getSmsCode(@Body RequestBody body);

    @POST("dict/getMSCitys")
    Observable<LogisStatusVo<List<MsCityInfoBeanVo>>> getMsCityDict();

    /**
     * Same path and return type as GoodsService.getCityDict.
     */
    @POST("city/list")
    Observable<LogisStatusVo<List<CityInfoBeanVo>>> getCityDict();

}
