/*
 * Walks the app from a launcher start, as a user would. It waits out the splash screen, and if the
 * splash leads to the guide, it moves the guide to its last page and taps its go button. It then
 * builds whichever screen comes next. After letting that screen load for a while, it prints every
 * shown non-empty text depth first and draws the window into a PNG file.
 */
package com.pelvera.shangwuyb.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.GuideNewActivity;
import com.pelvera.shangwuyb.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command (README): the app from its launcher, through the splash
 * and the first-run guide to the main screen; prints the screen's visible texts and writes
 * target/main-screen.png. Run it with -Dtest=AppHost (its name keeps it out of the test run).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash moves on after a delay, and 1800 ms of simulated time lets it start its next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The guide step runs only when the splash chose the guide; otherwise the splash's own
        // target is built next.
        if (next.getComponent().getClassName().equals(GuideNewActivity.class.getName())) {
            GuideNewActivity guide = Robolectric.buildActivity(GuideNewActivity.class, next).setup().get();
            ((android.support.v4.view.ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(4, false);
            shadowOf(Looper.getMainLooper()).idle();
            // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
            // page 4, the last, is found by that tag.
            guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.guide_pager + ":4")
                    .getView().findViewById(R.id.go_tv).performClick();
            next = shadowOf(guide).getNextStartedActivity();
        }
        // Builds the activity class named in the intent, whichever screen that is.
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // Runs 60 rounds of 100 ms simulated time and 50 ms real time, about 6 s and 3 s, so
        // network answers from other threads can arrive and be posted.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(root);
        // Draws into a bitmap the size of the decor view; native graphics mode is what gives the
        // bitmap real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
    }

    /**
     * A hidden view returns at once, which skips its whole subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
