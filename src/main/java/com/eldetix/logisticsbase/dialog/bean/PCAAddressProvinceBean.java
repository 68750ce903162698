/*
 * The top level of the address tree: fastjson fills the province's code and names and turns its
 * nested children into PCAAddressCityBean objects, which hold their districts in turn.
 */
package com.eldetix.logisticsbase.dialog.bean;

import java.util.List;

/**
 * A province of city/list, read by fastjson, with its cities.
 */
public class PCAAddressProvinceBean {

    private String code;
    private String name;
    private String shortName;
    /**
     * Null when the key is absent. Walking from province to city to district needs a null check at
     * each level.
     */
    private List<PCAAddressCityBean> children;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public List<PCAAddressCityBean> getChildren() {
        return children;
    }

    public void setChildren(List<PCAAddressCityBean> children) {
        this.children = children;
    }
}
