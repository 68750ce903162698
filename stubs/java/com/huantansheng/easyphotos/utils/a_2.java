// Stand-in for EasyPhotos (com.huantansheng.easyphotos), not served by Maven Central (JitPack only).
// utils.a_2 is the obfuscated name under which the code passes the album's image engine.
package com.huantansheng.easyphotos.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The image engine the album draws its thumbnails with; it hands on to Glide (served).
 */
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 getInstance() {
        return INSTANCE;
    }

    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).centerCrop().into(imageView);
    }
}
