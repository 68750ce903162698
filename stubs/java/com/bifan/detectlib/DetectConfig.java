/*
 * Stand-in for detectlib (com.bifan.detectlib), a face-detecting camera view, which is not served
 * by Maven Central and needs the device's camera. This device has no camera: like a fake device,
 * the preview shows what a setting gives it. The system property detectlib.frame names a picture
 * of a face; while the preview runs, each frame (10 a second) reports that picture as a face
 * frame. With nothing set no frame comes, so it never reports a frame, a face or a failure.
 * Only the members the project calls are here; the
 * obfuscated names (FaceDetectTextureView.b, the config fields a..i) are the ones the project uses.
 */
package com.bifan.detectlib;

/** Detection settings, kept as set; the project sets the fields a, d, e, f, g, h, i. */
public class DetectConfig {
    public int a;
    public float d;
    public int e;
    public int f;
    public boolean g;
    public boolean h;
    public int i;
}
