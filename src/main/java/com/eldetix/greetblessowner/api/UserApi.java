/*
 * Retrofit endpoint declaration: upRegistrationId POSTs a raw request body to
 * user/driver/upRegistrationId and emits the wrapped status response as an RxJava Observable.
 */
package com.eldetix.greetblessowner.api;

import com.eldetix.network.func.LogisStatusVo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {


    /**
     * 更新极光用户id
     */
    @POST("user/driver/upRegistrationId")
    Observable<LogisStatusVo<Object>> upRegistrationId(@Body RequestBody requestBody);


}
