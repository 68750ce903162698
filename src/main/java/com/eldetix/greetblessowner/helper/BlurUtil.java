/*
 * Produces a blurred copy of a bitmap with the RenderScript intrinsic blur, first scaling the
 * source to the requested output size. A new RenderScript context is created and destroyed on each
 * call.
 */
package com.eldetix.greetblessowner.helper;

import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.valsavan.base.app.App;

/**
 * 模糊工具类
 */

public class BlurUtil {

    /**
     * 返回模糊图片
     *
     * @param bitmap
     * @param blurRadio 模糊半径
     * @param outWidth  输出图像宽度
     * @param outHeight 输出图像高度
     * @return 模糊图片
     */
    public static Bitmap blurBitmap(Bitmap bitmap, float blurRadio, int outWidth, int outHeight) {
        //按输出尺寸缩放原图作为输入
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap,
                outWidth, outHeight, false);
        //创建与输入同尺寸的输出图像，用来存放最终的结果
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        //建立一个RenderScript内核环境
        RenderScript rs = RenderScript.create(App.appContext);
        //创建模糊脚本
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        //为输入和输出分配内存
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        // outputBitmap was created from inputBitmap, so both allocations share the same size and
        // pixel format.
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        //设置模糊半径
        if (Build.VERSION.SDK_INT >= 17) {
            // The intrinsic accepts a radius greater than 0 and at most 25; other values throw.
            theIntrinsic.setRadius(blurRadio);
        }
        //设置输入
        theIntrinsic.setInput(tmpIn);
        //开始执行脚本
        theIntrinsic.forEach(tmpOut);
        //将结果转换成图片
        tmpOut.copyTo(outputBitmap);
        // Every RenderScript object is destroyed before returning, while the returned bitmap stays
        // with the caller.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outputBitmap;
    }

}
