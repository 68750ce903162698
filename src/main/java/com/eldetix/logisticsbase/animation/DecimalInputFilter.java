package com.eldetix.logisticsbase.animation;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Money input: digits with at most two decimals, e.g. "12", "12." and "12.35" are allowed and
 * ".5" or "1.234" are not. An edit (typing or deleting) that would give anything else is refused
 * and the text stays as it was.
 */
public class DecimalInputFilter implements InputFilter {

    private static final Pattern MONEY = Pattern.compile("(\\d+(\\.\\d{0,2})?)?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning the replaced part of dest undoes the edit; for typing that part is empty.
        return MONEY.matcher(result).matches() ? null : dest.subSequence(dstart, dend);
    }
}
