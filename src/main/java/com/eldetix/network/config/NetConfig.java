/*
 * Static holder for the picture server base URL, which the setter can replace at runtime for all
 * readers, plus an init that delegates to ApiClient.init.
 */
package com.eldetix.network.config;

/**
 * 网络配置静态类
 */

public class NetConfig {

    private static String picServerHost = "https://oss-bucket.example/";

    public static String getPicServerHost() {
        return picServerHost;
    }

    public static void setPicServerHost(String picServerHost) {
        NetConfig.picServerHost = picServerHost;
    }

    public static void post(String sampleAnchorString) {

    }

    /**
     * 初始化网络请求组件
     */
    public static void init() {
        ApiClient.init();
    }

}
