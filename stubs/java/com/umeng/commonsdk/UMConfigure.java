// Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure): the served one fails the
// JVM's bytecode verifier. Analytics is an outside service; this only lets the app start.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void setLogEnabled(boolean enabled) {
    }

    /** Records nothing and sends nothing. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
