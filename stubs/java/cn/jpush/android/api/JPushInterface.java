// Stand-in for JPush (cn.jpush.android.api.JPushInterface), an outside push service no registry
// serves. No push arrives here; it keeps only whether push is stopped.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static volatile boolean stopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Empty: this device is not registered with a push server. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
