/*
 * Parcelable form of a goods listing: 21 String fields covering cargo, start and end addresses and
 * region codes, times, owner and vehicle, each with a plain getter and setter. It holds the same
 * cargo and address fields as AddGoodsSrcParamVo, but without the coordinates, goodsId, sysSource
 * or shipmentRequire, so those values have no place here. writeToParcel and the Parcel constructor
 * walk the fields in one fixed order that must stay matched.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike AddGoodsSrcParamVo this type is Parcelable, so only what writeToParcel writes is carried
 * across, field by field.
 */
public class AddGoodsInfoVo implements Parcelable{

    private String cargoVolume;
    private String cargoWeight;
    private String endAddress;
    private String endAddressDetail;
    private String endCityCode;
    private String endCountyCode;
    private String endProvinceCode;
    private String goodsName;
    private String hangdingMode;
    private String loadingTime;
    private String ownerUserId;
    private String packageType;
    private String remark;

    /**
     * The start-side fields mirror the end-side ones above. Nothing checks that start and end
     * differ or that a county code belongs to its city.
     */
    private String startAddress;
    private String startAddressDetail;
    private String startCityCode;
    private String startCountyCode;
    private String startProvinceCode;
    private String unloadTime;
    private String vehicleLength;
    private String vehicleType;

    /**
     * Declaring the protected Parcel constructor removes the implicit default one. This empty
     * constructor lets callers create an instance and fill it through setters, and every field
     * starts null.
     */
    public AddGoodsInfoVo(){}
    public String getCargoVolume() {
        return cargoVolume;
    }

    /**
     * Setters keep whatever they get, null or empty included. Parcel.writeString accepts null, so
     * unset fields still parcel without error and read back as null.
     */
    public void setCargoVolume(String cargoVolume) {
        this.cargoVolume = cargoVolume;
    }

    public String getCargoWeight() {
        return cargoWeight;
    }

    public void setCargoWeight(String cargoWeight) {
        this.cargoWeight = cargoWeight;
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

    public String getUnloadTime() {
        return unloadTime;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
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



    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which holds here since only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the wire format: cargoVolume first, vehicleType last, 21 strings in all. A
        // new field needs a write here and a read at the same position in the Parcel constructor.
        // If the cargoVolume read were dropped, cargoWeight would get the volume text and
        // endAddress the weight text.
        dest.writeString(this.cargoVolume);
        dest.writeString(this.cargoWeight);
        dest.writeString(this.endAddress);
        dest.writeString(this.endAddressDetail);
        dest.writeString(this.endCityCode);
        dest.writeString(this.endCountyCode);
        dest.writeString(this.endProvinceCode);
        dest.writeString(this.goodsName);
        dest.writeString(this.hangdingMode);
        dest.writeString(this.loadingTime);
        dest.writeString(this.ownerUserId);
        dest.writeString(this.packageType);
        dest.writeString(this.remark);
        dest.writeString(this.startAddress);
        dest.writeString(this.startAddressDetail);
        dest.writeString(this.startCityCode);
        dest.writeString(this.startCountyCode);
        dest.writeString(this.startProvinceCode);
        dest.writeString(this.unloadTime);
        dest.writeString(this.vehicleLength);
        dest.writeString(this.vehicleType);
    }

    /**
     * Reads the 21 strings back in the write order above; within this file only CREATOR calls it.
     */
    protected AddGoodsInfoVo(Parcel in) {
        this.cargoVolume = in.readString();
        this.cargoWeight = in.readString();
        this.endAddress = in.readString();
        this.endAddressDetail = in.readString();
        this.endCityCode = in.readString();
        this.endCountyCode = in.readString();
        this.endProvinceCode = in.readString();
        this.goodsName = in.readString();
        this.hangdingMode = in.readString();
        this.loadingTime = in.readString();
        this.ownerUserId = in.readString();
        this.packageType = in.readString();
        this.remark = in.readString();
        this.startAddress = in.readString();
        this.startAddressDetail = in.readString();
        this.startCityCode = in.readString();
        this.startCountyCode = in.readString();
        this.startProvinceCode = in.readString();
        this.unloadTime = in.readString();
        this.vehicleLength = in.readString();
        this.vehicleType = in.readString();
    }

    /**
     * Android finds this field by its exact name CREATOR when unparcelling, and createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Creator<AddGoodsInfoVo> CREATOR = new Creator<AddGoodsInfoVo>() {
        @Override
        public AddGoodsInfoVo createFromParcel(Parcel source) {
            return new AddGoodsInfoVo(source);
        }

        @Override
        public AddGoodsInfoVo[] newArray(int size) {
            // Returns an array of the given size filled with nulls, for when a Parcel reads an
            // array of this type.
            return new AddGoodsInfoVo[size];
        }
    };
}
