package com.eldetix.network.api;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.CarDriversVo;
import com.eldetix.network.vo.NaverCarVo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 车源服务
 */

public interface CarDriverService {

    /**
     * 车源列表
     */
    @POST("truckCollect/list")
    Observable<LogisStatusVo<CarDriversVo>> carDriverList(@Body Object params);

    /**
     * 删除车源
     */
    @POST("truckCollect/delete")
    Observable<LogisStatusVo<Object>> deleteCarDriver(@Body RequestBody params);

    /**
     * 添加车源
     */
    @POST("truckCollect/add")
    Observable<LogisStatusVo<Object>> addCarDriver(@Body RequestBody params);

    /**
     * 车辆定位列表
     */
    @POST("gpsLogCollect/getNaverCarlist")
    Observable<LogisStatusVo<NaverCarVo>> naverCarList(@Body Object params);
}
