package com.eldetix.logisticsbase.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The feedback screen's counting text box: a LinesEditView (multi-line box with a count/max line).
 */
public class FJEditTextCount extends LinesEditView {

    public FJEditTextCount(Context context) {
        super(context);
    }

    public FJEditTextCount(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FJEditTextCount(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
