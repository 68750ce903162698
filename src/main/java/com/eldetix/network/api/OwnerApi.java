package com.eldetix.network.api;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.OwnerDetailVo;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * 货主接口（与 CompanyService 同路径）
 */
public interface OwnerApi {

    /**
     * 获取货主详情
     */
    @POST("user/company/getInfo")
    Observable<LogisStatusVo<OwnerDetailVo>> getInfo();
}
