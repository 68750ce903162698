/*
 * Plain data holders for one page of shipment or goods records and the records themselves, with no
 * logic beyond field access. SendingOrdersVo carries four integer counters and a list of
 * RecordsBean entries, and each RecordsBean holds the route, cargo, vehicle, owner and timing
 * values of one record, mostly as strings. A RecordsBean can also be built from an Android Parcel
 * by reading its fields in a fixed order. Nothing here validates values or derives one field from
 * another, so whatever fills these objects decides their consistency.
 */
package com.eldetix.network.vo;

import android.os.Parcel;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper around one page of records; being Serializable lets the whole page, list included, go
 * through Java serialization as long as the list implementation and every element are serializable
 * too.
 */
public class SendingOrdersVo implements Serializable {


    /**
     * The four counters are independent ints that start at 0 and are only changed by their
     * setters; nothing here computes pages from total and size, so with total 45 and size 10 pages
     * stays whatever was set, not 5.
     */
    private int current;
    private int pages;
    private int size;
    private int total;
    /**
     * Holds the page's entries; it stays null until setRecords is called, so callers that iterate
     * it need a null check.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the returned list
     * show up in this object.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Keeps the given reference as is, with no copy and no null check; a null argument makes
     * getRecords return null.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Static nested class, so an entry can be created and serialized without an enclosing
     * SendingOrdersVo; it must stay Serializable because the outer class holds a list of these.
     */
    public  static class RecordsBean implements Serializable {

        /**
         * Codes, quantities and times are kept as raw strings, so any numeric or date handling has
         * to parse them at the point of use.
         */
        private String businessType;
        private String cargoVolume;
        private String cargoWeight;
        /**
         * One of only three non-string fields in this class, with contactNumber and viewNumber as
         * ints and mileage as a double; as a primitive it reads 0 when never set, not null.
         */
        private int contactNumber;
        private String createTime;
        private String deliveryMobile;
        private String deliveryUser;
        private String endAddress;
        private String endAddressDetail;
        /**
         * Both coordinates of each end are strings, so map or distance code must parse them and
         * handle null or non-numeric text itself.
         */
        private String endAddressLatitude;
        private String endAddressLongitude;
        private String endCityCode;
        private String endCountyCode;
        private String endProvinceCode;
        private String goodsCollectionId;
        private String goodsId;
        private String goodsName;
        /**
         * Kept under this exact name; the paired hangdingModeDesc field is set separately and is
         * not looked up from this value anywhere in this class.
         */
        private String hangdingMode;
        private String loadingTime;
        private String mapEndAddress;
        private String mapStartAddress;
        /**
         * The only floating-point field; it defaults to 0.0 and, in the Parcel constructor, is the
         * single value read with readDouble.
         */
        private double mileage;
        private String operatorId;
        private String ownerCompanyId;
        private String ownerUserId;
        private String packageType;
        private String publishTime;
        private String remark;
        private String startAddress;
        private String startAddressDetail;
        private String startAddressLatitude;
        private String startAddressLongitude;
        private String startCityCode;
        private String startCountyCode;
        private String startProvinceCode;
        private String status;
        private String unloadTime;
        private String updateTime;
        private String vehicleLength;
        private String vehicleType;
        private int viewNumber;
        /**
         * The Desc fields sit beside their matching raw fields (goodsName, hangdingMode,
         * packageType, vehicleLength, vehicleType) but are filled independently, so one can be set
         * while its partner is null.
         */
        private String goodsNameDesc;

        public String getGoodsNameDesc() {
            return goodsNameDesc;
        }

        public void setGoodsNameDesc(String goodsNameDesc) {
            this.goodsNameDesc = goodsNameDesc;
        }

        public String getHangdingModeDesc() {
            return hangdingModeDesc;
        }

        public void setHangdingModeDesc(String hangdingModeDesc) {
            this.hangdingModeDesc = hangdingModeDesc;
        }

        /**
         * Declared after its accessors; Java resolves fields regardless of their position in the
         * class body, so this ordering has no effect.
         */
        private String hangdingModeDesc;
        public String getGoodsCollectionId() {
            return goodsCollectionId;
        }

        public void setGoodsCollectionId(String goodsCollectionId) {
            this.goodsCollectionId = goodsCollectionId;
        }

        /**
         * Like the other Desc values these start null; the Parcel constructor reads all five Desc
         * values in a row right after viewNumber.
         */
        private String packageTypeDesc;
        private String vehicleLengthDesc;;
        private String vehicleTypeDesc;

        public String getPackageTypeDesc() {
            return packageTypeDesc;
        }

        public void setPackageTypeDesc(String packageTypeDesc) {
            this.packageTypeDesc = packageTypeDesc;
        }

        public String getVehicleLengthDesc() {
            return vehicleLengthDesc;
        }

        public void setVehicleLengthDesc(String vehicleLengthDesc) {
            this.vehicleLengthDesc = vehicleLengthDesc;
        }

        public String getVehicleTypeDesc() {
            return vehicleTypeDesc;
        }

        public String getShipmentRequire() {
            return shipmentRequire;
        }

        public void setShipmentRequire(String shipmentRequire) {
            this.shipmentRequire = shipmentRequire;
        }

        /**
         * Starts as an empty string rather than null, so a freshly constructed entry returns ""
         * from getShipmentRequire until a setter or the Parcel constructor replaces it.
         */
        private String shipmentRequire="";

        public void setVehicleTypeDesc(String vehicleTypeDesc) {
            this.vehicleTypeDesc = vehicleTypeDesc;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getCargoVolume() {
            return cargoVolume;
        }

        public void setCargoVolume(String cargoVolume) {
            this.cargoVolume = cargoVolume;
        }

        public String getCargoWeight() {
            return cargoWeight;
        }

        public void setCargoWeight(String cargoWeight) {
            this.cargoWeight = cargoWeight;
        }

        public int getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(int contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeliveryMobile() {
            return deliveryMobile;
        }

        public void setDeliveryMobile(String deliveryMobile) {
            this.deliveryMobile = deliveryMobile;
        }

        public String getDeliveryUser() {
            return deliveryUser;
        }

        public void setDeliveryUser(String deliveryUser) {
            this.deliveryUser = deliveryUser;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public String getEndAddressDetail() {
            return endAddressDetail;
        }

        public void setEndAddressDetail(String endAddressDetail) {
            this.endAddressDetail = endAddressDetail;
        }

        public String getEndAddressLatitude() {
            return endAddressLatitude;
        }

        public void setEndAddressLatitude(String endAddressLatitude) {
            this.endAddressLatitude = endAddressLatitude;
        }

        public String getEndAddressLongitude() {
            return endAddressLongitude;
        }

        public void setEndAddressLongitude(String endAddressLongitude) {
            this.endAddressLongitude = endAddressLongitude;
        }

        public String getEndCityCode() {
            return endCityCode;
        }

        public void setEndCityCode(String endCityCode) {
            this.endCityCode = endCityCode;
        }

        public String getEndCountyCode() {
            return endCountyCode;
        }

        public void setEndCountyCode(String endCountyCode) {
            this.endCountyCode = endCountyCode;
        }

        public String getEndProvinceCode() {
            return endProvinceCode;
        }

        public void setEndProvinceCode(String endProvinceCode) {
            this.endProvinceCode = endProvinceCode;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getHangdingMode() {
            return hangdingMode;
        }

        public void setHangdingMode(String hangdingMode) {
            this.hangdingMode = hangdingMode;
        }

        public String getLoadingTime() {
            return loadingTime;
        }

        public void setLoadingTime(String loadingTime) {
            this.loadingTime = loadingTime;
        }

        public String getMapEndAddress() {
            return mapEndAddress;
        }

        public void setMapEndAddress(String mapEndAddress) {
            this.mapEndAddress = mapEndAddress;
        }

        public String getMapStartAddress() {
            return mapStartAddress;
        }

        public void setMapStartAddress(String mapStartAddress) {
            this.mapStartAddress = mapStartAddress;
        }

        public double getMileage() {
            return mileage;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getOwnerCompanyId() {
            return ownerCompanyId;
        }

        public void setOwnerCompanyId(String ownerCompanyId) {
            this.ownerCompanyId = ownerCompanyId;
        }

        public String getOwnerUserId() {
            return ownerUserId;
        }

        public void setOwnerUserId(String ownerUserId) {
            this.ownerUserId = ownerUserId;
        }

        public String getPackageType() {
            return packageType;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public String getStartAddressDetail() {
            return startAddressDetail;
        }

        public void setStartAddressDetail(String startAddressDetail) {
            this.startAddressDetail = startAddressDetail;
        }

        public String getStartAddressLatitude() {
            return startAddressLatitude;
        }

        public void setStartAddressLatitude(String startAddressLatitude) {
            this.startAddressLatitude = startAddressLatitude;
        }

        public String getStartAddressLongitude() {
            return startAddressLongitude;
        }

        public void setStartAddressLongitude(String startAddressLongitude) {
            this.startAddressLongitude = startAddressLongitude;
        }

        public String getStartCityCode() {
            return startCityCode;
        }

        public void setStartCityCode(String startCityCode) {
            this.startCityCode = startCityCode;
        }

        public String getStartCountyCode() {
            return startCountyCode;
        }

        public void setStartCountyCode(String startCountyCode) {
            this.startCountyCode = startCountyCode;
        }

        public String getStartProvinceCode() {
            return startProvinceCode;
        }

        public void setStartProvinceCode(String startProvinceCode) {
            this.startProvinceCode = startProvinceCode;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUnloadTime() {
            return unloadTime;
        }

        public void setUnloadTime(String unloadTime) {
            this.unloadTime = unloadTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getVehicleLength() {
            return vehicleLength;
        }

        public void setVehicleLength(String vehicleLength) {
            this.vehicleLength = vehicleLength;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public int getViewNumber() {
            return viewNumber;
        }

        public void setViewNumber(int viewNumber) {
            this.viewNumber = viewNumber;
        }

        public String getStartCityName() {
            return startCityName;
        }

        public void setStartCityName(String startCityName) {
            this.startCityName = startCityName;
        }

        public String getEndCityName() {
            return endCityName;
        }

        public void setEndCityName(String endCityName) {
            this.endCityName = endCityName;
        }

        /**
         * Both city names start as empty strings, so display code sees "" instead of null unless a
         * setter or the Parcel constructor stores something else.
         */
        private String startCityName="";
        private String endCityName="";
        public String getPriceCount() {
            return priceCount;
        }

        public void setPriceCount(String priceCount) {
            this.priceCount = priceCount;
        }

        /**
         * Held as text with a starting value of "0", so a caller doing arithmetic must parse it; a
         * caller that never sets it still gets "0" back.
         */
        private String priceCount="0";

        /**
         * Reads every field positionally from the Parcel, so whatever wrote the data must have
         * written the same fields in exactly this order and with the same types; if one entry is
         * skipped or swapped, every later field receives its neighbour's value. Field initializers
         * run before this body, so the defaults of shipmentRequire, startCityName, endCityName and
         * priceCount are overwritten here by whatever readString returns, which may be null.
         */
        protected RecordsBean(Parcel in) {
            businessType = in.readString();
            cargoVolume = in.readString();
            cargoWeight = in.readString();
            // readInt here and for viewNumber must match an int written at the same position;
            // reading a string slot as an int shifts every following read.
            contactNumber = in.readInt();
            createTime = in.readString();
            deliveryMobile = in.readString();
            deliveryUser = in.readString();
            endAddress = in.readString();
            endAddressDetail = in.readString();
            endAddressLatitude = in.readString();
            endAddressLongitude = in.readString();
            endCityCode = in.readString();
            endCountyCode = in.readString();
            endProvinceCode = in.readString();
            goodsCollectionId = in.readString();
            goodsId = in.readString();
            goodsName = in.readString();
            hangdingMode = in.readString();
            loadingTime = in.readString();
            mapEndAddress = in.readString();
            mapStartAddress = in.readString();
            // readDouble consumes a double's worth of data, so the writer must have put a double
            // here too, or the remaining string reads fall out of step.
            mileage = in.readDouble();
            operatorId = in.readString();
            ownerCompanyId = in.readString();
            ownerUserId = in.readString();
            packageType = in.readString();
            publishTime = in.readString();
            remark = in.readString();
            startAddress = in.readString();
            startAddressDetail = in.readString();
            startAddressLatitude = in.readString();
            startAddressLongitude = in.readString();
            startCityCode = in.readString();
            startCountyCode = in.readString();
            startProvinceCode = in.readString();
            status = in.readString();
            unloadTime = in.readString();
            updateTime = in.readString();
            vehicleLength = in.readString();
            vehicleType = in.readString();
            viewNumber = in.readInt();
            // The five Desc fields follow viewNumber in this order: goods name, hangding mode,
            // package type, vehicle length, vehicle type; a writer has to follow the same
            // sequence.
            goodsNameDesc = in.readString();
            hangdingModeDesc = in.readString();
            packageTypeDesc = in.readString();
            vehicleLengthDesc = in.readString();
            vehicleTypeDesc = in.readString();
            // The last five reads come after the Desc values; priceCount is the final field read,
            // so the Parcel has to hold at least this many entries for it to be set.
            shipmentRequire = in.readString();
            startCityName = in.readString();
            endCityName = in.readString();
            priceCount = in.readString();
        }

        /**
         * Builds a readable dump for logging and debugging by concatenating field values; null
         * strings show up as the text null inside the quotes.
         */
        @Override
        public String toString() {
            // Lists the fields in alphabetical order, apart from shipmentRequire at the end,
            // rather than in declaration order, so the output does not mirror the Parcel read
            // order; startCityName, endCityName and priceCount are not included.
            return "RecordsBean{" +
                    "businessType='" + businessType + '\'' +
                    ", cargoVolume='" + cargoVolume + '\'' +
                    ", cargoWeight='" + cargoWeight + '\'' +
                    ", contactNumber=" + contactNumber +
                    ", createTime='" + createTime + '\'' +
                    ", deliveryMobile='" + deliveryMobile + '\'' +
                    ", deliveryUser='" + deliveryUser + '\'' +
                    ", endAddress='" + endAddress + '\'' +
                    ", endAddressDetail='" + endAddressDetail + '\'' +
                    ", endAddressLatitude='" + endAddressLatitude + '\'' +
                    ", endAddressLongitude='" + endAddressLongitude + '\'' +
                    ", endCityCode='" + endCityCode + '\'' +
                    ", endCountyCode='" + endCountyCode + '\'' +
                    ", endProvinceCode='" + endProvinceCode + '\'' +
                    ", goodsCollectionId='" + goodsCollectionId + '\'' +
                    ", goodsId='" + goodsId + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", goodsNameDesc='" + goodsNameDesc + '\'' +
                    ", hangdingMode='" + hangdingMode + '\'' +
                    ", hangdingModeDesc='" + hangdingModeDesc + '\'' +
                    ", loadingTime='" + loadingTime + '\'' +
                    ", mapEndAddress='" + mapEndAddress + '\'' +
                    ", mapStartAddress='" + mapStartAddress + '\'' +
                    ", mileage=" + mileage +
                    ", operatorId='" + operatorId + '\'' +
                    ", ownerCompanyId='" + ownerCompanyId + '\'' +
                    ", ownerUserId='" + ownerUserId + '\'' +
                    ", packageType='" + packageType + '\'' +
                    ", packageTypeDesc='" + packageTypeDesc + '\'' +
                    ", publishTime='" + publishTime + '\'' +
                    ", remark='" + remark + '\'' +
                    ", startAddress='" + startAddress + '\'' +
                    ", startAddressDetail='" + startAddressDetail + '\'' +
                    ", startAddressLatitude='" + startAddressLatitude + '\'' +
                    ", startAddressLongitude='" + startAddressLongitude + '\'' +
                    ", startCityCode='" + startCityCode + '\'' +
                    ", startCountyCode='" + startCountyCode + '\'' +
                    ", startProvinceCode='" + startProvinceCode + '\'' +
                    ", status='" + status + '\'' +
                    ", unloadTime='" + unloadTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", vehicleLength='" + vehicleLength + '\'' +
                    ", vehicleLengthDesc='" + vehicleLengthDesc + '\'' +
                    ", vehicleType='" + vehicleType + '\'' +
                    ", vehicleTypeDesc='" + vehicleTypeDesc + '\'' +
                    ", viewNumber=" + viewNumber +
                    ", shipmentRequire=" + shipmentRequire +
                    '}';
        }
    }

}
