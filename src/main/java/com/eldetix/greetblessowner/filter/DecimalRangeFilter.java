package com.eldetix.greetblessowner.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Limits an EditText to a decimal number up to the larger bound that has at most decimalPlaces
 * digits after the point. Values below the smaller bound are let through, since they may be the
 * first digits of a valid value.
 */
public class DecimalRangeFilter implements InputFilter {

    private double minValue, maxValue, decimalPlaces;

    public DecimalRangeFilter(double min, double max, int decimalPlaces) {
        minValue = min;
        maxValue = max;
        this.decimalPlaces = decimalPlaces;
    }

    public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dstart, int dend) {
        try {
            String d = cs.toString();
            // On a deletion that would remove the "." while digits still follow it, the dot is put
            // back. This stops "1.25" from collapsing into "125".
            if (("".equals(d)) && (".".equals(spanned.toString().substring(dstart, dend))) && (spanned.toString().length() > dend)) {
                return ".";
            }
            for (int i = 0; i < d.length(); i++) {
                char c = d.charAt(i);
                // Only digits and "." may be inserted. Any other character rejects the whole
                // chunk.
                Pattern p2 = Pattern.compile("[0-9.]");
                Matcher m = p2.matcher("" + c);
                if (!m.matches()) {
                    return "";
                }

            }
            // A leading "." typed into an empty field becomes "0.".
            if (cs.equals(".") && spanned.toString().length() == 0) {
                return "0.";
            }
            if (spanned.toString().contains(".")) {
                int last = spanned.toString().indexOf(".");
                // substring(last) includes the dot itself. With decimalPlaces 3, "1.123" gives
                // ".123" (length 4 > 3), so a further digit after the point is refused.
                if (last < dstart && spanned.toString().substring(last).length() > decimalPlaces) {
                    return "";
                }
            }
            // Inserts the new text at dstart to build the value the field would hold, then checks
            // that value against the upper bound. Partial values below the minimum are allowed.
            StringBuilder builder = new StringBuilder(spanned.toString());
            builder.insert(dstart, cs.toString());
            // Unparseable results such as "1..2" throw here and fall through to the catch, which
            // rejects the input.
            double input = Double.valueOf(builder.toString());
            if (input <= Math.max(minValue, maxValue))
                return null;
        } catch (Exception ignored) { }
        return "";
    }
}
