/*
 * Checks how the app starts. On the first run the splash leads to the guide and then the main
 * screen; on later runs it goes straight to the main screen. The tests also cover the agreement
 * dialog (accepted, declined, and gone once accepted), the bottom tabs, the tab kept across a
 * rebuild, the update offer and the double back press. Each activity is built here from the intent
 * the previous screen recorded, and dialogs are found in ShadowDialog's list of shown dialogs.
 * Tests that are not about the agreement call agree before building MainActivity.
 */
package com.pelvera.shangwuyb.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.MainActivity;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.AgreementActivity;
import com.pelvera.shangwuyb.activity.GuideNewActivity;
import com.pelvera.shangwuyb.activity.SplashActivity;
import com.pelvera.shangwuyb.constant.MainConstants;
import com.pelvera.shangwuyb.fragment.DataFragment;
import com.pelvera.shangwuyb.fragment.IndexFragment;
import com.pelvera.shangwuyb.fragment.JieShuoFragment;
import com.pelvera.shangwuyb.fragment.MyFragment;
import com.pelvera.shangwuyb.fragment.ReportFragment;
import com.pelvera.shangwuyb.service.DownAPKService;
import com.pelvera.shangwuyb.sharedpreferences.ProtocolSharedpreferences;
import com.pelvera.shangwuyb.widget.UpdateDailog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher to the main screen and what it does at start. */
public class StartJobsTest extends AppTest {

    private static Activity launch(Class<? extends Activity> type, Intent intent) {
        // setup runs create, start and resume and makes the window visible, so views can be found
        // and clicked at once.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    private static Intent nextStarted(Activity activity) {
        // Takes the next recorded start off the activity's list, or returns null when none is
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static MainActivity startMain() {
        return (MainActivity) launch(MainActivity.class, new Intent());
    }

    private static void agree() {
        // Marks the agreement accepted in shared preferences; it must run before MainActivity is
        // built to take effect at start.
        ProtocolSharedpreferences.saveProtocolState(org.robolectric.RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void launchShowsTheGuideOnceThenTheMainScreen() {
        Activity splash = launch(SplashActivity.class, launcherIntent());
        // 1800 ms of simulated time lets the splash's delayed step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        Intent guideIntent = nextStarted(splash);
        assertEquals(GuideNewActivity.class.getName(), guideIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity guide = launch(GuideNewActivity.class, guideIntent);
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        assertEquals(5, pager.getAdapter().getCount());
        // Jumps to the last of the five pages without animation, and the idle then lets that
        // page's fragment be created.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment last = ((GuideNewActivity) guide).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.guide_pager + ":4");
        last.getView().findViewById(R.id.go_tv).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // A second launch must go straight to the main screen, so the guide shows only once.
        Activity second = launch(SplashActivity.class, launcherIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertEquals(MainActivity.class.getName(), nextStarted(second).getComponent().getClassName());
    }

    @Test
    public void theAgreementShowsUntilAccepted() {
        MainActivity main = startMain();
        // The agreement dialog appears after a delay, which 3 s of simulated time covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog dialog = protocolDialog();
        assertTrue(dialog.isShowing());
        // The agreement link opens the full text and leaves the dialog up; only the right button
        // accepts.
        dialog.findViewById(R.id.protocol_agreement).performClick();
        assertEquals(AgreementActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        dialog.findViewById(R.id.protocol_right).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ProtocolSharedpreferences.getProtocolState(main));

        // Clears the dialogs recorded so far, so protocolDialog cannot find the first run's dialog
        // again.
        ShadowDialog.reset();
        startMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(protocolDialog() == null);
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        MainActivity main = startMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The left button declines: the activity finishes and the stored state stays false.
        protocolDialog().findViewById(R.id.protocol_left).performClick();
        assertTrue(main.isFinishing());
        assertFalse(ProtocolSharedpreferences.getProtocolState(main));
    }

    private static Dialog protocolDialog() {
        // Returns the first shown dialog that holds protocol_right and is still showing, or null
        // if there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.protocol_right) != null && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void theBottomTabsSwitchFragments() {
        agree();
        MainActivity main = startMain();
        // DATANEW is the tab shown at start.
        assertTrue(shown(main, MainConstants.DATANEW) instanceof DataFragment);
        // Each row holds the bottom button, the fragment's tag index and the class that must show.
        // The last row returns to the start tab.
        Object[][] tabs = {
                {R.id.index_bt, MainConstants.INDEX, IndexFragment.class},
                {R.id.dynamic_bt, MainConstants.DYNAMIC, JieShuoFragment.class},
                {R.id.report_bt, MainConstants.REPORT, ReportFragment.class},
                {R.id.my_bt, MainConstants.MY, MyFragment.class},
                {R.id.data_bt_new, MainConstants.DATANEW, DataFragment.class}};
        for (Object[] tab : tabs) {
            main.findViewById((Integer) tab[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment fragment = shown(main, (Integer) tab[1]);
            assertTrue(((Class<?>) tab[2]).isInstance(fragment));
            assertTrue(fragment.isVisible());
        }
    }

    @Test
    public void theChosenTabComesBackWhenTheScreenIsRebuilt() {
        agree();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.my_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and rebuilds it from saved state. The MY fragment must
        // show again, not the start tab.
        MainActivity rebuilt = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(rebuilt, MainConstants.MY).isVisible());
    }

    private static Fragment shown(MainActivity main, int index) {
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
    }

    @Test
    public void aNewerVersionOffersTheUpdate() {
        agree();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain();
        // The update answer comes from the stub server off the main thread, so the test waits
        // until the update dialog is showing.
        idleUntil(() -> updateDialog() != null);
        updateDialog().findViewById(R.id.update_download).performClick();
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(DownAPKService.class.getName(), service.getComponent().getClassName());
        // The service gets an APK address on the stub server, the file name to save, and a
        // download path.
        assertTrue(service.getStringExtra("apk_url").startsWith("http://127.0.0.1:8900/"));
        assertEquals("shangwuyubao.apk", service.getStringExtra("name"));
        assertNotNull(service.getStringExtra("downLoadPath"));
    }

    private static Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is looked at, so an update dialog under a newer dialog
        // counts as absent.
        return dialog instanceof UpdateDailog && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void aDoubleBackPressLeaves() {
        agree();
        MainActivity main = startMain();
        // The first back press only warns with a toast; the second, right after it, finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
