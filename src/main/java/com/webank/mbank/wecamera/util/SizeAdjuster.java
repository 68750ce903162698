package com.webank.mbank.wecamera.util;

import com.webank.mbank.wecamera.config.feature.Size;

/**
 * Adjust size.
 */
public class SizeAdjuster {

    /**
     * fit one size to another size while keeping the ratio.
     * @return smaller size after fit but ratio kept.
     */
    public final static Size fit(Size source, Size target) {
        // Source 1920x1080 into target 1080x1920: height 1080/1.778 = 607 fits, giving 1080x607.
        // Casting truncates, so results can be one pixel short.
        float sw = source.width;
        float sh = source.height;
        float tw = target.width;
        float th = target.height;

        float ratio = sw / tw;
        int adjustH = (int) (sh / ratio);
        if(adjustH <= th) {
            return new Size((int)tw, (int)adjustH);
        }

        ratio = adjustH / th;
        int adjustW = (int) (tw / ratio);
        return new Size(adjustW, (int) th);
    }

    /**
     * crop one size to another size
     * @return bigger size after crop.
     */
    public final static Size crop(Size source, Size target) {
        // Source 1920x1080 onto target 1080x1920: height 607 is too short, so width is scaled to
        // about 3416, giving 3416x1920.
        float sh = source.height;
        float sw = source.width;
        float th = target.height;
        float tw = target.width;

        float ratio = sw / tw;
        int adjustH = (int) (sh / ratio);
        if(adjustH >= th) {
            return new Size((int)tw, (int)adjustH);
        }

        ratio = adjustH / th;
        int adjustW = (int) (tw / ratio);
        return new Size(adjustW, (int) th);
    }
}
