/*
 * Stand-in for the Bugly SDK's CrashReport (com.tencent.bugly.crashreport), which needs a native
 * library (libBugly_Native) and uploads crashes to Tencent's remote service. With no service to
 * upload to, initCrashReport only keeps its settings and crashes go to the default handler.
 * Only the members the project calls are here.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;
    private static UserStrategy strategy;

    private CrashReport() {
    }

    public static class UserStrategy {
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        /** Whether this process uploads reports. */
        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
    }
}
