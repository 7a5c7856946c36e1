/*
 * Reads the display metrics from the context's resources; getScreenWidth returns only their
 * widthPixels value.
 */
package com.belvora.ghtyhyj.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

    public static DisplayMetrics getScreenParams(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getScreenParams(context).widthPixels;
    }
}
