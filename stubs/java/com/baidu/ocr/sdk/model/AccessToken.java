/*
 * Stand-in for the Baidu OCR SDK (com.baidu.ocr), which is not served by Maven Central and needs
 * a native library and Baidu's remote recognition service. With no service to reach, every
 * call reports an OCRError to its listener on the main looper. Only the members the project
 * calls are here.
 */
package com.baidu.ocr.sdk.model;

/** The service's access token; never obtained here, so it has no members. */
public class AccessToken {
    private AccessToken() {
    }
}
