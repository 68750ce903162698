/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), which is not served by Maven Central and needs
 * a native library and Baidu's remote recognition service. There is no service to reach, so no
 * access token (which the real SDK gets through its licence) is ever obtained: the token call and,
 * as the real SDK does without a token, ID-card and business-licence recognition report an
 * OCRError. Listeners hear on the main looper. Only the members the project calls are here.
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
