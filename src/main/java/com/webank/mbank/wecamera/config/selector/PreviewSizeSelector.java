/*
 * Chooses a preview size by handing the supported sizes, the target size and both orientations to
 * CameraUtils.findBestPreviewResolution.
 */
package com.webank.mbank.wecamera.config.selector;

import android.content.Context;
import android.graphics.Point;

import com.webank.mbank.wecamera.hardware.CameraState;
import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.util.CameraUtils;

import java.util.List;

public class PreviewSizeSelector implements Selector<Size> {

    private Context context;
    private Size targetSize;

    public PreviewSizeSelector(Context context) {
        this.context = context;
    }

    /**
     * Returns this so it can be chained, as SizeSelectors does after construction.
     */
    public PreviewSizeSelector size(Size size) {
        targetSize = size;
        return this;
    }

    @Override
    public Size select(List<Size> previewSize, CameraState cameraState) {
        // The screen orientation comes from the context and the camera orientation from
        // cameraState. The resulting Point is wrapped back into a Size.
        Point point = CameraUtils.findBestPreviewResolution(previewSize, targetSize,
                CameraUtils.getScreenRealOrientation(context), cameraState.orientation());
        return new Size(point);
    }

}
