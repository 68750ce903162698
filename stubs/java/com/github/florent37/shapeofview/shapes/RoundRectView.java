// Stand-in for ShapeOfView's RoundRectView (com.github.florent37.shapeofview). The served artifact
// (io.github.florent37:shapeofview) lives in another package, io.github.florent37.
package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children are clipped to a rectangle with rounded corners, with an optional
 * border. The corner radii and border colour and width come from the app attributes
 * shape_roundRect_topLeftRadius, _topRightRadius, _bottomLeftRadius, _bottomRightRadius,
 * _borderColor and _borderWidth when the app declares them; setBorderWidth changes the border
 * width (px) later.
 */
public class RoundRectView extends FrameLayout {

    private final Path clip = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] radii = new float[8];
    private float borderWidth;

    public RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setRadius(0, dimension(context, attrs, "shape_roundRect_topLeftRadius"));
        setRadius(1, dimension(context, attrs, "shape_roundRect_topRightRadius"));
        setRadius(2, dimension(context, attrs, "shape_roundRect_bottomRightRadius"));
        setRadius(3, dimension(context, attrs, "shape_roundRect_bottomLeftRadius"));
        borderWidth = dimension(context, attrs, "shape_roundRect_borderWidth");
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(color(context, attrs, "shape_roundRect_borderColor", 0xffcccccc));
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    private void setRadius(int corner, float radius) {
        radii[corner * 2] = radius;
        radii[corner * 2 + 1] = radius;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            float half = borderWidth / 2f;
            Path border = new Path();
            border.addRoundRect(new RectF(half, half, getWidth() - half, getHeight() - half), radii, Path.Direction.CW);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawPath(border, borderPaint);
        }
    }

    private static float dimension(Context context, AttributeSet attrs, String name) {
        TypedArray a = attr(context, attrs, name);
        if (a == null) {
            return 0;
        }
        try {
            return a.getDimension(0, 0);
        } finally {
            a.recycle();
        }
    }

    private static int color(Context context, AttributeSet attrs, String name, int fallback) {
        TypedArray a = attr(context, attrs, name);
        if (a == null) {
            return fallback;
        }
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }

    /** Reads one app attribute by name, so that no library resources are needed. */
    private static TypedArray attr(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) {
            return null;
        }
        return context.obtainStyledAttributes(attrs, new int[]{id});
    }
}
