package com.pelvera.shangwuyb.util;

import android.content.Context;

/**
 * Reads a raw resource as text.
 */
public class ResourceUtil {
    private static ResourceUtil instance;

    public static synchronized ResourceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceUtil();
        }
        return instance;
    }

    /**
     * The resource's text (UTF-8), or null when it cannot be read.
     */
    public String readTextFileFromRawResourceId(Context context, int rawId) {
        return FileUtil.readText(context.getResources().openRawResource(rawId));
    }
}
