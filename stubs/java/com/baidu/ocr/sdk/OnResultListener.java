/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), which is not served by Maven Central and needs
 * a native library and Baidu's remote recognition service. With no service to reach, every
 * call reports an OCRError to its listener on the main looper. Only the members the project
 * calls are here.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
