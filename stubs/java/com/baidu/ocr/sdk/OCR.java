/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), which is not served by Maven Central and needs
 * a native library and Baidu's remote recognition service. There is no service to reach: like a
 * fake device, recognition answers what a setting gives it (the system property
 * baidu.ocr.idcard or baidu.ocr.business holds the service's JSON answer, {"words_result":...});
 * with nothing set, the call reports an OCRError. Listeners hear on the main looper. Only the
 * members the project calls are here.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

    /** The name and number of the setting's answer ("姓名", "公民身份号码"), or an OCRError. */
    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        String answer = System.getProperty("baidu.ocr.idcard");
        if (answer == null) {
            fail(listener, "no OCR service: cannot recognize the ID card");
            return;
        }
        JsonObject words = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("words_result");
        final IDCardResult result = new IDCardResult(word(words, "姓名"), word(words, "公民身份号码"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    private static Word word(JsonObject words, String key) {
        return words.has(key) ? new Word(words.getAsJsonObject(key).get("words").getAsString()) : null;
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
