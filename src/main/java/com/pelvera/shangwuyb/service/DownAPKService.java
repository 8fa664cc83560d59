/*
 * Runs a background download of an APK. onStartCommand reads the URL, file name and target
 * directory from the starting Intent's extras, joins directory and name, and passes them to xUtils
 * HttpUtils.download. The handler that call returns is kept in a field. onCreate separately
 * prepares an apk/download folder, under the app's files directory or on external storage
 * depending on FileUtil.isHasSdcard; the download target itself comes only from the Intent. onBind
 * returns null, so the service is driven through startService and stopService.
 */
package com.pelvera.shangwuyb.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvera.shangwuyb.util.FileUtil;

import java.io.File;
import java.text.DecimalFormat;

public class DownAPKService extends Service {

	private final int bufferSize = 64 * 1024;
	NotificationManager notificationManager = null;
	NotificationCompat.Builder notificationBuilder;
	private String downloadPath;
	String apkName;
	private String apkUrl = "";
	private String downloadDir = "";

	/**
	 * Handle returned by the most recent download; each onStartCommand replaces it.
	 */
	HttpHandler<File> downloadHandler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("TAG", "onCreate service");
		initDownloadDir();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("onStartCommand");
		Log.e("TAG", "onStartCommand");
		// The system can deliver a start with a null Intent; in that case no download starts.
		if (intent == null) return super.onStartCommand(intent, flags, startId);
		apkUrl = intent.getStringExtra("apk_url");
		apkName = intent.getStringExtra("name");
		downloadPath = intent.getStringExtra("downLoadPath");
		// No separator is inserted, so downLoadPath must end with a slash, e.g. ".../apk/" +
		// "shangwuyubao.apk" gives ".../apk/shangwuyubao.apk".
		String DestPath = downloadPath + apkName;// 文件路径加文件名
		startDownload(apkUrl, DestPath);
		return super.onStartCommand(intent, flags, startId);
	}

	private void initDownloadDir() {
		if (FileUtil.isHasSdcard()) {
			downloadDir = this.getApplicationContext().getFilesDir()
					.getAbsolutePath()
					+ "/apk/download/";
		} else {
			downloadDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/apk/download/";
		}

		File dir = new File(downloadDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	private void startDownload(String apkUrl, String destPath) {

		HttpUtils downloader = new HttpUtils();
		// The two true flags are xUtils' autoResume and autoRename: a partial file at destPath is
		// continued, and the saved file may be renamed from the response headers.
		downloadHandler = downloader.download(apkUrl, destPath, true, true,
				new RequestCallBack<File>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {

					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {

					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	private String formatProgress(int current, int max) {
		// Multiplying by 1.0d forces floating division; with current 512 and max 2048 the ratio is
		// 0.25, printed as "25.00%".
		return new DecimalFormat("0.00%").format(1.0d * current / max);
	}

	private String getAppName() {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.stopSelf();
	}

}
