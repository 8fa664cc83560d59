package com.pelvera.shangwuyb.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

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
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
