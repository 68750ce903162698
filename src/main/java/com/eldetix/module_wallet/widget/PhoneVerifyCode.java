/*
 * Boxed input for a six-digit PIN. A row of six bordered TextViews shows how many digits have been
 * typed, and a transparent EditText stacked over them takes the actual input. Every text change
 * goes through showCode, which redraws the boxes and then tells the listener: vCodeComplete at six
 * digits and vCodeIncomplete otherwise. The listener is therefore called on every keystroke, not
 * only once. Callers use setEditTextFocus to bring up the keyboard and clearView to start over.
 * The box size can be changed after construction through setTvWidth and setTvHeight.
 */
package com.eldetix.module_wallet.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字密码/验证码输入框：一排方格显示已输入的位数，下面盖一个透明的 EditText 接收输入。
 * Each typed digit shows as a dot in its box.
 */
public class PhoneVerifyCode extends FrameLayout {

    /**
     * 密码位数
     */
    private static final int CODE_LENGTH = 6;
    /**
     * 方格间距 dp
     */
    private static final int SPACE_DP = 8;

    /**
     * One TextView per digit, filled in index order, so box i shows digit i.
     */
    private final TextView[] codeViews = new TextView[CODE_LENGTH];
    private EditText editText;
    private PhoneVerifyCodeListeners.VCodeCompleteListener listener;

    public PhoneVerifyCode(Context context) {
        this(context, null);
    }

    public PhoneVerifyCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(dp2px(1), Color.parseColor("#CCCCCC"));
            border.setCornerRadius(dp2px(4));
            tv.setBackground(border);
            // Default size: six 40dp boxes plus five 8dp gaps give a row 280dp wide.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp2px(40), dp2px(40));
            if (i > 0) {
                // Only boxes after the first get a left margin, so there is no gap before the
                // first box.
                lp.leftMargin = dp2px(SPACE_DP);
            }
            boxes.addView(tv, lp);
            codeViews[i] = tv;
        }
        addView(boxes, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // 透明输入框盖在方格上，点击方格即可弹出键盘
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.setPadding(0, 0, 0, 0);
        editText.setMinHeight(0);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the input at six characters, so complete can be reported but no seventh digit is
        // ever accepted.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
        // Added after the boxes, so it is drawn on top and receives the touches that would
        // otherwise reach the boxes.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Only a dot is drawn, never the digit itself. With "123", boxes 0–2 show a dot and
            // boxes 3–5 are empty.
            codeViews[i].setText(i < code.length() ? "●" : "");
        }
        if (listener == null) {
            return;
        }
        // Reaching six digits reports complete. Deleting one afterwards reports incomplete with
        // five digits.
        if (code.length() == CODE_LENGTH) {
            listener.vCodeComplete(code);
        } else {
            listener.vCodeIncomplete(code);
        }
    }

    public int getCodeLength() {
        return CODE_LENGTH;
    }

    /**
     * @param widthDp 每个方格的宽 dp
     */
    public void setTvWidth(int widthDp) {
        for (TextView tv : codeViews) {
            // The cast is not needed because initView gave each box LinearLayout params;
            // requestLayout makes the new size take effect.
            tv.getLayoutParams().width = dp2px(widthDp);
            tv.requestLayout();
        }
    }

    /**
     * @param heightDp 每个方格的高 dp
     */
    public void setTvHeight(int heightDp) {
        for (TextView tv : codeViews) {
            tv.getLayoutParams().height = dp2px(heightDp);
            tv.requestLayout();
        }
    }

    /**
     * 输入框获取焦点并弹出软键盘
     */
    public void setEditTextFocus() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 清空已输入内容
     */
    public void clearView() {
        // Setting the text to empty goes through the watcher, so the boxes clear and the listener
        // gets vCodeIncomplete("").
        editText.setText("");
    }

    public void setOnVCodeCompleteListener(PhoneVerifyCodeListeners.VCodeCompleteListener listener) {
        this.listener = listener;
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel. At density 2.75, 1dp gives 3px and 40dp gives 110px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
