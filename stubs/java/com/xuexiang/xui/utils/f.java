// Stand-in for XUI (com.xuexiang.xui), a UI library not served by Maven Central (JitPack only);
// utils.f is the obfuscated name of its string helper.
package com.xuexiang.xui.utils;

public final class f {

    private f() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
