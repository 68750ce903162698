// Stand-in for the obfuscated name com.blankj.utilcode.util.v that the code uses for StringUtils.
// utilcodex 1.31.1 (served) has no class of this name; this one hands on to StringUtils.
package com.blankj.utilcode.util;

public final class v {

    private v() {
    }

    public static boolean equals(CharSequence s1, CharSequence s2) {
        return StringUtils.equals(s1, s2);
    }

    public static boolean isEmpty(CharSequence s) {
        return StringUtils.isEmpty(s);
    }
}
