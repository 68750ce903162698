/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), which is not served by Maven Central and needs
 * a native library and Baidu's remote recognition service. There is no service to reach: like a
 * fake device, recognition answers what a setting gives it (the system property
 * baidu.ocr.idcard or baidu.ocr.business holds the service's JSON answer, {"words_result":...});
 * with nothing set, the call reports an OCRError. Listeners hear on the main looper. Only the
 * members the project calls are here.
 */
package com.baidu.ocr.sdk.model;

/** The fields read off an ID card. */
public class IDCardResult {
    private Word name;
    private Word idNumber;

    public IDCardResult(Word name, Word idNumber) {
        this.name = name;
        this.idNumber = idNumber;
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }
}
