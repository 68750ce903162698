/*
 * Turns a captured picture into an upright Bitmap: the bytes are decoded with the given options,
 * then redrawn through a matrix chosen from the picture's camera facing and rotation. It is the
 * transformer behind PictureRequest.toBitmap.
 */
package com.webank.mbank.wecamera.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.webank.mbank.wecamera.util.Transformer;

public class PictureBitmapTransform implements Transformer<PictureData, Bitmap> {

    private BitmapFactory.Options options;

    public PictureBitmapTransform(BitmapFactory.Options options) {
        this.options = options;
    }

    @Override
    public Bitmap transform(PictureData pictureData) {
        if(pictureData == null){
            return null;
        }

        byte[] data = pictureData.data();

        // Options may be null here, which BitmapFactory treats as default decoding.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

        Matrix matrix = PictureData.getPictureMatrix(pictureData.cameraFacing(), pictureData.rotation());

        // Passing filter as true smooths the pixels when the matrix rotates or scales the image.
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);

    }

}
