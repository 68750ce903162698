/*
 * A node in a tree of named, coded regions, where each node holds a code, a name and a list of
 * child nodes of the same type. Parcelling writes a node and then its children recursively, and
 * findCity looks a name up within a single list of siblings.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CityInfoBeanVo implements Parcelable {

    private String code;
    private String name;
    private ArrayList<CityInfoBeanVo> children;

    public ArrayList<CityInfoBeanVo> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<CityInfoBeanVo> children) {
        this.children = children;
    }

    public CityInfoBeanVo() {

    }

    /**
     * Finds the entry with the given name; "全部" yields a new entry carrying only that name.
     * Returns null when nothing matches or the lookup fails.
     */
    public static CityInfoBeanVo findCity(List<CityInfoBeanVo> datas, String cityName) {
        try {
            // Checked before the list is touched, so the synthetic entry is built even when datas
            // is null; its code and children stay null.
            if ("全部".equals(cityName)) {
                CityInfoBeanVo city = new CityInfoBeanVo();
                city.setName("全部");
                return city;
            }
            // Only this list is scanned, never the children, and the first match wins when names
            // repeat. A null datas, or a null cityName with a non-empty list, throws
            // NullPointerException, which the catch turns into null.
            for (int i = 0; i < datas.size(); i++) {
                CityInfoBeanVo item = datas.get(i);
                if (cityName.equals(item.getName())) {
                    return item;
                }
            }

        } catch (Exception e) {

        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {

        // Null becomes an empty string, so readers of getName never get null, while toString below
        // returns the raw field, which may be null.
        if (name == null) {
            return "";
        } else {
            return name;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        // writeTypedList writes the child count and then each child through its own writeToParcel,
        // so the whole subtree is parcelled. A null list is written as -1, and
        // createTypedArrayList reads that back as null.
        dest.writeTypedList(this.children);
    }

    protected CityInfoBeanVo(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.children = in.createTypedArrayList(CityInfoBeanVo.CREATOR);
    }

    public static final Creator<CityInfoBeanVo> CREATOR = new Creator<CityInfoBeanVo>() {
        @Override
        public CityInfoBeanVo createFromParcel(Parcel source) {
            return new CityInfoBeanVo(source);
        }

        @Override
        public CityInfoBeanVo[] newArray(int size) {
            return new CityInfoBeanVo[size];
        }
    };
}
