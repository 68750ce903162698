/*
 * Bank card number field. Every edit is normalised to at most nineteen digits, grouped in fours
 * and separated by spaces, and the first six digits are then looked up in a fixed prefix table.
 * The TextWatcher rewrites the text when the grouping differs; the rewrite triggers the watcher
 * again, and only that settled pass reports a result. When a listener is set, each settled pass
 * calls either success with the matched name or failure. Both constructors run init, so the
 * behaviour is the same in code and in XML.
 */
package com.eldetix.module_wallet.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 银行卡号输入框：每4位数字用空格分隔，输入满6位后按卡号前缀（BIN）识别发卡行。
 */
public class BandCardEditText extends EditText {

    /**
     * 银行卡号最长位数
     */
    private static final int MAX_DIGITS = 19;
    /**
     * 识别发卡行所需的前缀位数
     */
    private static final int BIN_LENGTH = 6;

    /**
     * 卡号前缀与发卡行
     */
    private static final String[][] BANK_BINS = {
            {"622202", "中国工商银行"}, {"622208", "中国工商银行"}, {"621226", "中国工商银行"}, {"621288", "中国工商银行"},
            {"622848", "中国农业银行"}, {"622845", "中国农业银行"}, {"622823", "中国农业银行"}, {"621282", "中国农业银行"},
            {"621661", "中国银行"}, {"621663", "中国银行"}, {"456351", "中国银行"}, {"601382", "中国银行"},
            {"621700", "中国建设银行"}, {"622700", "中国建设银行"}, {"436742", "中国建设银行"}, {"622280", "中国建设银行"},
            {"622262", "交通银行"}, {"622260", "交通银行"}, {"405512", "交通银行"},
            {"621799", "中国邮政储蓄银行"}, {"622188", "中国邮政储蓄银行"}, {"622150", "中国邮政储蓄银行"},
            {"622588", "招商银行"}, {"622609", "招商银行"}, {"621483", "招商银行"}, {"621485", "招商银行"},
            {"621486", "招商银行"}, {"410062", "招商银行"},
            {"622909", "兴业银行"}, {"622908", "兴业银行"},
            {"622622", "中国民生银行"}, {"622600", "中国民生银行"},
            {"622690", "中信银行"}, {"622696", "中信银行"},
            {"622660", "中国光大银行"}, {"622666", "中国光大银行"},
            {"622521", "上海浦东发展银行"}, {"622522", "上海浦东发展银行"},
            {"622630", "华夏银行"}, {"622632", "华夏银行"},
            {"622155", "平安银行"}, {"622298", "平安银行"},
            {"622568", "广发银行"}
    };

    private BankCardListener bankCardListener;

    public BandCardEditText(Context context) {
        super(context);
        init();
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Asks for a numeric keyboard. Pasted text can still contain other characters, which the
        // watcher strips out.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces and any other non-digits are removed before regrouping. For example,
                // "6225 88a0" gives "6225880".
                String digits = s.toString().replaceAll("\\D", "");
                if (digits.length() > MAX_DIGITS) {
                    // A twentieth digit is dropped, so a full number is 19 digits, shown as 23
                    // characters including 4 spaces.
                    digits = digits.substring(0, MAX_DIGITS);
                }
                String grouped = group(digits);
                if (!grouped.equals(s.toString())) {
                    // 重新设置文本会再次回调本方法，此时文本已分好组，不再改动
                    setText(grouped);
                    // The caret always moves to the end, even when the edit was made in the middle
                    // of the number.
                    setSelection(grouped.length());
                    return;
                }
                // Runs once for each settled text, including after deletions, so the listener is
                // told when a shortened number no longer matches.
                checkBank(digits);
            }
        });
    }

    /**
     * "6225880000000000" -> "6225 8800 0000 0000"
     */
    private static String group(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space is placed before index 4, 8, 12 and 16; "62258" becomes "6225 8", with no
            // trailing space.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    private void checkBank(String digits) {
        if (bankCardListener == null) {
            return;
        }
        // With fewer than six digits no lookup is made, and failure is reported. "62258" gives
        // failure, while "622588…" looks up "622588".
        String bankName = digits.length() >= BIN_LENGTH ? findBank(digits.substring(0, BIN_LENGTH)) : null;
        if (bankName != null) {
            bankCardListener.success(bankName);
        } else {
            bankCardListener.failure();
        }
    }

    private static String findBank(String bin) {
        // Linear scan that returns the first exact match; a prefix that is not in the table gives
        // null.
        for (String[] bankBin : BANK_BINS) {
            if (bankBin[0].equals(bin)) {
                return bankBin[1];
            }
        }
        return null;
    }

    public void setBankCardListener(BankCardListener listener) {
        bankCardListener = listener;
    }

    /**
     * 发卡行识别结果
     */
    public interface BankCardListener {
        /**
         * @param bankName 识别出的发卡行
         */
        void success(String bankName);

        /**
         * 卡号不足6位或无法识别
         */
        void failure();
    }
}
