/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), which is not served by Maven Central and needs
 * a native library and Baidu's remote recognition service. There is no service to reach: like a
 * fake device, recognition answers what a setting gives it (the system property
 * baidu.ocr.idcard or baidu.ocr.business holds the service's JSON answer, {"words_result":...});
 * with nothing set, the call reports an OCRError. Listeners hear on the main looper. Only the
 * members the project calls are here.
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
