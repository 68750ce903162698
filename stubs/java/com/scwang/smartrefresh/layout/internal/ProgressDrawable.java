// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central (only
// the renamed 2.x is). The code uses its 1.x names.
package com.scwang.smartrefresh.layout.internal;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.LinearInterpolator;

/**
 * A spinner of twelve spokes; start() turns it until stop().
 */
public class ProgressDrawable extends PaintDrawable implements Animatable {

    private static final int SPOKES = 12;
    private final ValueAnimator animator = ValueAnimator.ofInt(0, SPOKES);
    private int step;

    public ProgressDrawable() {
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (value != step) {
                    step = value;
                    invalidateSelf();
                }
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float size = Math.min(r.width(), r.height());
        if (size <= 0) {
            return;
        }
        float cx = r.exactCenterX();
        float cy = r.exactCenterY();
        float stroke = size / 11f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        int alpha = mPaint.getAlpha();
        canvas.save();
        canvas.rotate(360f / SPOKES * step, cx, cy);
        for (int k = 0; k < SPOKES; k++) {
            // The leading spoke is the most opaque and the ones behind it fade out.
            mPaint.setAlpha(alpha * (k + 1) / SPOKES);
            canvas.drawLine(cx, cy - size / 2f + stroke, cx, cy - size / 4f, mPaint);
            canvas.rotate(360f / SPOKES, cx, cy);
        }
        canvas.restore();
        mPaint.setAlpha(alpha);
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
