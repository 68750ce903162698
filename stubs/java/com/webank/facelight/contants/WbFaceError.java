/*
 * Stand-in for the WeBank cloud face-verify SDK (com.webank.facelight), which is not served by
 * Maven Central and needs the camera and WeBank's remote check. There is no valid licence, so
 * the login is always refused; see tools.WbCloudFaceVerifySdk. Only the members the project calls
 * are here, under the names it uses (package names "contants", "listerners" included).
 */
package com.webank.facelight.contants;

public class WbFaceError {
    private final String domain;
    private final String code;
    private final String desc;
    private final String reason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getReason() {
        return reason;
    }
}
