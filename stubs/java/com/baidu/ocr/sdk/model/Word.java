/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), which is not served by Maven Central and needs
 * a native library and Baidu's remote recognition service. There is no service to reach: like a
 * fake device, recognition answers what a setting gives it (the system property
 * baidu.ocr.idcard or baidu.ocr.business holds the service's JSON answer, {"words_result":...});
 * with nothing set, the call reports an OCRError. Listeners hear on the main looper. Only the
 * members the project calls are here.
 */
package com.baidu.ocr.sdk.model;

/** One recognized text field. */
public class Word {
    private String words;

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
