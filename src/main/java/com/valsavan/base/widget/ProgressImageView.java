package com.valsavan.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that can show upload progress over its picture: the part not yet sent is
 * dimmed and the percentage is written in the middle.
 * setCurrentPercent may be called from a worker thread (upload progress), so it only stores the
 * value and posts a redraw.
 */
public class ProgressImageView extends AppCompatImageView {

    private volatile boolean showProgress;
    private volatile float currentPercent;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressImageView(@NonNull Context context) {
        this(context, null);
    }

    public ProgressImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(0x99000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Turns the overlay on or off. Turning it on starts again from 0%.
     */
    public void showProgress(boolean show) {
        showProgress = show;
        if (show) {
            currentPercent = 0f;
        }
        postInvalidate();
    }

    public boolean getShowProgress() {
        return showProgress;
    }

    /**
     * @param percent the sent fraction, 0..1; values outside (or NaN) are clamped.
     */
    public void setCurrentPercent(float percent) {
        if (Float.isNaN(percent) || percent < 0f) {
            percent = 0f;
        } else if (percent > 1f) {
            percent = 1f;
        }
        currentPercent = percent;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showProgress) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        float percent = currentPercent;
        // The dimmed part shrinks from the top as the upload goes on.
        canvas.drawRect(0, 0, width, height * (1f - percent), maskPaint);
        float baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText((int) (percent * 100) + "%", width / 2f, baseline, textPaint);
    }
}
