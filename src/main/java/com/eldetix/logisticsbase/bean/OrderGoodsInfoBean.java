/*
 * Holds one goods row as three text values with getters and setters; nothing is parsed or checked,
 * so weight and volume stay as given, and an unset value is null.
 */
package com.eldetix.logisticsbase.bean;

/**
 * One row of the goods information list: name, weight and volume as text.
 */
public class OrderGoodsInfoBean {

    private String goodsName;
    private String goodsWeight;
    private String goodsVolume;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(String goodsVolume) {
        this.goodsVolume = goodsVolume;
    }
}
