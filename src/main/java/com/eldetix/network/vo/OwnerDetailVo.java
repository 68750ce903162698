/*
 * Carries a flat set of 21 String fields and moves them through an Android Parcel. writeToParcel
 * writes each field with writeString in declaration order, and the Parcel constructor reads them
 * back in that same order. CREATOR calls that constructor when the framework unparcels an
 * instance. The no-argument constructor plus the setters build instances directly, and each getter
 * returns the stored value unchanged.
 */
package com.eldetix.network.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All fields are Strings, so unset fields start as null and a null value survives a round trip as
 * null.
 */
public class OwnerDetailVo implements Parcelable {

    /**
     * These 21 fields also define the Parcel layout. A new field needs one write and one read
     * placed at the same index in writeToParcel and in the Parcel constructor.
     */
    private String companyId;
    private String companyName;
    private String userId;
    private String createTime;
    private String companyAddress;
    private String legalPerson;
    private String legalPersonId;
    private String companyLogo;
    private String creditCode;
    private String permitCode;
    private String auditStatus;
    private String auditTime;
    private String shipperTypeNote;
    private String companyType;
    private String blackList;
    private String praiseRate;
    private String transactionNumber;
    private String userPic;
    private String businessLicensePic;
    private String idcardFrontPic;
    private String idcardObversePic;

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one.
     * Without it, callers could not create an empty instance and fill it through the setters.
     */
    public OwnerDetailVo() {}

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getLegalPersonId() {
        return legalPersonId;
    }

    public void setLegalPersonId(String legalPersonId) {
        this.legalPersonId = legalPersonId;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getPermitCode() {
        return permitCode;
    }

    public void setPermitCode(String permitCode) {
        this.permitCode = permitCode;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getShipperTypeNote() {
        return shipperTypeNote;
    }

    public void setShipperTypeNote(String shipperTypeNote) {
        this.shipperTypeNote = shipperTypeNote;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getBlackList() {
        return blackList;
    }

    public void setBlackList(String blackList) {
        this.blackList = blackList;
    }

    /**
     * praiseRate, transactionNumber and blackList are held as Strings, so no numeric or boolean
     * checking happens in this class.
     */
    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getBusinessLicensePic() {
        return businessLicensePic;
    }

    public void setBusinessLicensePic(String businessLicensePic) {
        this.businessLicensePic = businessLicensePic;
    }

    public String getIdcardFrontPic() {
        return idcardFrontPic;
    }

    public void setIdcardFrontPic(String idcardFrontPic) {
        this.idcardFrontPic = idcardFrontPic;
    }

    public String getIdcardObversePic() {
        return idcardObversePic;
    }

    public void setIdcardObversePic(String idcardObversePic) {
        this.idcardObversePic = idcardObversePic;
    }

    /**
     * Reads the 21 strings in the order writeToParcel wrote them. Parcel stores no names, so
     * swapping two lines on one side only would silently exchange field values, for example
     * companyId receiving companyName.
     */
    protected OwnerDetailVo(Parcel in) {
        companyId = in.readString();
        companyName = in.readString();
        userId = in.readString();
        createTime = in.readString();
        companyAddress = in.readString();
        legalPerson = in.readString();
        legalPersonId = in.readString();
        companyLogo = in.readString();
        creditCode = in.readString();
        permitCode = in.readString();
        auditStatus = in.readString();
        auditTime = in.readString();
        shipperTypeNote = in.readString();
        companyType = in.readString();
        blackList = in.readString();
        praiseRate = in.readString();
        transactionNumber = in.readString();
        userPic = in.readString();
        businessLicensePic = in.readString();
        idcardFrontPic = in.readString();
        // Last of the 21 reads; reading past here would consume data that belongs to whatever the
        // sender wrote after this object.
        idcardObversePic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Starts the same sequence the constructor reads; each null field is written with a null
        // marker.
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeString(userId);
        dest.writeString(createTime);
        dest.writeString(companyAddress);
        dest.writeString(legalPerson);
        dest.writeString(legalPersonId);
        dest.writeString(companyLogo);
        dest.writeString(creditCode);
        dest.writeString(permitCode);
        dest.writeString(auditStatus);
        dest.writeString(auditTime);
        dest.writeString(shipperTypeNote);
        dest.writeString(companyType);
        dest.writeString(blackList);
        dest.writeString(praiseRate);
        dest.writeString(transactionNumber);
        dest.writeString(userPic);
        dest.writeString(businessLicensePic);
        dest.writeString(idcardFrontPic);
        dest.writeString(idcardObversePic);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Must stay public, static, final and named CREATOR, since Android looks it up by that name
     * when reading the object back from a Parcel, Intent or Bundle.
     */
    public static final Creator<OwnerDetailVo> CREATOR = new Creator<OwnerDetailVo>() {
        @Override
        public OwnerDetailVo createFromParcel(Parcel in) {
            return new OwnerDetailVo(in);
        }

        @Override
        public OwnerDetailVo[] newArray(int size) {
            // Returns an array of nulls of the given length for the framework to fill.
            return new OwnerDetailVo[size];
        }
    };
}
