// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central (only
// the renamed 2.x is). The code uses its 1.x names.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * A downward arrow: a shaft down the middle and a head at the bottom.
 */
public class ArrowDrawable extends PaintDrawable {

    private final Path path = new Path();

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float w = r.width();
        float h = r.height();
        if (w <= 0 || h <= 0) {
            return;
        }
        float stroke = Math.max(1f, Math.min(w, h) / 8f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        float cx = r.left + w / 2f;
        float top = r.top + stroke;
        float bottom = r.bottom - stroke;
        float head = Math.min(w, h) / 3f;
        path.reset();
        path.moveTo(cx, top);
        path.lineTo(cx, bottom);
        path.moveTo(cx - head, bottom - head);
        path.lineTo(cx, bottom);
        path.lineTo(cx + head, bottom - head);
        canvas.drawPath(path, mPaint);
    }
}
