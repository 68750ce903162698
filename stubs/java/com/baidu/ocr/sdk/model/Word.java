/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), which is not served by Maven Central and needs
 * a native library and Baidu's remote recognition service. There is no service to reach, so no
 * access token (which the real SDK gets through its licence) is ever obtained: the token call and,
 * as the real SDK does without a token, ID-card and business-licence recognition report an
 * OCRError. Listeners hear on the main looper. Only the members the project calls are here.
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
