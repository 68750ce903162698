/*
 * Parcelable holder for four strings: truck number, order id, start time and end time.
 * writeToParcel and the Parcel constructor must keep the same field order for the values to
 * survive the trip.
 */
package com.eldetix.network.paramvo;

import android.os.Parcel;
import android.os.Parcelable;

public class ZJXLLocationParamVo implements Parcelable{

    /**
     * Needed because declaring the Parcel constructor removes the implicit default one; callers
     * build instances through it and then the setters.
     */
    public  ZJXLLocationParamVo(){}

    private String truckNo;
    private String orderId;
    private String startTime;
    private String endTime;

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Written in this order and read back in the same order below; swapping two writes would
        // swap, for example, orderId and startTime on the reading side.
        dest.writeString(this.truckNo);
        dest.writeString(this.orderId);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
    }

    protected ZJXLLocationParamVo(Parcel in) {

        this.truckNo = in.readString();
        this.orderId = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances. newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<ZJXLLocationParamVo> CREATOR = new Creator<ZJXLLocationParamVo>() {
        @Override
        public ZJXLLocationParamVo createFromParcel(Parcel source) {
            return new ZJXLLocationParamVo(source);
        }

        @Override
        public ZJXLLocationParamVo[] newArray(int size) {
            return new ZJXLLocationParamVo[size];
        }
    };
}
