/*
 * Models one page of nearby cars as read-only data: the outer object holds the rows, and each
 * RecordsBean row describes a driver, truck and position. Every row field is text, the distance
 * and update time included.
 */
package com.eldetix.network.vo;

import java.util.List;

/**
 * One page of cars near a point (gpsLogCollect/getNaverCarlist).
 */
public class NaverCarVo {

    /**
     * Returned as stored, so it is null when the reply carried no records.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        /**
         * Distance in metres, as text.
         */
        private String ranges;
        private String startAddressDetail;
        private String driverName;
        private String driverPhone;
        private String truckNo;
        private String vehicleLength;
        private String vehicleType;
        /**
         * Kept as the server's text and never parsed here, so any formatting or comparison is left
         * to the caller.
         */
        private String updateTime;
        private String imageUrl;

        public String getRanges() {
            return ranges;
        }

        public String getStartAddressDetail() {
            return startAddressDetail;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getTruckNo() {
            return truckNo;
        }

        public String getVehicleLength() {
            return vehicleLength;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
