/*
 * Draws a gray full ring with a blue arc over it for the share of progress against the total, plus
 * an optional centered text line below. Setters store their value and call invalidate, so onDraw
 * recomputes all geometry from the current size and padding on every draw. setProgressByAnimation
 * drives the progress field through a ValueAnimator whose updates redraw the view. Only one
 * animator runs at a time, and it is cancelled when the view leaves the window.
 */
package com.eldetix.logisticsbase.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A progress ring with a hint line of text under it. Progress runs from 0 to the total set with
 * setTotalProgress and is moved by setProgressByAnimation over the set duration.
 */
public class TCircleProgressView extends View {

    private static final int RING_COLOR = 0xFFE5E5E5;
    private static final int PROGRESS_COLOR = 0xFF3F8CFF;

    /**
     * Defaults are a total of 100 and a 1000 ms animation until the setters change them.
     */
    private int totalProgress = 100;
    private int progress;
    private int animationDuration = 1000;
    private String text = "";
    private boolean showHint;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    /**
     * Kept so that a new animation, or detaching from the window, can cancel the running one.
     */
    private ValueAnimator animator;

    public TCircleProgressView(Context context) {
        this(context, null);
    }

    public TCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(RING_COLOR);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(PROGRESS_COLOR);
        hintPaint.setColor(Color.BLACK);
        hintPaint.setTextAlign(Paint.Align.CENTER);
        // Sets the hint paint to 14sp at start. It needs getResources, which is usable once super
        // has run.
        setHintTextSize(14);
    }

    /**
     * A total of zero or less draws no arc at all, because onDraw checks totalProgress > 0.
     */
    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
        invalidate();
    }

    /**
     * @param duration milliseconds taken by each setProgressByAnimation
     */
    public void setAnimationDuration(int duration) {
        // Affects only animations started after this call; one already running keeps its duration.
        this.animationDuration = duration;
    }

    /**
     * @param size text size in sp
     */
    public void setHintTextSize(int size) {
        hintPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setIsShowHint(boolean showHint) {
        this.showHint = showHint;
        invalidate();
    }

    /**
     * Animates the progress from one value to another, replacing any animation still running.
     */
    public void setProgressByAnimation(int from, int to) {
        // Cancelling first stops the old animator from writing progress at the same time as the
        // new one.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the interpolated value and redraws. With the default easing,
                // going from 0 to 80 over 1000 ms gives 40 at 500 ms.
                progress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer calls invalidate on a detached view.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The hint line sits under the ring, so the ring leaves two text heights free below it.
        float hintSpace = showHint ? (hintPaint.descent() - hintPaint.ascent()) * 2 : 0;
        float half = ringPaint.getStrokeWidth() / 2;
        // The ring is inset by half the stroke so the stroke stays inside the content box. For
        // example, with 200x260 px content, a 12 px stroke and a 40 px hint line, hintSpace is 80
        // and the radius is min(200, 180) / 2 - 6 = 84.
        float radius = Math.min(width, height - hintSpace) / 2 - half;
        // A view too small for the ring and its hint space draws nothing.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        // The ring sits at the top of the content area, not centered vertically, which leaves the
        // reserved space below it for the hint.
        float cy = getPaddingTop() + half + radius;
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(ringRect, ringPaint);
        if (totalProgress > 0 && progress > 0) {
            // Progress above the total is capped at a full circle. For example, 30 of 120 sweeps
            // 90 degrees, starting from -90 (twelve o'clock) and going clockwise.
            float sweep = 360f * Math.min(progress, totalProgress) / totalProgress;
            canvas.drawArc(ringRect, -90, sweep, false, progressPaint);
        }
        if (showHint && text.length() > 0) {
            // Puts the text's bottom 1.5 line heights below the ring's outer edge. The one line of
            // text then spans from 0.5 to 1.5 line heights, centered in the two line heights
            // reserved under the ring.
            float baseline = cy + radius + half + (hintPaint.descent() - hintPaint.ascent()) * 1.5f - hintPaint.descent();
            canvas.drawText(text, cx, baseline, hintPaint);
        }
    }
}
