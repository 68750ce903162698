/*
 * Stand-in for the WeBank cloud face-verify SDK (com.webank.facelight), which is not served by
 * Maven Central and needs the camera and WeBank's remote check. There is no valid licence, so
 * the login is always refused; see tools.WbCloudFaceVerifySdk. Only the members the project calls
 * are here, under the names it uses (package names "contants", "listerners" included).
 */
package com.webank.facelight.contants;

public class WbFaceVerifyResult {
    private final boolean success;
    private final WbFaceError error;

    /** @param error why the check failed; null when it passed */
    public WbFaceVerifyResult(boolean success, WbFaceError error) {
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public WbFaceError getError() {
        return error;
    }
}
