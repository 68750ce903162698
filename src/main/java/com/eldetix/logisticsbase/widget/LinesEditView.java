/*
 * Builds its two children in code rather than from a layout: an EditText that takes the spare
 * height, and a TextView below it showing the current length against the limit. A TextWatcher
 * refreshes that line after every change, so typing, pasting and setContentText all update it. The
 * constructor also shows it once for the empty box.
 */
package com.eldetix.logisticsbase.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A multi-line text box with a "count/max" line under it, counting as the user types. Input
 * stops at MAX_LENGTH characters.
 */
public class LinesEditView extends LinearLayout {

    private static final int MAX_LENGTH = 200;

    private final EditText editText;
    private final TextView countView;

    public LinesEditView(Context context) {
        this(context, null);
    }

    public LinesEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinesEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // 8dp converted to pixels for this screen's density. It pads the box on all sides and the
        // count line on its sides and bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());

        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(4);
        editText.setBackground(null);
        editText.setPadding(padding, padding, padding, padding);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The filter rejects input past the limit, so the count never exceeds its maximum. It also
        // cuts longer text passed to setContentText.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        // A height of 0 with weight 1 lets the box fill whatever space the count line leaves.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        countView = new TextView(context);
        countView.setGravity(Gravity.END);
        countView.setPadding(padding, 0, padding, padding);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        countView.setTextColor(0xFF999999);
        addView(countView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        // Called here because the watcher fires only on later changes. Without this call the line
        // would stay blank until the first edit.
        showCount();
    }

    public void setContentText(String text) {
        editText.setText(text);
        // Moves the cursor to the end. The length is read after setText, so it is the filtered
        // length and stays inside the text.
        editText.setSelection(editText.getText().length());
    }

    public String getContentText() {
        return editText.getText().toString();
    }

    private void showCount() {
        // For example, 12 characters show as "12/200".
        countView.setText(editText.getText().length() + "/" + MAX_LENGTH);
    }
}
