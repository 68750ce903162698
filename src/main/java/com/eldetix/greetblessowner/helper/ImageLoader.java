/*
 * Wraps Glide requests that show remote or resource images, always tied to the application context
 * rather than a screen. Each URL-based method first turns a relative path into a full address by
 * prefixing the picture server host. It then applies its own mix of placeholder, error and
 * fallback images, caching rules and transformations such as circle crop, rounded corners or blur.
 * loadPic hands the drawable to a custom target instead of a view.
 */
package com.eldetix.greetblessowner.helper;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.eldetix.greetblessowner.R;
import com.eldetix.network.config.NetConfig;
import com.valsavan.base.app.App;
import com.valsavan.base.util.ScreenUtils;

/**
 * 图片加载工具
 */
public class ImageLoader {

    public static void load(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("https://") && !url.startsWith("http://")) {
            url = NetConfig.getPicServerHost() + url;
        }
        // The request uses App.context, so it follows the application's lifecycle, not the
        // lifecycle of the view's screen.
        Glide.with(App.context).load(url).
                placeholder(R.mipmap.load_pic_bg)  //占位图
                .error(R.mipmap.load_pic_failure_bg)    //加载错误图
                .fallback(R.mipmap.load_pic_failure_bg)     //url为空时图
                .into(imageView);
    }


    /**
     * failIcon is used both for load errors and for a null URL, while the normal loading
     * placeholder stays.
     */
    public static void load(String url, ImageView imageView, int failIcon) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("https://") && !url.startsWith("http://")) {
            url = NetConfig.getPicServerHost() + url;
        }
        Glide.with(App.context).load(url)
                .error(failIcon)
                .placeholder(R.mipmap.load_pic_bg)  //占位图
                .fallback(failIcon)     //url为空时图
                .into(imageView);
    }

    /**
     * Loads a drawable resource id with no placeholder or error image.
     */
    public static void load(int id, ImageView imageView) {
        Glide.with(App.context).load(id).into(imageView);
    }

    /**
     * 不使用内存缓存加载图片
     *
     * @param url
     * @param imageView
     */
    public static void loadOnly(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("https://") && !url.startsWith("http://")) {
            url = NetConfig.getPicServerHost() + url;
        }

        // Skips both the memory and disk caches, so every call fetches the image again.
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(App.context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载圆形头像
     *
     * @param url
     * @param imageView
     * @param failIcon
     */
    public static void loadCircle(String url, ImageView imageView, int failIcon) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("https://") && !url.startsWith("http://")) {
            url = NetConfig.getPicServerHost() + url;
        }
        // failIcon doubles as the placeholder, so the failure icon shows while loading.
        Glide.with(App.context).load(url).error(failIcon).
                placeholder(failIcon).fallback(failIcon).
                apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);

    }


    /**
     * 加载圆角
     * 不指定圆角位置
     *
     * @param url
     * @param imageView
     * @param failIcon
     */
    public static void loadCorner(String url, ImageView imageView, int failIcon) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("https://") && !url.startsWith("http://")) {
            url = NetConfig.getPicServerHost() + url;
        }
        // The radius is 6 dp, converted to pixels for the current screen.
        RoundedCornerTransform roundedCorners = new RoundedCornerTransform(App.context, ScreenUtils.dp2px(6.0F));
        //设置圆角位置
        roundedCorners.setExceptCorner(false, false, false, false);
        Glide.with(App.context).load(url)
                //不缓存到内存中
                .skipMemoryCache(true)
                .error(failIcon)
                //占位图
                .placeholder(failIcon)
                //url为空时图
                .fallback(failIcon)
                //圆角
                .transform(roundedCorners).into(imageView);
    }


    /**
     * 加载模糊图片
     *
     * @param url
     * @param imageView
     */
    public static void loadBlurry(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("https://") && !url.startsWith("http://")) {
            url = NetConfig.getPicServerHost() + url;
        }
        // skipMemoryCache(false) keeps memory caching on. The cross-fade animates the blurred
        // result into the view.
        Glide.with(App.context).load(url).skipMemoryCache(false)
                //设置模糊图片效果
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(new BlurBitmapTransformation())).into(imageView);
    }

    /**
     * 模糊图片
     *
     * @param imageView 需要设置模糊的图片
     */
    public static void loadBlurryInt(int id, ImageView imageView) {
        Glide.with(App.context)
                .load(id)
                .skipMemoryCache(false)
                //设置模糊图片效果
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(new BlurBitmapTransformation())).into(imageView);
    }

    /**
     * 获取图片 不设置view
     *
     * @param url
     */
    public static void loadPic(String url, CustomTarget<Drawable> target) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("https://") && !url.startsWith("http://")) {
            url = NetConfig.getPicServerHost() + url;
        }
        // No placeholder or transformation is applied, so the target gets the plain drawable.
        Glide.with(App.context).load(url).into(target);
    }


}
