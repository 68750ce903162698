/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), which is not served by Maven Central and needs
 * a native library and Baidu's remote recognition service. There is no service to reach, so no
 * access token (which the real SDK gets through its licence) is ever obtained: the token call and,
 * as the real SDK does without a token, ID-card and business-licence recognition report an
 * OCRError. Listeners hear on the main looper. Only the members the project calls are here.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

/** What to recognize: the picture of an ID card and how to read it. */
public class IDCardParams {
    public static final String ID_CARD_SIDE_FRONT = "front";

    private File imageFile;
    private String idCardSide;
    private boolean detectDirection;
    private int imageQuality;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }
}
