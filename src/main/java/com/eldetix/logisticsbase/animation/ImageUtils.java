package com.eldetix.logisticsbase.animation;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    /** WeChat refuses a share thumbnail larger than 32 KB. */
    private static final int MAX_THUMB_BYTES = 32 * 1024;

    /**
     * The bitmap as PNG bytes, halved in size until they fit in 32 KB (PNG keeps a transparent
     * logo's background). With needRecycle the given bitmap is recycled afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        Bitmap current = bmp;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        current.compress(Bitmap.CompressFormat.PNG, 100, output);
        while (output.size() > MAX_THUMB_BYTES && current.getWidth() > 1 && current.getHeight() > 1) {
            Bitmap smaller = Bitmap.createScaledBitmap(current, current.getWidth() / 2, current.getHeight() / 2, true);
            if (current != bmp) {
                current.recycle();
            }
            current = smaller;
            output.reset();
            current.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        if (current != bmp) {
            current.recycle();
        }
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
