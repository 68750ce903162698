package com.eldetix.logisticsbase.dialog.bean;

/**
 * One image entry of an order request, written by fastjson through the getters as {goodsId, url}.
 */
public class FeedbackExceptionImgBean {

    private String goodsId;
    private String url;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
