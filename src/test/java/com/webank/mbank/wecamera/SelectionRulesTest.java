/*
 * Checks the selection rules under Robolectric. SizeSelectors pick exact, largest-area,
 * screen-matched preview and video sizes, and FlashModes choose a mode by facing. V1CameraApi.open
 * chooses a camera by facing and falls back to another. CameraUtils computes rotations, and
 * PreviewView lays the preview out cropped or fitted. Each test builds its inputs directly;
 * CameraTestSupport registers the fake cameras and drives layout until the expected size appears.
 */
package com.webank.mbank.wecamera;

import android.app.Application;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.View;

import com.webank.mbank.wecamera.config.CameraFeatures;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.ScaleType;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.config.selector.FlashModes;
import com.webank.mbank.wecamera.config.selector.SizeSelectors;
import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.operator.V1CameraApi;
import com.webank.mbank.wecamera.operator.V1CameraState;
import com.webank.mbank.wecamera.util.CameraUtils;
import com.webank.mbank.wecamera.view.PreviewView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the camera jobs rest on: which size, mode and camera the selectors pick, and the
 * rotations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectionRulesTest {
    /**
     * The selectors that look at the screen read the display through this application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static List<Size> sizes(Size... sizes) {
        // Returns a modifiable copy, so the video test can confirm that selecting leaves the list
        // with the same size.
        return new ArrayList<>(Arrays.asList(sizes));
    }

    @Test
    public void sizeSelectorsPickTheExactOrTheLargestSize() {
        List<Size> supported = sizes(new Size(1920, 1080), new Size(1280, 720), new Size(640, 480));
        assertEquals(new Size(1280, 720), SizeSelectors.size(1280, 720).select(supported, null));
        // Without an exact match the selector returns null rather than the nearest size.
        assertNull(SizeSelectors.size(1000, 1000).select(supported, null));
        // By area, 1920x1080 is 2,073,600 pixels, against 921,600 for 1280x720 and 307,200 for
        // 640x480.
        assertEquals(new Size(1920, 1080), SizeSelectors.maxArea().select(supported, null));
    }

    @Test
    public void previewSizeFollowsTheScreenRotationInDegrees() {
        // Display rotation 90 is a landscape screen, which the preview selector combines with the
        // camera orientation.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        V1CameraState state = new V1CameraState().orientation(90);
        Selector<Size> landscape = SizeSelectors.bestPreviewSize(context, new Size(1280, 720));

        assertEquals(new Size(1280, 720), landscape.select(sizes(new Size(800, 600), new Size(1280, 720)), state));
    }

    @Test
    public void videoSizeIsTheSameOnEveryCallAndLeavesTheCameraListAlone() {
        List<Size> videoSizes = sizes(new Size(2560, 1440), new Size(1920, 1080), new Size(1280, 720), new Size(640, 480));
        V1CameraState state = new V1CameraState().orientation(90).cameraSupportFeatures(
                new CameraFeatures().supportVideoSizes(videoSizes).preferredPreviewSize4Video(new Size(1920, 1080)));
        // a portrait screen of 720x1280 is 1280x720 for a camera turned by 90 degrees
        Selector<Size> selector = SizeSelectors.bestVideoPreviewSize(context, new Size(720, 1280));

        // Selecting twice with the same inputs must give the same answer, so no state may carry
        // over between calls.
        assertEquals(new Size(1280, 720), selector.select(videoSizes, state));
        assertEquals(new Size(1280, 720), selector.select(videoSizes, state));
        assertEquals(4, videoSizes.size());
    }

    @Test
    public void flashModesTakeTheFirstSupportedAndOffForTheFrontCamera() {
        List<String> supported = Arrays.asList("auto", "on", "off");
        assertEquals("auto", FlashModes.bestFlashMode(CameraFacing.BACK).select(supported, null));
        // The front camera gets "off" even though "auto" comes first and is supported.
        assertEquals("off", FlashModes.bestFlashMode(CameraFacing.FRONT).select(supported, null));
        // "torch" is not in the supported list, so there is nothing to pick.
        assertNull(FlashModes.torch().select(supported, null));
    }

    @Test
    public void openPicksTheCameraByFacingElseTheFirstCamera() {
        CameraTestSupport.addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        CameraTestSupport.addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        V1CameraState front = new V1CameraApi().open(CameraFacing.FRONT);
        assertEquals(1, front.cameraId());
        // The state takes the orientation from the registered CameraInfo, 270 for camera 1.
        assertEquals(270, front.orientation());

        // Re-registering id 1 as a back camera leaves no front camera, so open falls back to the
        // first camera, id 0.
        CameraTestSupport.addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        V1CameraState fallback = new V1CameraApi().open(CameraFacing.FRONT);
        assertEquals(CameraFacing.BACK, fallback.cameraFacing());
        assertEquals(0, fallback.cameraId());
    }

    @Test
    public void rotationsTurnTheImageUpright() {
        // The four cases match (orientation − screen + 360) % 360 for the back camera and (360 −
        // (orientation + screen) % 360) % 360 for the front. For example, front 270 at screen 0
        // gives 360 − 270 = 90.
        assertEquals(90, CameraUtils.getCorrectRotation(CameraFacing.BACK, 0, 90));
        assertEquals(0, CameraUtils.getCorrectRotation(CameraFacing.BACK, 90, 90));
        assertEquals(90, CameraUtils.getCorrectRotation(CameraFacing.FRONT, 0, 270));
        assertEquals(0, CameraUtils.getCorrectRotation(CameraFacing.FRONT, 90, 270));
    }

    @Test
    public void previewViewCropsOrFitsThePreview() {
        PreviewView view = new PreviewView(context);
        // 640x480 shown turned by 90 degrees is 480x640, in a 1080x1920 view
        view.showPreview(new Size(640, 480), 90, ScaleType.CROP_CENTER);
        // Cropping scales 480x640 by max(1080/480, 1920/640) = 3 to 1440x1920, which is centred at
        // left (1080 − 1440) / 2 = −180.
        CameraTestSupport.await(layoutOf(view, 1440, 1920));
        assertEquals(-180, view.surfaceView().getLeft());

        view.showPreview(new Size(640, 480), 90, ScaleType.FIT_CENTER);
        // Fitting scales by min(2.25, 3) = 2.25 to 1080x1440, which is centred at top (1920 −
        // 1440) / 2 = 240.
        CameraTestSupport.await(layoutOf(view, 1080, 1440));
        assertEquals(240, view.surfaceView().getTop());
    }

    private static java.util.concurrent.Callable<Boolean> layoutOf(final PreviewView view, final int width, final int height) {
        return new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll measures and lays the view out at exactly 1080x1920, standing in for
                // the window's layout pass. Changes that showPreview posts to the main looper
                // therefore show up once await has idled it.
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, 1080, 1920);
                return view.surfaceView().getWidth() == width && view.surfaceView().getHeight() == height;
            }
        };
    }
}
