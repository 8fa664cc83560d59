/*
 * Service that downloads one file per start command, each on its own thread, and reports through
 * app-local broadcasts. onStartCommand reads the bundle and picks the target file. The worker
 * thread runs download, which streams the body to disk and broadcasts progress. The outcome is
 * then handled on the main thread, where the report is recorded and that start id is stopped.
 */
package com.pelvera.shangwuyb.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.manager.DownloadManager;
import com.pelvera.shangwuyb.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a report's PDF. The extra "data" is a Bundle with "pdfData" (the report),
 * "downLoadPath" (the file's address) and "name" (the file name). It broadcasts action "download"
 * with "progress" 0..99 while loading and 100 when done, then progress -1 with the saved file in
 * "path"; the finished report is kept in the download list.
 */
public class DownFileService extends Service {
    /**
     * The finishing step is posted here so the report is updated and saved, and the toast is
     * shown, on the main thread rather than on the worker.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Bundle bundle = intent == null ? null : intent.getBundleExtra("data");
        // Without the bundle there is nothing to download, so this start id is stopped at once.
        if (bundle == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final NewsListDeatilBean.ContentBean report = (NewsListDeatilBean.ContentBean) bundle.getSerializable("pdfData");
        final String address = bundle.getString("downLoadPath");
        final String name = bundle.getString("name");
        // Files go to the app's external pdf folder, or to an internal one when
        // getExternalFilesDir returns null because external storage is unavailable.
        File dir = getExternalFilesDir("pdf");
        if (dir == null) {
            dir = new File(getFilesDir(), "pdf");
        }
        // A later download with the same name overwrites the earlier file.
        final File file = new File(dir, name);
        // Each start gets its own thread, so downloads can overlap; stopSelf(startId) stops the
        // service only when that id is the most recent start.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(address, file);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            report.setSaveLocalPath(file.getAbsolutePath());
                            report.setDownloadDate(System.currentTimeMillis());
                            DownloadManager.getInstance().saveDownloadPDF(report);
                            // The pair 100, then -1 with the path, marks completion; a failure
                            // sends neither, only the toast.
                            send(100, null);
                            send(-1, file.getAbsolutePath());
                        } else {
                            ToastUtil.showShortToast("下载失败");
                        }
                        // Runs for both outcomes, so each start id is released.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    private boolean download(String address, File file) {
        HttpURLConnection connection = null;
        try {
            // The pdf folder may not exist yet before the first download.
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(address).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength is -1 when the server sends no length.
            long total = connection.getContentLength();
            long done = 0;
            int shown = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Capped at 99 so that 100 is sent only after the report is saved. For
                    // example, 5000 of 10000 bytes gives 50. With no known length, progress stays
                    // at 0.
                    int progress = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                    // Only a change in percent is broadcast, so a file sends at most about a
                    // hundred progress broadcasts.
                    if (progress != shown) {
                        shown = progress;
                        send(progress, null);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            // The partly written file is removed so a broken download does not remain on disk.
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void send(int progress, String path) {
        Intent intent = new Intent("download");
        // Limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra("progress", progress);
        if (path != null) {
            intent.putExtra("path", path);
        }
        sendBroadcast(intent);
    }
}
