/*
 * Static helpers that read the context's display metrics, a framework dimension and the
 * connectivity service. Each call reads the current values; nothing is cached except the shared
 * date format.
 */
package com.pelvera.shangwuyb.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Screen sizes, unit conversion and network state of the device.
 */
public class PhoneUtil {

    /**
     * SimpleDateFormat keeps parse state in the instance, so this shared one must be used by only
     * one thread at a time.
     */
    public static SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5; 10dp
        // gives 15.5, which truncates to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float sp2px(Context context, float sp) {
        // Uses scaledDensity, which includes the user's font-size setting, and the result is not
        // rounded.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The id is looked up by name in the framework's resources; the result is 0 when no such
        // resource exists.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the active network counts, so a device that is on mobile data while Wi-Fi is off
        // reports false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so both network checks
        // return false in that case.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
