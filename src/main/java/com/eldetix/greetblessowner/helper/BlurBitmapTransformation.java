/*
 * Center-crops a Glide bitmap to the requested size, then passes the cropped result to
 * BlurUtil.blurBitmap with radius 25f and half the output width and height.
 */
package com.eldetix.greetblessowner.helper;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * 模糊图片
 */
public class BlurBitmapTransformation extends CenterCrop {

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap inBitmap = super.transform(pool, toTransform, outWidth, outHeight);
        // Half sizes are truncated to int, so an output of 401x300 passes 200 and 150.
        return BlurUtil.blurBitmap(inBitmap, 25f, (int)(outWidth*0.5), (int)(outHeight*0.5));
    }

}
