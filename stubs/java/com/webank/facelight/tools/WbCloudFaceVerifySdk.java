/*
 * Stand-in for the WeBank cloud face-verify SDK (com.webank.facelight), which is not served by
 * Maven Central and needs the camera and WeBank's remote check. It acts as a fake device, so
 * both outcomes can be taken:
 *   webank.face.result (Java system property)  "pass": the face check passes;
 *                                              anything else, or unset: it fails (default).
 * initSdk logs in when the Bundle carries an InputData under "inputData" and fails the login
 * otherwise; startWbFaceVeirifySdk then reports the check's outcome. Listeners are called on the
 * main looper, as the real SDK calls them. Only the members the project calls are here.
 */
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static WbCloudFaceVerifySdk instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputData inputData;

    /** What the check is about, as the business server issued it. */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String orderNo;
        public final String appId;
        public final String version;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce,
                         String userId, String sign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }

    private WbCloudFaceVerifySdk() {
    }

    public static synchronized WbCloudFaceVerifySdk getInstance() {
        if (instance == null) {
            instance = new WbCloudFaceVerifySdk();
        }
        return instance;
    }

    public void initSdk(Context context, Bundle data, final WbCloudFaceVeirfyLoginListner listener) {
        Object input = data == null ? null : data.getSerializable("inputData");
        inputData = input instanceof InputData ? (InputData) input : null;
        final boolean loggedIn = inputData != null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loggedIn) {
                    listener.onLoginSuccess();
                } else {
                    listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "inputData",
                            "no InputData under \"inputData\"", "传入参数有误"));
                }
            }
        });
    }

    public void startWbFaceVeirifySdk(Context context, final WbCloudFaceVeirfyResultListener listener) {
        final WbFaceVerifyResult result;
        if ("pass".equals(System.getProperty("webank.face.result", "fail"))) {
            result = new WbFaceVerifyResult(true, null);
        } else {
            result = new WbFaceVerifyResult(false, new WbFaceError("WBFaceErrorDomainCompare", "fail",
                    "face check failed (webank.face.result is not \"pass\")", "人脸比对未通过"));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(result);
            }
        });
    }
}
