package com.eldetix.network.vo;

/**
 * One banner of banner/getBannerData.
 */
public class BannerVo {

    private String bannerUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }
}
