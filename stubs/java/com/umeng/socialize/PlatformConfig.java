// Stand-in for Umeng share (com.umeng.socialize.PlatformConfig), which no registry serves. No share
// platform is reachable here; the keys are not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
