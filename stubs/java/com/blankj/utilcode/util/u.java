// Stand-in for the obfuscated name com.blankj.utilcode.util.u that the code uses for SizeUtils.
// utilcodex 1.31.1 (served) has no class of this name; this one hands on to SizeUtils.
package com.blankj.utilcode.util;

public final class u {

    private u() {
    }

    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
