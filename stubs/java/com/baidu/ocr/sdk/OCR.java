/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), which is not served by Maven Central and needs
 * a native library and Baidu's remote recognition service. There is no service to reach, so no
 * access token (which the real SDK gets through its licence) is ever obtained: the token call and,
 * as the real SDK does without a token, ID-card and business-licence recognition report an
 * OCRError. Listeners hear on the main looper. Only the members the project calls are here.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Reports an OCRError: there is no recognition service to get a token from. */
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        fail(listener, "no OCR service: cannot get an access token");
    }

    /** The license that comes with the access token; null, as no token is ever obtained. */
    public String getLicense() {
        return null;
    }

    /** Reports an OCRError: without an access token nothing is recognised. */
    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        fail(listener, "no access token: cannot recognize the ID card");
    }

    private static void fail(final OnResultListener<?> listener, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(message));
            }
        });
    }
}
