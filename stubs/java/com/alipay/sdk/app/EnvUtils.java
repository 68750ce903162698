/*
 * Stand-in for the Alipay SDK's EnvUtils (com.alipay.sdk.app). The Alipay SDK pays through the
 * Alipay app and Alipay's remote service, which are not here; the project only picks the sandbox
 * environment, which this keeps. Only the members the project calls are here.
 */
package com.alipay.sdk.app;

public class EnvUtils {

    public enum EnvEnum {
        SANDBOX
    }

    private static EnvEnum env;

    private EnvUtils() {
    }

    public static void setEnv(EnvEnum env) {
        EnvUtils.env = env;
    }
}
