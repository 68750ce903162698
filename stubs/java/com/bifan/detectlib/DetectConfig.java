/*
 * Stand-in for detectlib (com.bifan.detectlib), a face-detecting camera view, which is not served
 * by Maven Central and needs the device's camera. This device has no camera: the view sets
 * itself up and keeps its settings and listener, but no preview frame ever comes, so it never
 * reports a frame, a face or a failure. Only the members the project calls are here; the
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
