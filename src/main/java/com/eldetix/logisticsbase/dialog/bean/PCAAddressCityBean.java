/*
 * The middle level of the address tree: fastjson fills code, name and shortName as text and builds
 * the children list from the nested district objects.
 */
package com.eldetix.logisticsbase.dialog.bean;

import java.util.List;

/**
 * A city of city/list, read by fastjson, with its districts.
 */
public class PCAAddressCityBean {

    private String code;
    private String name;
    private String shortName;
    /**
     * Null when the reply has no children key, so a caller walking the districts must check for
     * null before looping.
     */
    private List<PCAAddressAreaBean> children;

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

    public List<PCAAddressAreaBean> getChildren() {
        return children;
    }

    public void setChildren(List<PCAAddressAreaBean> children) {
        this.children = children;
    }
}
