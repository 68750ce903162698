/*
 * Rejects an entire inserted chunk if any character in it is not a CJK ideograph in the range
 * U+4E00 to U+9FA5 or the middle dot "·". Returning "" drops the chunk; returning null keeps it
 * unchanged.
 */
package com.eldetix.greetblessowner.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseNameFilter implements InputFilter {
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
     * Returns true as soon as one character fails isChinese. Empty input, as in a deletion,
     * returns false, so deletions always pass.
     */
    public boolean checkNameChese(String name) {
        boolean res = false;
        char[] cTemp = name.toCharArray();
        for (int i = 0; i < name.length(); i++) {
            if (!isChinese(cTemp[i])) {
                res = true;
                break;
            }
        }
        return res;
    }

    public boolean isChinese(char c) {

        // The pattern is compiled again for every character checked.
        Pattern p2 = Pattern.compile("[\\u4e00-\\u9fa5]|·");
        Matcher m = p2.matcher("" + c);
        if (m.matches()) {
            return true;
        }

        return false;

    }
}
