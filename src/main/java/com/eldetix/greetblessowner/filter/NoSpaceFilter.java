/*
 * Drops an insertion only when it is exactly one space. Longer pasted text that contains spaces,
 * and other whitespace, passes unchanged.
 */
package com.eldetix.greetblessowner.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class NoSpaceFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (" ".equals(source.toString())) {
            return "";
        }
        return null;
    }
}
