/*
 * Glide transformation that center-crops a bitmap to the aspect ratio of the target size and draws
 * it with rounded corners, optionally keeping chosen corners square. The crop keeps the source
 * resolution instead of scaling to outWidth × outHeight. For that reason the radius is multiplied
 * by crop height over target height, so it looks the same once the result is scaled for display.
 * Result bitmaps come from the Glide bitmap pool fetched in the constructor.
 */
package com.eldetix.greetblessowner.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornerTransform implements Transformation<Bitmap> {

    /**
     * Given in target-size pixels; toTransform scales a local copy and never changes this field.
     */
    private float radius;
    private BitmapPool bitmapPool;

    /**
     * All default to false, so every corner is rounded until setExceptCorner is called.
     */
    private boolean exceptTopLeft;
    private boolean exceptBottomLeft;
    private boolean exceptTopRight;
    private boolean exceptBottomRight;

    /**
     * 是否不需要四角对应的圆角
     */
    public void setExceptCorner(boolean exceptTopLeft, boolean exceptTopRight, boolean exceptBottomLeft, boolean exceptBottomRight) {
        // The parameter order is top-left, top-right, bottom-left, bottom-right, which differs
        // from the field declaration order.
        this.exceptTopLeft = exceptTopLeft;
        this.exceptTopRight = exceptTopRight;
        this.exceptBottomLeft = exceptBottomLeft;
        this.exceptBottomRight = exceptBottomRight;
    }

    public RoundedCornerTransform(Context mContext, float radius) {
        bitmapPool = Glide.get(mContext).getBitmapPool();
        this.radius = radius;
    }

    private Bitmap toTransform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        float radius = this.radius;
        int width = source.getWidth();
        int height = source.getHeight();

        // Wide target: the crop keeps the full source width. For source 1000×800 and target
        // 400×200, wh is 0.5 and the crop is 1000×500; radius 10 becomes 10×500/200 = 25.
        if (outWidth > outHeight) {
            // --W--
            // -----
            // - H -
            // -----
            // -----
            float wh = outHeight / (float) outWidth;

            width = source.getWidth();
            height = (int) (source.getWidth() * wh);
            // The source is too short for full width: with source 1000×400 and the same target,
            // height becomes 400 and width becomes 400×2 = 800.
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (source.getHeight() * (outWidth / (float) outHeight));
            }

            // 相对于高度来说，给一个缩放比例
            radius *= height / (float) outHeight;
        }

        // Tall target: the crop keeps the full source height. For source 800×1000 and target
        // 200×400, the crop is 500×1000 and radius 10 becomes 25.
        if (outWidth < outHeight) {
            // -H-
            // -----
            // - W -
            // -----
            // -----
            float wh = outWidth / (float) outHeight;

            width = (int) (source.getHeight() * wh);
            height = source.getHeight();
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (source.getWidth() * (outHeight / (float) outWidth));
            }


            // 相对于高度来说，给一个缩放比例
            radius *= height / (float) outHeight;
        }

        // Square target: the crop is the source's shorter side on both axes, and exactly one of
        // the three branches runs.
        if (outWidth == outHeight) {
            // -H-
            // -W-
            // -H-
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;

            radius *= height / (float) outHeight;
        }

        // ARGB_8888 keeps an alpha channel so the areas outside the rounded corners can be
        // transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // 计算居中裁剪的偏移量
        int dx = (source.getWidth() - width) / 2;
        // Half of the trimmed amount on each axis. A 1000×800 source cropped to 1000×500 gives dx
        // 0 and dy 150.
        int dy = (source.getHeight() - height) / 2;

        // 移动坐标系，将同比例居中裁剪
        if (dx != 0 || dy != 0) {
            // Shifting the shader by -dx, -dy places the centre of the source under the result
            // bitmap, which gives a centered crop.
            Matrix matrix = new Matrix();
            // 做居中处理
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The result bitmap is exactly the crop size, so this rectangle covers the whole output.
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());

        // The rounded rect paints the image with transparent corners. Each excepted corner is then
        // filled with a radius-sized square painted by the same shader, which restores the square
        // corner.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (exceptTopLeft) {
            canvas.drawRect(0f, 0f, radius, radius, paint);
        }

        if (exceptTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0f, canvas.getWidth(), radius, paint);
        }

        if (exceptBottomLeft) {
            canvas.drawRect(0f, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }

        if (exceptBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        return result;
    }


    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        Bitmap result = toTransform(bitmapPool, source, outWidth, outHeight);
        // Wrapping with the pool lets Glide return the bitmap to the pool when the resource is
        // released.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

}
