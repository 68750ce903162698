/*
 * Stand-in for the WeBank cloud face-verify SDK (com.webank.facelight), which is not served by
 * Maven Central and needs the camera and WeBank's remote check. Here it acts as a fake device:
 * the check passes or fails as the Java system property webank.face.result says ("pass" or
 * "fail", default "fail"); see tools.WbCloudFaceVerifySdk. Only the members the project calls are
 * here, under the names it uses (package names "contants", "listerners" included).
 */
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceVerifyResult;

public interface WbCloudFaceVeirfyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
