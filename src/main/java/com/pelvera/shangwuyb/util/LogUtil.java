package com.pelvera.shangwuyb.util;

import android.util.Log;

import com.pelvera.shangwuyb.BuildConfig;

public class LogUtil {
	private static String TAG = "business-forecast";
	/**
	 * ISTEST is true only in debug builds, so these methods log in debug builds and stay
	 * silent in release builds.
	 */
	private static boolean ISTEST = BuildConfig.DEBUG ? true : false;

	public static void LogError(String msg) {
		if (ISTEST) {
			Log.e(TAG, msg);
		}
	}

	public static void LogInfo(String info) {
		if (ISTEST) {
			Log.i(TAG, info);
		}
	}

	public static void LogDebug(String debug) {
		if (ISTEST) {
			Log.d(TAG, debug);
		}
	}

	public static void LogWarn(String warn) {
		if (ISTEST) {
			Log.w(TAG, warn);
		}
	}

}
