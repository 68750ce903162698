/*
 * Holds sequential integer request codes for the app and an exit helper that closes the activities
 * tracked by the ActivityStack base class.
 */
package com.eldetix.greetblessowner.app;

import com.valsavan.base.ActivityStack;
import com.valsavan.base.util.Logger;

public class AppCodes extends ActivityStack {
    /**
     * 记数器
     */
    private static int counter = 0x1000;
    /**
     * Static initialisers run in declaration order. CODE_1 is 0x1000 (4096) and CODE_2 is 4097;
     * CODE_13 is 0x100C and AVATAR_ALBUM is 0x100D. Inserting or reordering any line shifts every
     * later value.
     */
    public static final int CODE_1 = counter++;
    public static final int CODE_2 = counter++;
    public static final int CODE_3 = counter++;
    public static final int CODE_4 = counter++;
    public static final int CODE_5 = counter++;
    public static final int CODE_6 = counter++;
    public static final int CODE_7 = counter++;
    public static final int CODE_8 = counter++;
    public static final int CODE_9 = counter++;
    public static final int CODE_10 = counter++;
    public static final int CODE_11 = counter++;
    public static final int CODE_12 = counter++;
    public static final int CODE_13 = counter++;
    // request codes of the photo, crop and face screens
    public static final int AVATAR_ALBUM = counter++;
    public static final int AVATAR_CAMERA = counter++;
    public static final int AVATAR_CROP = counter++;
    public static final int BUSINESS_LICENSE_ALBUM = counter++;
    public static final int BUSINESS_LICENSE_CAMERA = counter++;
    public static final int FACE_CAPTURE = counter++;
    public static final int ID_CARD_BACK_ALBUM = counter++;
    public static final int ID_CARD_BACK_CAMERA = counter++;
    public static final int ID_CARD_FRONT_ALBUM = counter++;
    public static final int ID_CARD_FRONT_CAMERA = counter++;
    public static final int LOOK_FOR_PICTURE = counter++;
    public static final int REQUEST_CODE_ALBUM = counter++;
    public static final int REQUEST_CODE_CAMERA = counter++;
    public static final int REQUEST_CODE_CARD_ALBUM = counter++;
    public static final int REQUEST_CODE_CARD_CAMERA = counter++;
    public static final int REQUEST_CODE_CROP = counter++;
    public static final int REQUEST_CODE_FACE_CAMERA = counter++;
    public static final int REQUEST_CODE_FACE_PREVIEW = counter++;


    public static void exit() {
        Logger.debug("Logout__exit");
        // Delegates to finishAll inherited from ActivityStack, after a debug log line.
        finishAll();
    }
}
