package com.pelvera.shangwuyb;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import com.pelvera.shangwuyb.app.BaseApplication;

/**
 * The app's Application under Robolectric: the host leaves nativeLibraryDir null, so SoLoader
 * (Fresco) is put in test mode before the app starts. After the app's own start, Fresco is given
 * Java buffer memory, because the host can't load the native memory library of its default.
 */
public class TestApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
    }
}
