package com.eldetix.greetblessowner.app;

import com.valsavan.base.ActivityStack;
import com.valsavan.base.util.Logger;

public class AppCodes extends ActivityStack {
    /**
     * 记数器
     */
    private static int counter = 0x1000;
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


    public static void exit() {
        Logger.debug("Logout__exit");
        finishAll();
    }
}
