// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): an outside service, only
// what the app calls; it collects nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
