/*
 * Reports whether the app is launching for the first time, using one boolean in a private
 * preferences file that is true until the first read.
 */
package com.pelvera.shangwuyb.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvera.shangwuyb.app.BaseApplication;

public class FirstSharedPreferences {
    private static final String ISFIRST = "isfirst";
    private static final String SP_KEY = "use_first_install";
    private static FirstSharedPreferences sInstance;

    private FirstSharedPreferences() {
    }

    /**
     * Lazily creates the single instance under a class lock, checking null again inside the lock
     * so concurrent first callers get one object.
     */
    public static FirstSharedPreferences getInstance() {
        if (sInstance == null) {
            synchronized (FirstSharedPreferences.class) {
                if (sInstance == null) {
                    sInstance = new FirstSharedPreferences();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns true only on the first call for this install's preferences, and that call writes
     * false, so later calls return false; apply writes asynchronously.
     */
    public boolean getFirstLauncher() {
        SharedPreferences sharedPreferences = BaseApplication.getAppContext().getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
        boolean isFirst = sharedPreferences.getBoolean(ISFIRST, true);
        if (isFirst) {
            sharedPreferences.edit().putBoolean(ISFIRST, false).apply();
        }
        return isFirst;

    }
}
