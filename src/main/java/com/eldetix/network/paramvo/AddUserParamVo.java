/*
 * Holds the company certification form as one mutable object: callers fill it through the setters
 * and read it back through the getters. Nothing is checked or derived, so a field that was never
 * set stays null. Every field is text, the four picture fields included, so an image travels here
 * as a string and not as file bytes.
 */
package com.eldetix.network.paramvo;

/**
 * Company certification form (user/company/add and update).
 */
public class AddUserParamVo {

    /**
     * companyId is the only field with a setter and no getter, so this class lets it be written
     * but not read back.
     */
    private String companyId;
    private String companyName;
    private String creditCode;
    private String legalPerson;
    private String legalPersonId;
    private String businessLicensePic;
    private String idcardFrontPic;
    private String idcardObversePic;
    private String userPic;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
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

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }
}
