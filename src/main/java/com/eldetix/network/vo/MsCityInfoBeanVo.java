package com.eldetix.network.vo;

/**
 * Element type of AppService.getMsCityDict, which nothing calls; no field is read.
 */
public class MsCityInfoBeanVo {
}
