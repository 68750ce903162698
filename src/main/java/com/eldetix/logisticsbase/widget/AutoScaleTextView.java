/*
 * Shrinks the text size so the text fits within the view's width minus padding, measured as a
 * single run by Paint.measureText. The size is found by binary search between a minimum taken from
 * a styled attribute and the text size the view had when it was built. The search runs when the
 * text changes and when the width changes. The working bounds are narrowed during each search and
 * restored afterwards.
 */
package com.eldetix.logisticsbase.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.eldetix.logisticsbase.AppResources;

/**
 *
 * 自动缩放字号的TextView
 *
 */
public class AutoScaleTextView extends AppCompatTextView {

    /**
     * Scratch paint that is copied from the view's paint before measuring, so that trial sizes
     * never alter the paint used for drawing.
     */
    private Paint paint = new Paint();
    //最小字号
    private float minTextSize;
    /**
     * Working upper bound, lowered during the search and reset to originalTextSize afterwards.
     */
    private float maxTextSize;
    /**
     * Minimum restored after every fit, and updated by setMinTextSize.
     */
    private float defaultMinTextSize;
    private float originalTextSize;

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, AppResources.Attrs.autoScaleTextViewStyle);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleables.AutoScaleTextView,
                defStyle, 0);
        // getDimension returns pixels, so the fallback of 10.0f means 10 px.
        minTextSize = a.getDimension(AppResources.Styleables.AutoScaleTextView_minTextSize, 10.0f);
        a.recycle();
        //最大字号取实际字号
        maxTextSize = getTextSize();
        defaultMinTextSize = minTextSize;
        originalTextSize = maxTextSize;
    }

    /**
     * 设置最小字号
     */
    public void setMinTextSize(float minTextSize) {
        // Nothing is refitted here; the new minimum first applies on the next text or width
        // change.
        this.minTextSize = minTextSize;
        this.defaultMinTextSize = minTextSize;
    }

    /**
     * 调整字号
     *
     * @param text      字符串
     * @param textWidth TextView宽度
     */
    private void fitText(String text, int textWidth) {
        if (textWidth <= 0 || text == null || text.length() == 0)
            return;
        //减去padding
        int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
        //二分法计算合适的font size
        paint.set(this.getPaint());
        // Halves the interval until it is at most 0.5 px wide; for example, bounds of 10 and 40
        // try 25 first, then 17.5 if 25 is too wide. Afterwards minTextSize is the largest tried
        // size that fitted, or the original minimum if none fitted.
        while ((maxTextSize - minTextSize) > 0.5f) {
            float size = (maxTextSize + minTextSize) / 2;
            paint.setTextSize(size);
            if (paint.measureText(text) >= targetWidth)
                maxTextSize = size;
            else
                minTextSize = size;
        }
        // 使用最小值
        setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
        // Restoring both bounds lets the next fit start from the full range; otherwise a shrink
        // would cap every later search, and shorter text could never grow back.
        minTextSize = defaultMinTextSize;
        maxTextSize = originalTextSize;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Before layout getWidth() is 0, so fitText returns early and the first real fit happens
        // in onSizeChanged.
        fitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a width change can change the fit, so height-only changes are skipped.
        if (w != oldw) {
            fitText(getText().toString(), w);
        }
    }
}
