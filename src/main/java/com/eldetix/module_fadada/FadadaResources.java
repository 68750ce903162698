package com.eldetix.module_fadada;

/**
 * Resource ids the face-verify screen reads by name. Every value is the generated R constant, so the
 * ids can be used in @BindView.
 */
public final class FadadaResources {

    private FadadaResources() {
    }

    public static final class IdRes {
        public static final int iv_faceVerify_exit = R.id.iv_faceVerify_exit;
        public static final int layout_faceVerify_titleBody = R.id.layout_faceVerify_titleBody;
        public static final int tv_faceVerify_title = R.id.tv_faceVerify_title;
        public static final int view_faceVerify_statusBar = R.id.view_faceVerify_statusBar;
        public static final int wv_faceVerify_web = R.id.wv_faceVerify_web;
    }

    public static final class LayoutRes {
        public static final int fdd_face_verify_activity = R.layout.fdd_face_verify_activity;
    }
}
