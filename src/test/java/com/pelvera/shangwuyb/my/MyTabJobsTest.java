/*
 * Drives the My tab, a MyFragment in a bare AppCompatActivity, and the screens it opens: the
 * consumption web page, recommend, about us, feedback, the update download, and the push state.
 * follow reads the next started intent from the application's shadow, checks its component and
 * builds that activity. click idles the main looper after each click so posted work runs before
 * the checks. store() reaches the Store of the server on port 8900 to see what submissions wrote.
 */
package com.pelvera.shangwuyb.my;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.AboutUsActivity;
import com.pelvera.shangwuyb.activity.FeedbackActivity;
import com.pelvera.shangwuyb.activity.RecommendActivity;
import com.pelvera.shangwuyb.activity.WebViewActivity;
import com.pelvera.shangwuyb.fragment.MyFragment;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.service.DownAPKService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.jpush.android.api.JPushInterface;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The My tab's jobs (and the push state at start), each started from the tab's own views
 * against the stand-in server.
 */
public class MyTabJobsTest extends AppTest {

    private static Store store() {
        return StubServer.start(8900).store();
    }

    private static AppCompatActivity showTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MyFragment()).commitNow();
        return host;
    }

    private static Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /**
     * Reading from the application's shadow sees starts made by any activity, whether the tab's
     * host or a screen built from it.
     */
    private static <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void consumptionDataPageWalksBackThenCloses() {
        // A device answers Settings.System's android_id from the secure table; the host keeps both apart.
        Settings.System.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The android_id written to the System table is what the page's URL carries as phoneCode.
        click(showTab(), R.id.consumption_data);
        WebViewActivity page = follow(WebViewActivity.class);
        android.webkit.WebView web = page.findViewById(R.id.webView);
        // The expected URL is the user_url resource followed by the h5 path and the phoneCode
        // query.
        String h5 = app().getString(R.string.user_url) + "/cif/html/h5/index.html?phoneCode=a1b2c3";
        assertEquals(h5, shadowOf(web).getLastLoadedUrl());

        // The page follows a link (the host's web view keeps history only as told).
        shadowOf(web).pushEntryToHistory(h5);
        shadowOf(web).pushEntryToHistory(h5 + "#next");
        // With two history entries, back goes back inside the web view and keeps the page open,
        // while rl_right finishes it at once.
        click(page, R.id.back);
        assertEquals(h5, web.getUrl());
        assertFalse(page.isFinishing());
        click(page, R.id.rl_right);
        assertTrue(page.isFinishing());
    }

    @Test
    public void recommendWithoutShareClientAsksToInstallIt() {
        // No share client is installed under Robolectric, so each icon ends in its own install
        // toast.
        click(showTab(), R.id.tuijian);
        RecommendActivity recommend = follow(RecommendActivity.class);
        click(recommend, R.id.icon_wechat);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        click(recommend, R.id.icon_qq);
        assertEquals("请安装QQ", ShadowToast.getTextOfLatestToast());
        click(recommend, R.id.icon_webo);
        assertEquals("请安装客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsShowsNameAndVersion_longPressesCopy() {
        AppCompatActivity tab = showTab();
        TextView buildInfo = tab.findViewById(R.id.build_info);
        // A long press on build_info copies its text to the clipboard; a long press on about_us
        // copies a line starting with push id:.
        assertTrue(buildInfo.performLongClick());
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(buildInfo.getText().toString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(tab.findViewById(R.id.about_us).performLongClick());
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().startsWith("push id:"));

        click(tab, R.id.about_us);
        AboutUsActivity about = follow(AboutUsActivity.class);
        assertEquals("版本3.5.9", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void feedbackIsKeptByServer_badInputRefused() {
        click(showTab(), R.id.yjfk);
        FeedbackActivity form = follow(FeedbackActivity.class);
        // The feedback count before submitting; the three refused submits must leave it unchanged.
        int before = store().feedback.size();

        // Checks run in this order: empty content, then phone format, then email format, each
        // refusal shown as a toast.
        click(form, R.id.submit);
        assertEquals("请输入您的问题和意见", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.feedback)).setText("希望增加外贸数据");
        ((EditText) form.findViewById(R.id.phone)).setText("1380000");
        click(form, R.id.submit);
        assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.email)).setText("reader@");
        click(form, R.id.submit);
        assertEquals("邮箱地址不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(before, store().feedback.size());

        ((EditText) form.findViewById(R.id.email)).setText("reader@example.com");
        click(form, R.id.submit);
        // On success the form finishes, and the new entry sits at index before, so entries are
        // appended.
        idleUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加外贸数据", store().feedback.get(before).content);
        assertEquals("13912345678", store().feedback.get(before).phone);
        assertEquals("reader@example.com", store().feedback.get(before).email);
    }

    @Test
    public void newerVersionIsShown_downloadAfterGrantFetchesPackage() {
        AppCompatActivity tab = showTab();
        TextView version = tab.findViewById(R.id.version);
        // The server offers a newer version, so the label shows it and the dot is visible.
        idleUntil(() -> version.getText().toString().equals("更新版本3.6.0"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.dot).getVisibility());

        click(tab, R.id.check_update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.update_download).performClick();
        // The storage permission is asked by the tab itself, and its answer reaches the tab.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest ask = shadowOf(tab).getLastRequestedPermission();
        tab.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(DownAPKService.class.getName(), start.getComponent().getClassName());

        // startCommand runs the service; the file path is downLoadPath followed by name, and the
        // wait ends when its length matches the served package under the stubserver.data
        // directory.
        Robolectric.buildService(DownAPKService.class, start).create().startCommand(0, 1);
        File apk = new File(start.getStringExtra("downLoadPath") + start.getStringExtra("name"));
        long size = new File(System.getProperty("stubserver.data"), "static/res/update/shangwuyb-3.6.0.apk").length();
        idleUntil(() -> apk.length() == size);
    }

    @Test
    public void sameVersionSaysLatest() {
        // With the installed versionName set equal to the server's, the label shows a v prefix and
        // the dot stays hidden.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "3.6.0";
        AppCompatActivity tab = showTab();
        TextView version = tab.findViewById(R.id.version);
        idleUntil(() -> version.getText().toString().equals("v3.6.0"));
        assertEquals(View.GONE, tab.findViewById(R.id.dot).getVisibility());
        click(tab, R.id.check_update);
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushStateAppliedAtStart() {
        // The saved push flag is applied each time the tab starts: false stops push and true
        // resumes it on the next start.
        UserManager.getInstance().savePush(false);
        showTab();
        assertTrue(JPushInterface.isPushStopped(app()));
        UserManager.getInstance().savePush(true);
        showTab();
        assertFalse(JPushInterface.isPushStopped(app()));
    }
}
