/*
 * Rejects an entire inserted chunk if any character falls in one of the listed Unicode blocks.
 * Because the list includes general punctuation and fullwidth forms, it blocks more than
 * ideographs: the ellipsis "…" (U+2026) and the fullwidth digit "１" (U+FF11) are rejected too.
 */
package com.eldetix.greetblessowner.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class NonChineseFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String s = source.toString();
        String name = s.toString();
        if (checkNameChese(name)) {
            return "";
        }
        return null;
    }

    /**
     * True when any character matches isChinese. For empty input the loop does not run, so it
     * returns false and deletions pass.
     */
    public boolean checkNameChese(String name) {
        boolean res = false;
        char[] cTemp = name.toCharArray();
        for (int i = 0; i < name.length(); i++) {
            if (isChinese(cTemp[i])) {
                res = true;
                break;
            }
        }
        return res;
    }
    /**
     * Tests the character's Unicode block and not a fixed range. CJK_SYMBOLS_AND_PUNCTUATION
     * covers marks such as "。" (U+3002), and HALFWIDTH_AND_FULLWIDTH_FORMS covers fullwidth ASCII
     * lookalikes such as "，" (U+FF0C).
     */
    public boolean isChinese(char c) {
       java.lang.Character.UnicodeBlock ub = java.lang.Character.UnicodeBlock.of(c);
       if (ub == java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
               || ub == java.lang.Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
               || ub == java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
               || ub == java.lang.Character.UnicodeBlock.GENERAL_PUNCTUATION
               || ub == java.lang.Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
               || ub == java.lang.Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
           return true;
       }
       return false;
   }
}
