// Stand-in for EasyPhotos (com.huantansheng.easyphotos), not served by Maven Central (JitPack only).
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.huantansheng.easyphotos.utils.a_2;

/**
 * Opens the album. The picked Photo comes back to the activity's onActivityResult as an
 * ArrayList under "keyOfEasyPhotosResult".
 */
public final class EasyPhotos {

    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    private static a_2 imageEngine = a_2.getInstance();

    private EasyPhotos() {
    }

    /**
     * isShowCamera asks for a camera cell in the album; the callers pass false and the stand-in
     * album has none.
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, a_2 engine) {
        imageEngine = engine;
        return new AlbumBuilder(activity);
    }

    public static a_2 getImageEngine() {
        return imageEngine;
    }

    /**
     * Album options. The file provider serves the album's camera and the puzzle and clean menus
     * are album extras; the stand-in album has neither, so these only return the builder.
     */
    public static class AlbumBuilder {
        private final Activity activity;

        AlbumBuilder(Activity activity) {
            this.activity = activity;
        }

        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        public AlbumBuilder setPuzzleMenu(boolean show) {
            return this;
        }

        public AlbumBuilder setCleanMenu(boolean show) {
            return this;
        }

        public void start(int requestCode) {
            activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class), requestCode);
        }
    }
}
