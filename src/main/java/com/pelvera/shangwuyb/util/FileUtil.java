package com.pelvera.shangwuyb.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * External storage, opening a downloaded PDF, reading an asset file.
 */
public class FileUtil {

    public static boolean isHasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void openFile(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开PDF的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The asset's text (UTF-8), or null when it cannot be read.
     */
    public static String readAssets(Context context, String name) {
        try {
            return readText(context.getAssets().open(name));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The stream's text (UTF-8), or null when it cannot be read. The stream is closed.
     */
    static String readText(InputStream stream) {
        try (InputStream in = stream) {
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
