package com.eldetix.greetblessowner.helper;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.a.e;
import com.bumptech.glide.load.resource.bitmap.i;

import java.security.MessageDigest;

/**
 * 模糊图片
 */
public class BlurBitmapTransformation extends i {

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
    @Override
    protected Bitmap a(e pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap inBitmap = super.a(pool, toTransform, outWidth, outHeight);
        // The blur runs at half the target size with radius 25, so a 400x300 target is blurred at
        // 200x150.
        return BlurUtil.blurBitmap(inBitmap, 25f, (int)(outWidth*0.5), (int)(outHeight*0.5));
    }

}
