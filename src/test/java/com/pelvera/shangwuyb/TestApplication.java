package com.pelvera.shangwuyb;

import com.facebook.soloader.SoLoader;
import com.pelvera.shangwuyb.app.BaseApplication;

/**
 * The app's Application under Robolectric: the host leaves nativeLibraryDir null, so SoLoader
 * (Fresco) is put in test mode before the app starts.
 */
public class TestApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
