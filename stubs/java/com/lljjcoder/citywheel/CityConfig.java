// Stand-in for crazyandcoder's citypicker (com.lljjcoder), not served by Maven Central (JitPack only);
// the project's copy works on com.eldetix.network.vo.CityInfoBeanVo, so its signatures use it.
package com.lljjcoder.citywheel;

import android.graphics.Color;

/**
 * Settings of the city picker. The picker honours the title, button texts, colours and sizes, the
 * number of levels, the number of visible rows, the preselected names and the line colour and
 * height; cyclic wheels, shadows, background dimming and the Hong Kong/Macao/Taiwan switch have no
 * counterpart in its plain lists and are kept only as given.
 */
public class CityConfig {

    public enum WheelType {
        PRO_CITY,
        PRO_CITY_DIS
    }

    private final String title;
    private final int titleTextSize;
    private final int titleTextColor;
    private final String confirmText;
    private final int confirmTextSize;
    private final int confirmTextColor;
    private final String cancelText;
    private final int cancelTextSize;
    private final int cancelTextColor;
    private final WheelType wheelType;
    private final int visibleItemsCount;
    private final String province;
    private final String city;
    private final String district;
    private final int lineColor;
    private final int lineHeight;

    private CityConfig(Builder b) {
        title = b.title;
        titleTextSize = b.titleTextSize;
        titleTextColor = b.titleTextColor;
        confirmText = b.confirmText;
        confirmTextSize = b.confirmTextSize;
        confirmTextColor = b.confirmTextColor;
        cancelText = b.cancelText;
        cancelTextSize = b.cancelTextSize;
        cancelTextColor = b.cancelTextColor;
        wheelType = b.wheelType;
        visibleItemsCount = b.visibleItemsCount;
        province = b.province;
        city = b.city;
        district = b.district;
        lineColor = b.lineColor;
        lineHeight = b.lineHeight;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public int getConfirmTextSize() {
        return confirmTextSize;
    }

    public int getConfirmTextColor() {
        return confirmTextColor;
    }

    public String getCancelText() {
        return cancelText;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public int getCancelTextColor() {
        return cancelTextColor;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public int getVisibleItemsCount() {
        return visibleItemsCount;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public static class Builder {
        private String title = "";
        private int titleTextSize = 18;
        private int titleTextColor = Color.BLACK;
        private String confirmText = "OK";
        private int confirmTextSize = 16;
        private int confirmTextColor = Color.BLACK;
        private String cancelText = "Cancel";
        private int cancelTextSize = 16;
        private int cancelTextColor = Color.BLACK;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private int visibleItemsCount = 5;
        private String province;
        private String city;
        private String district;
        private int lineColor = Color.LTGRAY;
        private int lineHeight = 1;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextSize(int sp) {
            this.titleTextSize = sp;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = Color.parseColor(color);
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = Color.parseColor(color);
            return this;
        }

        public Builder confirmText(String text) {
            this.confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int sp) {
            this.confirmTextSize = sp;
            return this;
        }

        public Builder cancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = Color.parseColor(color);
            return this;
        }

        public Builder cancelTextSize(int sp) {
            this.cancelTextSize = sp;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            this.wheelType = type;
            return this;
        }

        public Builder showBackground(boolean show) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        public Builder province(String name) {
            this.province = name;
            return this;
        }

        public Builder city(String name) {
            this.city = name;
            return this;
        }

        public Builder district(String name) {
            this.district = name;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder drawShadows(boolean draw) {
            return this;
        }

        public Builder setLineColor(String color) {
            this.lineColor = Color.parseColor(color);
            return this;
        }

        public Builder setLineHeigh(int px) {
            this.lineHeight = px;
            return this;
        }

        public Builder setShowGAT(boolean show) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
