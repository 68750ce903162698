/*
 * Empty class with no fields or methods, so its instances hold no data.
 */
package com.eldetix.network.vo;

public class BannerBean {
}
