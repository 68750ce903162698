/*
 * Holds one page of RecordsBean entries plus four int values and a boolean flag, and lets the
 * whole structure be passed as an Android Parcelable. writeToParcel writes the outer scalars first
 * and then the list, and writeTypedList makes each RecordsBean write its own 38 values in turn.
 * The Parcel constructors read everything back in that same order, with each CREATOR forwarding to
 * its class's constructor. The getters and setters only read and replace fields, and the two
 * static CREATOR objects are the only state shared across instances.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * No constructor without arguments is declared, and declaring the Parcel one removes Java's
 * default, so outside this package and its subclasses an instance can only come from CREATOR.
 */
public class HistoryOrderVo implements Parcelable {

    /**
     * These six fields are the whole Parcel form of this class. Adding one here means adding a
     * matching write in writeToParcel and a matching read in the Parcel constructor, at the same
     * position in both.
     */
    private int current;
    private int pages;
    private boolean searchCount;
    private int size;
    private int total;
    /**
     * Parcelled last, after the five scalar fields. A null list is written as a null marker and
     * comes back as null, while a non-null one comes back as a new ArrayList of new RecordsBean
     * objects.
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

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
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
     * Returns the stored list itself, so changes made through it also change this object. It is
     * null when never set or when a null list was parcelled.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Keeps the caller's list reference without copying, so the caller and this object share the
     * same list until the next call.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel. Parcel keeps no field names,
     * only a stream of values, so reads must follow the exact order and types of the writes: int,
     * int, byte, int, int, typed list. Reordering one side alone silently puts values into the wrong fields.
     */
    protected HistoryOrderVo(Parcel in) {
        current = in.readInt();
        pages = in.readInt();
        // The flag travels as a byte, written as 1 or 0 by writeToParcel, and any nonzero byte
        // reads as true. Parcel.writeBoolean exists only from API 29, while the byte form works on
        // every API level.
        searchCount = in.readByte() != 0;
        size = in.readInt();
        total = in.readInt();
        // Reads the element count written by writeTypedList and then calls RecordsBean.CREATOR
        // once per non-null entry. A count of -1, which comes from a null list, yields null, and a
        // null entry stays null in the new list.
        records = in.createTypedArrayList(RecordsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(current);
        dest.writeInt(pages);
        // Encodes true as 1 and false as 0 so the constructor can decode it with a nonzero test.
        dest.writeByte((byte) (searchCount ? 1 : 0));
        dest.writeInt(size);
        dest.writeInt(total);
        // Writes the list size, or -1 for a null list, and then each element's own writeToParcel
        // output, with a marker for null entries. This means RecordsBean's write and read order
        // governs the rest of this Parcel.
        dest.writeTypedList(records);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; the same holds for RecordsBean.
        return 0;
    }

    /**
     * Android locates this object through a public static final field named exactly CREATOR.
     * Renaming it or making it non-static breaks unparcelling, for example when the object is read
     * back from an Intent or Bundle.
     */
    public static final Creator<HistoryOrderVo> CREATOR = new Creator<HistoryOrderVo>() {
        @Override
        public HistoryOrderVo createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor so the read order is kept in one place, starting
            // at the Parcel's current position.
            return new HistoryOrderVo(in);
        }

        @Override
        public HistoryOrderVo[] newArray(int size) {
            // Allocates an array of the requested length with every slot null; the framework fills
            // it when unparcelling arrays of this type.
            return new HistoryOrderVo[size];
        }
    };

    /**
     * One record of the page: 36 String fields and two int fields, contactNumber and viewNumber,
     * all parcelled in the alphabetical order in which they are declared. Like the outer class, it
     * has only the protected Parcel constructor, so outside this package instances come from
     * CREATOR.
     */
    public static class RecordsBean implements Parcelable {
        /**
         * Writes 38 values. The constructor below must read them in the same sequence and with the
         * same types, so the two ints stay at positions 4 and 38 on both sides. Null strings are
         * written with a null marker and come back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.businessType);
            dest.writeString(this.cargoVolume);
            dest.writeString(this.cargoWeight);
            // Written as an int, not a string, so changing the field's type means changing both
            // this call and the matching readInt in the constructor.
            dest.writeInt(this.contactNumber);
            dest.writeString(this.createTime);
            dest.writeString(this.deliveryMobile);
            dest.writeString(this.deliveryUser);
            dest.writeString(this.endAddress);
            dest.writeString(this.endAddressDetail);
            dest.writeString(this.endCityName);
            dest.writeString(this.endCountyName);
            dest.writeString(this.endProvinceName);
            dest.writeString(this.goodsId);
            dest.writeString(this.goodsName);
            dest.writeString(this.goodsNameDesc);
            dest.writeString(this.hangdingMode);
            dest.writeString(this.hangdingModeDesc);
            dest.writeString(this.loadingTime);
            dest.writeString(this.operatorId);
            dest.writeString(this.ownerCompanyId);
            dest.writeString(this.ownerUserId);
            dest.writeString(this.packageType);
            dest.writeString(this.packageTypeDesc);
            dest.writeString(this.publishTime);
            dest.writeString(this.remark);
            dest.writeString(this.startAddress);
            dest.writeString(this.startAddressDetail);
            dest.writeString(this.startCityName);
            dest.writeString(this.startCountyName);
            dest.writeString(this.startProvinceName);
            dest.writeString(this.status);
            dest.writeString(this.unloadTime);
            dest.writeString(this.updateTime);
            dest.writeString(this.vehicleLength);
            dest.writeString(this.vehicleLengthDesc);
            dest.writeString(this.vehicleType);
            dest.writeString(this.vehicleTypeDesc);
            dest.writeInt(this.viewNumber);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel in) {
                // Called by createTypedArrayList in the outer constructor once for each non-null
                // list entry, each time continuing from where the previous record's reads stopped.
                return new RecordsBean(in);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };

        /**
         * Mirrors writeToParcel value for value. Reading fewer or more values would leave the
         * Parcel at the wrong position and corrupt every record that follows this one in the list.
         */
        protected RecordsBean(Parcel in) {
            this.businessType = in.readString();
            this.cargoVolume = in.readString();
            this.cargoWeight = in.readString();
            this.contactNumber = in.readInt();
            this.createTime = in.readString();
            this.deliveryMobile = in.readString();
            this.deliveryUser = in.readString();
            this.endAddress = in.readString();
            this.endAddressDetail = in.readString();
            this.endCityName = in.readString();
            this.endCountyName = in.readString();
            this.endProvinceName = in.readString();
            this.goodsId = in.readString();
            this.goodsName = in.readString();
            this.goodsNameDesc = in.readString();
            this.hangdingMode = in.readString();
            this.hangdingModeDesc = in.readString();
            this.loadingTime = in.readString();
            this.operatorId = in.readString();
            this.ownerCompanyId = in.readString();
            this.ownerUserId = in.readString();
            this.packageType = in.readString();
            this.packageTypeDesc = in.readString();
            this.publishTime = in.readString();
            this.remark = in.readString();
            this.startAddress = in.readString();
            this.startAddressDetail = in.readString();
            this.startCityName = in.readString();
            this.startCountyName = in.readString();
            this.startProvinceName = in.readString();
            this.status = in.readString();
            this.unloadTime = in.readString();
            this.updateTime = in.readString();
            this.vehicleLength = in.readString();
            this.vehicleLengthDesc = in.readString();
            this.vehicleType = in.readString();
            this.vehicleTypeDesc = in.readString();
            // Last read; after it the Parcel is positioned at the next record, if any.
            this.viewNumber = in.readInt();
        }

        /**
         * Declared in the same order as the parcel writes and reads, which makes a mismatch easy
         * to spot when adding a field. Each new field needs a write, a read and an accessor pair.
         */
        private String businessType;
        private String cargoVolume;
        private String cargoWeight;
        /**
         * The first of the two int fields, alongside viewNumber; both read as 0 rather than null
         * when never set.
         */
        private int contactNumber;
        private String createTime;
        private String deliveryMobile;
        private String deliveryUser;
        private String endAddress;
        private String endAddressDetail;
        private String endCityName;
        private String endCountyName;
        private String endProvinceName;
        private String goodsId;
        private String goodsName;
        private String goodsNameDesc;
        private String hangdingMode;
        private String hangdingModeDesc;
        private String loadingTime;
        private String operatorId;
        private String ownerCompanyId;
        private String ownerUserId;
        private String packageType;
        private String packageTypeDesc;
        private String publishTime;
        private String remark;
        private String startAddress;
        private String startAddressDetail;
        private String startCityName;
        private String startCountyName;
        private String startProvinceName;
        private String status;
        private String unloadTime;
        private String updateTime;
        private String vehicleLength;
        private String vehicleLengthDesc;
        private String vehicleType;
        private String vehicleTypeDesc;
        private int viewNumber;

        /**
         * The five Desc fields are stored and parcelled separately from goodsName, hangdingMode,
         * packageType, vehicleLength and vehicleType, so setting one of a pair leaves the other
         * unchanged.
         */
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

        public String getEndCityName() {
            return endCityName;
        }

        public void setEndCityName(String endCityName) {
            this.endCityName = endCityName;
        }

        public String getEndCountyName() {
            return endCountyName;
        }

        public void setEndCountyName(String endCountyName) {
            this.endCountyName = endCountyName;
        }

        public String getEndProvinceName() {
            return endProvinceName;
        }

        public void setEndProvinceName(String endProvinceName) {
            this.endProvinceName = endProvinceName;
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

        public String getStartCityName() {
            return startCityName;
        }

        public void setStartCityName(String startCityName) {
            this.startCityName = startCityName;
        }

        public String getStartCountyName() {
            return startCountyName;
        }

        public void setStartCountyName(String startCountyName) {
            this.startCountyName = startCountyName;
        }

        public String getStartProvinceName() {
            return startProvinceName;
        }

        public void setStartProvinceName(String startProvinceName) {
            this.startProvinceName = startProvinceName;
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

        /**
         * Returns 0 when never set, since int fields default to zero.
         */
        public int getViewNumber() {
            return viewNumber;
        }

        public void setViewNumber(int viewNumber) {
            this.viewNumber = viewNumber;
        }
    }
}
