/*
 * Retrofit declaration of one body-less POST returning the banner list wrapped in LogisStatusVo.
 */
package com.eldetix.network.api;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.BannerVo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

/**
 * 获取banner
 */

public interface BannerService {
    @POST("banner/getBannerData")
    Observable<LogisStatusVo<List<BannerVo>>> getBanner();
}
