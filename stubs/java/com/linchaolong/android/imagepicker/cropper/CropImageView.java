// Stand-in for linchaolong's ImagePicker cropper (com.linchaolong.android.imagepicker), not served by
// Maven Central (JitPack only).
package com.linchaolong.android.imagepicker.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;

/**
 * Shows a picture fitted into the view with the crop frame over it: the largest frame of the
 * wanted aspect ratio, centred, with the area outside it dimmed. getCroppedImage cuts that frame
 * out of the picture.
 */
public class CropImageView extends View {

    public enum Guidelines {
        OFF
    }

    public enum CropShape {
        RECTANGLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private int aspectX = 1;
    private int aspectY = 1;

    public CropImageView(Context context) {
        super(context);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = Math.max(1, aspectX);
        this.aspectY = Math.max(1, aspectY);
        invalidate();
    }

    /** The frame in picture pixels. */
    private Rect frame() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int frameW = w;
        int frameH = (int) ((long) w * aspectY / aspectX);
        if (frameH > h) {
            frameH = h;
            frameW = (int) ((long) h * aspectX / aspectY);
        }
        int left = (w - frameW) / 2;
        int top = (h - frameH) / 2;
        return new Rect(left, top, left + frameW, top + frameH);
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect f = frame();
        return Bitmap.createBitmap(bitmap, f.left, f.top, f.width(), f.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float dx = (getWidth() - bitmap.getWidth() * scale) / 2f;
        float dy = (getHeight() - bitmap.getHeight() * scale) / 2f;
        RectF shown = new RectF(dx, dy, dx + bitmap.getWidth() * scale, dy + bitmap.getHeight() * scale);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawBitmap(bitmap, null, shown, paint);

        Rect f = frame();
        RectF box = new RectF(dx + f.left * scale, dy + f.top * scale, dx + f.right * scale, dy + f.bottom * scale);
        paint.setColor(0x99000000);
        canvas.drawRect(shown.left, shown.top, shown.right, box.top, paint);
        canvas.drawRect(shown.left, box.bottom, shown.right, shown.bottom, paint);
        canvas.drawRect(shown.left, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, shown.right, box.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        paint.setColor(0xffffffff);
        canvas.drawRect(box, paint);
    }

    /** Result of a crop: where the cropped picture was saved. */
    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
