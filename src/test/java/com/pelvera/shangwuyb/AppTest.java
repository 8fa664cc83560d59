package com.pelvera.shangwuyb;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.pelvera.shangwuyb.net.manager.VolleyManager;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the stand-in server runs (once per JVM) on the port that
 * R.string.user_url names, and idleUntil waits, bounded, for the main looper to deliver.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(8900);
    }

    /** Idles the main looper until condition holds; fails after about 10 s. */
    protected static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Runs steps while the app's request queue holds every request, then lets them through. */
    protected static void beforeTheAnswers(Runnable steps) {
        RequestQueue queue = VolleyManager.getInstance(RuntimeEnvironment.getApplication()).getNormalQueue();
        queue.stop();
        try {
            steps.run();
        } finally {
            queue.start();
        }
    }
}
