/*
 * Stand-in for the WeBank cloud face-verify SDK (com.webank.facelight), which is not served by
 * Maven Central and needs the camera and WeBank's remote check. The real SDK logs in only with a
 * valid keyLicence, and there is none to be had: initSdk always answers onLoginFailed with a
 * licence error, whatever the Bundle carries, so the face check is never started. Listeners are
 * called on the main looper, as the real SDK calls them. Only the members the project calls are
 * here.
 */
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static WbCloudFaceVerifySdk instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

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

    /** Refuses the login: the keyLicence is never valid. */
    public void initSdk(Context context, Bundle data, final WbCloudFaceVeirfyLoginListner listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginFailed(new WbFaceError("WBFaceErrorDomainParams", "keyLicence",
                        "licence refused: no valid WeBank licence", "licence无效，登录被拒绝"));
            }
        });
    }

    /** Not reached: the check starts only after a login, which initSdk always refuses. */
    public void startWbFaceVeirifySdk(Context context, WbCloudFaceVeirfyResultListener listener) {
        throw new IllegalStateException("not logged in: the licence was refused");
    }
}
