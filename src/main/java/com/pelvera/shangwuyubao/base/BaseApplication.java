/*
 * Keeps app-wide values in static fields and fills in the version fields at startup. onCreate
 * calls the subclass's initialize first and then loadPackageInfo, which looks up this app's own
 * package in the package manager and copies versionCode and versionName. Only those two static
 * fields are assigned in this class; the others keep their defaults unless a subclass or other
 * code sets them. showToast uses the application context, so a caller that has no Activity can
 * still show a toast.
 */
package com.pelvera.shangwuyubao.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

public abstract class BaseApplication extends Application {
    // 版本号
    public static int versionCode;

    // 版本名称
    public static String versionName;

    // 应用的启动次数
    public static int launchCount;

    // 缓存的版本
    public static int cacheVersion;

    // 屏幕的模式
    public static int screenMode;

    // 屏幕的密度
    public static float densityScale;

    // 应用的key
    public static String appKey;

    // 设备ID
    public static String deviceToken;

    // 网络类型
    public static int networkType;

    @Override
    public void onCreate() {
        // 第一步：初始化
        initialize();
        // 第二步
        loadPackageInfo();
    }

    /**
     * 初始化的方法
     */
    public abstract void initialize();

    /**
     * 加载AndroidMainfest中的信息
     */
    public void loadPackageInfo() {
        try {
            // If the lookup throws NameNotFoundException, the stack trace is only printed, so
            // versionCode stays 0 and versionName stays null.
            PackageInfo info = this.getPackageManager().getPackageInfo(
                    this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    public void showToast(CharSequence text, int duration) {
        Toast.makeText(getApplicationContext(), text, duration).show();
    }

    public abstract void attachContext(Context context);
}
