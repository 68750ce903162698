/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), which is not served by Maven Central and needs
 * a native library and Baidu's remote recognition service. There is no service to reach, so no
 * access token (which the real SDK gets through its licence) is ever obtained: the token call and,
 * as the real SDK does without a token, ID-card and business-licence recognition report an
 * OCRError. Listeners hear on the main looper. Only the members the project calls are here.
 */
package com.baidu.ocr.ui.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;

/** Recognition helpers that send a picture to the service and hand back its JSON answer. */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);

        void onError(OCRError error);
    }

    private RecognizeService() {
    }

    /** Reports an OCRError: without an access token nothing is recognised. */
    public static void recBusiness(Context context, String filePath, final ServiceListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError("no access token: cannot recognize the business licence"));
            }
        });
    }
}
