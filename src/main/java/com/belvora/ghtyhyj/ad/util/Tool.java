package com.belvora.ghtyhyj.ad.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.belvora.ghtyhyj.ad.application.App;
import com.belvora.ghtyhyj.util.ScreenUtils;

import java.util.Locale;

/**
 * Small helpers shared by the screens and the ad helpers.
 */
public class Tool {

    private static final String SHARE_NAME = "ad_share";

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss from one hour on.
     */
    public static String generateTime(long time) {
        long totalSeconds = time / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * A stored flag, 0 when it was never set.
     */
    public static int getShareValue(String key) {
        return App.getContext().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setShareValue(String key, int value) {
        App.getContext().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * The device id, or an empty text where the phone permission is not granted.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The version label, from the manifest's versionName.
     */
    public static String getVersionCode(Context context) {
        try {
            return "V" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
