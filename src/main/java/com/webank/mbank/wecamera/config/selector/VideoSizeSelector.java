package com.webank.mbank.wecamera.config.selector;

import android.content.Context;

import com.webank.mbank.wecamera.hardware.CameraState;
import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.util.CameraUtils;

import java.util.List;

public class VideoSizeSelector implements Selector<Size> {

    private Context context;
    private Size targetSize;

    public VideoSizeSelector(Context context) {
        this.context = context;
    }

    public VideoSizeSelector size(Size size) {
        targetSize = size;
        return this;
    }

    @Override
    public Size select(List<Size> supportedVideoSizes, CameraState cameraState) {

        List<Size> allSupportVideoSize = cameraState.cameraSupportFeatures().supportVideoSizes();

        int oritation = cameraState.orientation();
        int realOritation = CameraUtils.getScreenRealOrientation(context);

        // When the camera and screen orientations differ by 90 degrees, width and height of the
        // target are swapped so it is compared in the camera's axes. The swap is kept in a
        // local, so targetSize stays as given.
        Size target = targetSize;
        if (oritation % 180 != realOritation % 180) {
            //swap width and height
            target = new Size(targetSize.height, targetSize.width);
        }

        // Both the full supported list and the list passed in are given to the search, along with
        // the camera's preferred preview size for video.
        Size size = CameraUtils.getOptimalVideoSize(allSupportVideoSize, supportedVideoSizes,
                cameraState.cameraSupportFeatures().preferredPreviewSize4Video(), target);
        // This selector never returns null; with no match it falls back to 640x480.
        if (size == null) {
            //just return default resolution is 640*480
            return new Size(640, 480);
        }
        return size;
    }

}
