package com.pelvera.shangwuyb.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's package name and version.
 */
public class AppUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * "3.5.9" gives 3005009: each part weighs a thousand times the next, so versions compare as
     * ints. A missing or non-numeric part counts as 0.
     */
    public static int getVersionFromString(String version) {
        int result = 0;
        String[] parts = version == null ? new String[0] : version.trim().split("\\.");
        for (int i = 0; i < 3; i++) {
            int part = 0;
            if (i < parts.length) {
                try {
                    part = Integer.parseInt(parts[i].trim());
                } catch (NumberFormatException ignored) {
                }
            }
            result = result * 1000 + part;
        }
        return result;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
