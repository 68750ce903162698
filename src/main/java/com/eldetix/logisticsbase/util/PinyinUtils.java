package com.eldetix.logisticsbase.util;

import java.nio.charset.Charset;

/**
 * Pinyin initials of Chinese text without a pinyin library. The 3755 level-1 characters of GB2312
 * are ordered by pinyin, so a character's initial is found by comparing its GB2312 code with the
 * first character of each initial's range. Level-2 characters (ordered by radical) and other
 * symbols are skipped; ASCII letters and digits are kept as they are.
 */
public class PinyinUtils {

    private static final Charset GB2312 = Charset.forName("GB2312");
    /** The first level-1 character of each initial below. No syllable starts with I, U or V. */
    private static final String RANGE_STARTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /** The last level-1 character. */
    private static final int LEVEL1_END = gbCode('座');
    private static final int[] STARTS = new int[RANGE_STARTS.length()];

    static {
        for (int i = 0; i < STARTS.length; i++) {
            STARTS[i] = gbCode(RANGE_STARTS.charAt(i));
        }
    }

    /**
     * For example "钢材" gives "gc". Lower case, as pinyin is written.
     */
    public static String getPinyinFirstLetters(String text) {
        StringBuilder letters = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch < 128) {
                if (Character.isLetterOrDigit(ch)) {
                    letters.append(ch);
                }
                continue;
            }
            char initial = initialOf(gbCode(ch));
            if (initial != 0) {
                letters.append(initial);
            }
        }
        return letters.toString();
    }

    private static char initialOf(int code) {
        if (code < STARTS[0] || code > LEVEL1_END) {
            return 0;
        }
        for (int i = STARTS.length - 1; i >= 0; i--) {
            if (code >= STARTS[i]) {
                return Character.toLowerCase(INITIALS.charAt(i));
            }
        }
        return 0;
    }

    /** The two GB2312 bytes as one number, or -1 when the character is not in GB2312. */
    private static int gbCode(char ch) {
        byte[] bytes = String.valueOf(ch).getBytes(GB2312);
        if (bytes.length < 2) {
            return -1;
        }
        return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
    }
}
