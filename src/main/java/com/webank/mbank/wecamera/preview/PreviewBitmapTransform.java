/*
 * Converts a raw preview frame into an upright Bitmap: the frame's pixels are encoded to JPEG at
 * quality 50 over the full frame, decoded back into a bitmap, then mirrored for front cameras and
 * rotated by the preview orientation. The data length and the time taken are logged. It backs
 * PreviewFrameRequest.toBitmap.
 */
package com.webank.mbank.wecamera.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import com.webank.mbank.wecamera.util.Transformer;

import java.io.ByteArrayOutputStream;

public class PreviewBitmapTransform implements Transformer<PreviewFrame, Bitmap> {

    private BitmapFactory.Options options;

    public PreviewBitmapTransform(BitmapFactory.Options options) {
        this.options = options;
    }

    @Override
    public Bitmap transform(PreviewFrame frame) {
        if(frame == null){
            return null;
        }

        Log.d("Frame2BitmapTransform", "arrive: " + frame.data().length);
        int width = frame.previewSize().width;
        int height = frame.previewSize().height;
        long startTime = System.currentTimeMillis();
        // The data is cloned so the encoder works on its own copy of the frame bytes, not on the
        // array the frame holds.
        YuvImage yuv_image = new YuvImage(frame.data().clone(), frame.imageFormat(), width, height, null);
        Rect rect = new Rect(0, 0, width, height);
        ByteArrayOutputStream byte_arr_stream = new ByteArrayOutputStream();
        yuv_image.compressToJpeg(rect, 50, byte_arr_stream);
        // the options held before the default is created are the ones used for decoding
        BitmapFactory.Options decodeOptions = this.options;
        if (decodeOptions == null) {
            this.options = new BitmapFactory.Options();
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(byte_arr_stream.toByteArray(), 0,
                byte_arr_stream.size(), decodeOptions);

        Matrix m = new Matrix();
        // Front camera images are mirrored horizontally before rotating; post calls apply in call
        // order, so the flip happens first.
        if (frame.cameraFacing().isFront()) {
            m.postScale(-1, 1);
        }
        m.postRotate(frame.previewOrientation());

        // For a 640x480 frame with orientation 90, the rotated result is 480x640.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        Log.d("Frame2BitmapTransform", "arrive: operate use time:" + (System.currentTimeMillis() - startTime));

        return rotatedBitmap;

    }

}
