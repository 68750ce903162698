package com.eldetix.module_fadada.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 法大大电子签章接口。Each call posts a JSON body and gets the raw {code, msg, data} text back.
 */
public interface FddApi {

    /**
     * 注册法大大，data 为 customerId
     */
    @POST("fdd/register")
    Observable<ResponseBody> fddRegister(@Body RequestBody body);

    /**
     * 获取用户信息，data 为 OwnerDetailVo 的 JSON
     */
    @POST("fdd/getUserInfo")
    Observable<ResponseBody> getDriverInfo(@Body RequestBody body);

    /**
     * 个人认证，data 为 {transactionNo, url(Base64)}
     */
    @POST("fdd/personVerify")
    Observable<ResponseBody> getPersonVerify(@Body RequestBody body);

    /**
     * 企业认证，data 为 {data: {transactionNo, url(Base64)}}
     */
    @POST("fdd/companyVerify")
    Observable<ResponseBody> getCompanyVerify(@Body RequestBody body);

    /**
     * 生成合同，data 为 transactionNo
     */
    @POST("fdd/generateContract")
    Observable<ResponseBody> generateContract(@Body RequestBody body);

    /**
     * 电子签署，data 为签署页面地址
     */
    @POST("fdd/extSign")
    Observable<ResponseBody> extSign(@Body RequestBody body);

    /**
     * 自动授权签署
     */
    @POST("fdd/autoAuthSign")
    Observable<ResponseBody> autoAuthSign(@Body RequestBody body);

    /**
     * 企业自动签署
     */
    @POST("fdd/extSignCompanyAuto")
    Observable<ResponseBody> extSignCompanyAuto(@Body RequestBody body);

    /**
     * 查询认证结果，code "200" 表示已认证
     */
    @POST("fdd/findVerifyInfo")
    Observable<ResponseBody> findVerifyInfo(@Body RequestBody body);

    /**
     * 查询签署结果，data "3000" 表示已签署
     */
    @POST("fdd/findSignResult")
    Observable<ResponseBody> findSignResult(@Body RequestBody body);
}
