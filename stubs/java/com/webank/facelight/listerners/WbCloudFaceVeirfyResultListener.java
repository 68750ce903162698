/*
 * Stand-in for the WeBank cloud face-verify SDK (com.webank.facelight), which is not served by
 * Maven Central and needs the camera and WeBank's remote check. There is no valid licence, so
 * the login is always refused; see tools.WbCloudFaceVerifySdk. Only the members the project calls
 * are here, under the names it uses (package names "contants", "listerners" included).
 */
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceVerifyResult;

public interface WbCloudFaceVeirfyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
