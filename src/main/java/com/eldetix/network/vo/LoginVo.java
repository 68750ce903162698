/*
 * Models the login reply as nested data: the top level carries the token and the driver,
 * CompanyBean the company record with its audit state, and SysUserBean the account. Only some
 * members have setters: the company and user objects, the company's audit state, legal person
 * fields, picture, credit code and name, and the user's avatar. Everything else can only be read.
 */
package com.eldetix.network.vo;

/**
 * Login reply: {token, driver, company{...}, sysUser{...}}. Gson fills it, and it is kept as JSON
 * under the preference key "loginVo". driver is only checked for null, so its shape is left open.
 */
public class LoginVo {

    private String token;
    /**
     * Typed Object, so Gson fills it with the generic form of whatever JSON arrives, such as a map
     * for an object.
     */
    private Object driver;
    private CompanyBean company;
    private SysUserBean sysUser;

    public String getToken() {
        return token;
    }

    public Object getDriver() {
        return driver;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public SysUserBean getSysUser() {
        return sysUser;
    }

    public void setSysUser(SysUserBean sysUser) {
        this.sysUser = sysUser;
    }

    public static class CompanyBean {

        /**
         * Audit state as text: "0" none, "1" in review, "2" passed, "3" refused. Callers write it
         * as a number and compare it with those strings.
         */
        private String auditStatus;
        private String legalPerson;
        private String legalPersonId;
        private String userPic;
        private String creditCode;
        private String companyName;

        public String getAuditStatus() {
            return auditStatus;
        }

        /**
         * Takes a number and stores its decimal text, so setAuditStatus(2) stores "2" and a later
         * getAuditStatus().equals("2") is true. A value such as 7 is stored as "7" without any
         * check.
         */
        public void setAuditStatus(int auditStatus) {
            this.auditStatus = String.valueOf(auditStatus);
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

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        /**
         * creditCode and companyName have setters but no getters, so this class only writes them
         * and never reads them back.
         */
        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }

    /**
     * The account part of the reply. Only avatar can be changed after parsing; the other four
     * fields are read-only.
     */
    public static class SysUserBean {

        private String userId;
        private String userName;
        private String nickName;
        private String avatar;
        private String inviteCode;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getInviteCode() {
            return inviteCode;
        }
    }
}
