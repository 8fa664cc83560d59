// Stand-in for FlycoSystemBar (com.flyco.systembar.SystemBarHelper), which no registry serves.
// Written from this app's callers: only tintStatusBar.
package com.flyco.systembar;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class SystemBarHelper {

    /** Colours the status bar (0 makes it transparent). Needs Android 5.0; earlier ones keep theirs. */
    public static void tintStatusBar(Activity activity, int statusBarColor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
    }
}
