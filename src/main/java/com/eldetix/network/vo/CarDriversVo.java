/*
 * Models one page of saved cars as read-only data: the outer object holds the list of rows, and
 * each RecordsBean row describes a driver and truck in plain strings.
 */
package com.eldetix.network.vo;

import java.util.List;

/**
 * One page of saved cars (truckCollect/list).
 */
public class CarDriversVo {

    /**
     * Returned as stored, so it is null when the reply had no list; check before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String truckCollectId;
        /**
         * The cooperation count is text, so it must be parsed before any arithmetic.
         */
        private String cooperationTimes;
        private String driverName;
        private String truckNo;
        private String vehicleLength;
        private String vehicleType;
        private String imageUrl;

        public String getTruckCollectId() {
            return truckCollectId;
        }

        public String getCooperationTimes() {
            return cooperationTimes;
        }

        public String getDriverName() {
            return driverName;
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

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
