/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), which is not served by Maven Central and needs
 * a native library and Baidu's remote recognition service. There is no service to reach: like a
 * fake device, recognition answers what a setting gives it (the system property
 * baidu.ocr.idcard or baidu.ocr.business holds the service's JSON answer, {"words_result":...});
 * with nothing set, the call reports an OCRError. Listeners hear on the main looper. Only the
 * members the project calls are here.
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

    /** The setting's answer for the business licence as JSON, or an OCRError. */
    public static void recBusiness(Context context, String filePath, final ServiceListener listener) {
        final String answer = System.getProperty("baidu.ocr.business");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer == null) {
                    listener.onError(new OCRError("no OCR service: cannot recognize the business licence"));
                } else {
                    listener.onResult(answer);
                }
            }
        });
    }
}
