package com.belvora.ghtyhyj.ad.util;

import android.util.Log;

/**
 * Debug output of the app and its ad helpers.
 */
public class Logger {

    public static void outPut(String tag, String msg) {
        Log.d(tag, msg);
    }
}
