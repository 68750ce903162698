/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), which is not served by Maven Central and needs
 * a native library and Baidu's remote recognition service. With no service to reach, every
 * call reports an OCRError to its listener on the main looper. Only the members the project
 * calls are here.
 */
package com.baidu.ocr.sdk.model;

/** The fields read off an ID card; never produced here, as recognition always fails. */
public class IDCardResult {
    private Word name;
    private Word idNumber;

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }
}
