package com.webank.mbank.wecamera.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.Size;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Camera util class
 */
public class CameraUtils {

    private static final String TAG = "CameraUtils";

    /**
     * find best preview size which ratio is similar to wanted.
     * @param supportedPreviewSizes supported size by camera
     * @param wantedSize wanted size
     * @param displayOrientation one of the ( 0, 90, 180, 270). The orientation of the display relative to its natural orientation.eg: current phone 90.
     * @return target size.
     */
    public static Point findBestPreviewResolution(List<Size> supportedPreviewSizes, Size wantedSize,
                                                  int displayOrientation, int cameraRotation) {
        // A null list gives null; a null wantedSize is not accepted here.
        if (supportedPreviewSizes == null) {
            return null;
        }
        // Works on a copy, so removing sizes below never changes the caller's list.
        List<Size> rawSupportedSizes = new ArrayList<>(supportedPreviewSizes);
        //one of the {0, 90, 180, 270 }
        boolean swapScreenSize = (displayOrientation % 180) != (cameraRotation % 180);
        // Sizes are swapped when display and camera orientation differ by 90 degrees. For example,
        // with display 0 and camera 90, a camera size of 1280x720 is compared as 720x1280. Its
        // ratio is 0.5625, which matches a wanted 720x1280.
        double screenAspectRatio = (double) wantedSize.width / (double) wantedSize.height;
        //camera size maybe width > height, so swap height and width if necessary.
        Iterator<Size> it = rawSupportedSizes.iterator();
        while (it.hasNext()) {
            Size supportedPreviewResolution = it.next();
            // The cutoff 320*480 is 153,600 pixels. A size at exactly that area is kept.
            int width = supportedPreviewResolution.getWidth();
            int height = supportedPreviewResolution.getHeight();
            // remove too small
            if (width * height < 320*480) {
                it.remove();
                continue;
            }

            int realWidth = swapScreenSize ? height:width;
            int realHeight = swapScreenSize ? width:height;

            double aspectRatio = (double)realWidth / (double)realHeight;
            // drop sizes whose aspect ratio differs from the wanted one by more than 0.16
            double screenDiff = Math.abs(aspectRatio - screenAspectRatio);
            // For example, 16:9 is 1.778 and 4:3 is 1.333. They differ by 0.444, so against a 16:9
            // target a 4:3 size is dropped.
            if (screenDiff > 0.16) {
                it.remove();
                continue;
            }

            // The match is tested on the oriented size, but the returned Point keeps the camera's
            // own width and height.
            if (realWidth == wantedSize.width && realHeight == wantedSize.height) {
                Point bestSize = new Point(width, height);
                Log.d(TAG, "found preview resolution exactly matching screen resolutions: " + bestSize);
                return bestSize;
            }
        }

        // If no exact match, use the first suitable preview size.
        if (!rawSupportedSizes.isEmpty()) {
            // This is the first survivor in the order the camera listed its sizes, not one picked
            // by area.
            Size largestPreview = rawSupportedSizes.get(0);
            Point largestSize = new Point(largestPreview.width, largestPreview.height);
            Log.d(TAG, "using largest suitable preview resolution: " + largestSize);
            return largestSize;
        }

        // If there is nothing at all suitable, fall back to 640x480 if supported
        if (rawSupportedSizes.isEmpty()) {
            for(Size size : supportedPreviewSizes) {
                if(size.width == 640 && size.height == 480) {
                    return new Point(size.width, size.height);
                }
            }
        }

        return null;
    }

    /**
     * get a proper orientation for image taking result to display as the portrait orientation.
     * @param facing the camera facing
     * @param orientation current display orientation, eg: position { 0, 90, 180, 270 } of rotation 90.
     * @param cameraRotation camera rotation
     * @return rotation to apply to the picture, one of {0, 90, 180, 270}.
     */
    public static int getCorrectRotation(CameraFacing facing, int orientation, int cameraRotation) {
        // Front camera, orientation 0, camera 270: (360 - 270) % 360 = 90. Back camera,
        // orientation 0, camera 90: 90. The +360 keeps the back-camera result non-negative.
        if(facing.isFront()) {
            return (360 - ((orientation + cameraRotation) % 360)) % 360;
        } else {
            return (cameraRotation - orientation + 360) % 360;
        }
    }

    /**
     * Converts the default display's rotation constant into degrees (0, 90, 180, 270).
     */
    public static int getScreenRealOrientation(Context context) {
        int rotation = getDisplay(context).getOrientation();
        return getScreenRealOrientation(rotation);
    }

    /**
     * get default display's orientation.
     * @param context the context needed.
     * @return {0, 1,2,3} which respect to  {0, 90, 180, 270}
     *
     * @see android.view.Surface#ROTATION_0
     * @see android.view.Surface#ROTATION_90
     * @see android.view.Surface#ROTATION_180
     * @see android.view.Surface#ROTATION_270
     */
    public static int getScreenOrientation(Context context) {
        // Returns the raw Surface rotation constant (0 to 3), not degrees.
        return   getDisplay(context).getOrientation();
    }

    /**
     * Get the real size of the default display.
     */
    public static Point getRealDisplaySize(Context context) {
        Point size = new Point();
        Display display = getDisplay(context);

        // getRealSize exists from API 17 and includes system decoration areas. Older devices
        // report only the size available to the app.
        if(Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(size);
        }
        else {
            size.set(display.getWidth(), display.getHeight());
        }

        Log.i(TAG, String.format("real display size:%d,%d", size.x, size.y));
        return size;
    }

    private static Display getDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    /**
     * Finds the video size with the wanted aspect ratio and the closest height, among the sizes
     * not larger than maxSize and also contained in sizes. If none has the aspect ratio, the one
     * with the closest height is used.
     * @param videoSizes videoSizes
     * @param sizes sizes
     * @param maxSize maxSize
     * @param aspectRatio aspectRatio
     * @return  video size
     */
    public static Size getOptimalVideoSize(List<Size> videoSizes, List<Size> sizes, Size maxSize,
                                           Size aspectRatio) {
        // The tolerance is tight. 1280x720 against a 16:9 target differs by about 0.00002 and
        // passes. 1366x768 differs by about 0.0007 and also passes.
        double ASPECT_TOLERANCE = 0.001;
        double minDiff = Double.MAX_VALUE;
        double minHeightDiff = Double.MAX_VALUE;
        double targetRatio = (double)aspectRatio.width / aspectRatio.height;
        int targetHeight = aspectRatio.height;
        Size optimalSize = null;

        // Oversized entries are removed from a copy, so the passed lists stay as they are.
        // Only sizes is used when videoSizes is null.
        List<Size> temp = new ArrayList<>(videoSizes != null ? videoSizes : sizes);
        //filter those don't match max size
        Iterator<Size> it = temp.iterator();
        while (it.hasNext()) {
            Size item = it.next();
            // Only area is compared. With maxSize 1280x720 (921,600), a 1440x600 size (864,000)
            // stays in.
            if(item.getArea() > maxSize.getArea()) {
                it.remove();
            }
        }

        for (Size size : temp) {
            double ratio = (double)size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            // A candidate must also appear in sizes. The strict < keeps the earliest size when
            // height distances tie.
            if (Math.abs(size.height - targetHeight) < minHeightDiff && sizes.contains(size)) {
                optimalSize = size;
                minHeightDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find video size that matches the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            // This second pass drops the ratio rule and keeps only the closest height.
            for (Size size : temp) {
                if (Math.abs(size.height - targetHeight) < minDiff && sizes.contains(size)) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        // Null when no remaining size is also in sizes.
        return optimalSize;
    }

    public static int getScreenRealOrientation(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                // Any value outside the four Surface constants is treated as 0 degrees.
                return 0;
        }
    }


    public static Rect getScreenRect() {
        DisplayMetrics dm = new DisplayMetrics();
        // Uses the system resources' metrics, which are not tied to a particular window.
        dm = Resources.getSystem().getDisplayMetrics();
        return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
    }

    public static Matrix getPictureMatrix(CameraFacing facing, int rotation) {
        Matrix matrix = new Matrix();
        if(facing.isFront()) {
            // Front pictures are mirrored horizontally first. postRotate then turns the mirrored
            // image.
            matrix.setScale(-1, 1);
        }
        matrix.postRotate(rotation);
        return matrix;
    }

}
