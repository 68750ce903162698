/*
 * Stand-in for the iFlytek speech SDK's SpeechUtility (com.iflytek.cloud), which is not served
 * by Maven Central and needs a native library (libmsc) and iFlytek's remote speech service. The
 * project only sets it up and never speaks or listens, so the stand-in only keeps the settings.
 * Only the member the project calls is here.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    /** Sets up the speech service with the given parameters, e.g. "appid=...". */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
