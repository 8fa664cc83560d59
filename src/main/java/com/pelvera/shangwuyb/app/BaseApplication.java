/*
 * Sets up process-wide services when the app starts: speech recognition, ObjectBox, Fresco, a
 * default cookie handler, Stetho in debug builds, Umeng analytics and sharing, JPush, and Bugly
 * crash reporting. It keeps static references to the application context and to itself for code
 * that has no Context of its own. It also holds a static running flag, which callers set and
 * onTrimMemory clears when the UI is hidden. isBackground asks ActivityManager how important this
 * app's process is.
 */
package com.pelvera.shangwuyb.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.pelvera.shangwuyb.BuildConfig;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.manager.objectbox.ObjectBoxManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.common.LogUtil;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.List;

public class BaseApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate, so getAppContext returns null before that runs.
     */
    private static Context appContext;

    private static BaseApplication self;

    /**
     * Set by callers through setIsRunningApp and reset to false once all UI is hidden.
     */
    private static boolean mIsRunningApp = false;

    /**
     * Created in onCreate on the main thread, so the no-argument Handler posts to the main looper.
     */
    public Handler mHandler;

    public static boolean isRunningApp() {
        return mIsRunningApp;
    }

    public static void setIsRunningApp(boolean isRunningApp) {
        mIsRunningApp = isRunningApp;
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate and takes the app id from the app_id string resource.
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_id));
        super.onCreate();
        UMConfigure.setLogEnabled(true);
        appContext = getApplicationContext();
        mHandler = new Handler();
        self = this;
        ObjectBoxManager.getInstance().init(this);
        Fresco.initialize(appContext);
        // Installing a CookieManager as the default CookieHandler lets HttpURLConnection requests
        // in this process share stored cookies.
        CookieManager manager = new CookieManager();
        CookieHandler.setDefault(manager);

        // Stetho is only set up in debug builds.
        if (BuildConfig.DEBUG) {
            Stetho.initializeWithDefaults(this);
        }

        //设置友盟
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","umeng",1, "");
        //友盟自动采集页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //设置友盟账号
        setumeng();

        //设置调试模式
        JPushInterface.setDebugMode(true);
        //初始化SDK
        JPushInterface.init(this);
        //获取设备唯一ID
        JPushInterface.getRegistrationID(this);

        // The final true argument turns on Bugly's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_UI_HIDDEN clears the running flag; other trim levels leave it as it is.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            LogUtil.e("isrun", "onTrimMemory");
            mIsRunningApp = false;
        }
    }

    /**
     * 判断应用是否在后台运行
     */
    public static boolean isBackground() {
        // Finds the entry whose processName equals the package name, which is the main process. It
        // returns true only when that entry's importance is IMPORTANCE_BACKGROUND and false for
        // any other level or when no entry matches. Any exception, including a null process list,
        // makes it return true.
        try {
            ActivityManager am = (ActivityManager) getAppContext().getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (TextUtils.equals(getAppContext().getPackageName(), appProcess.processName)) {
                    return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }


    public static Context getAppContext() {
        return appContext;
    }

    public static BaseApplication getInstance() {
        return self;
    }

    // 设置友盟sdk账号
    private void setumeng() {

        // Registers WeChat, Sina Weibo (with its redirect URL) and QQ Zone credentials with
        // Umeng's PlatformConfig for sharing.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET",
                "http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }


}
