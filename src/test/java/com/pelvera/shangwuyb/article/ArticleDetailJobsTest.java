/*
 * Opens the article detail screen with the "id" and "type" extras, then waits until its WebView
 * has been asked to load a URL. Each test then works one feature: the page URL per type, the
 * recommendation list, likes, comments, collections, sharing, the comment list's paging,
 * text-to-speech and downloading a report PDF. Outcomes are read from view text, from the resource
 * ids drawables were made from, from intents the activity started, and from the server's store.
 * The store is shared by all tests in the JVM. The user is logged out before and after each test.
 */
package com.pelvera.shangwuyb.article;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.activity.CommentListActivity;
import com.pelvera.shangwuyb.activity.LoginActivity;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.manager.DownloadManager;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.service.DownFileService;
import com.pelvera.shangwuyb.util.TtsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article detail screen, started with the intent every list sends.
 */
public class ArticleDetailJobsTest extends AppTest {

    static StubServer server() {
        return StubServer.start(8900);
    }

    @Before
    @After
    public void logOut() {
        UserManager.getInstance().saveUser(null);
    }

    /**
     * The wait ends once the activity has called loadUrl on its WebView. Until then
     * getLastLoadedUrl returns null.
     */
    static NewsListDetailActivity open(String id, String type) {
        final NewsListDetailActivity activity = Robolectric.buildActivity(NewsListDetailActivity.class, intent(id, type)).setup().get();
        idleUntil(() -> loadedUrl(activity) != null);
        return activity;
    }

    /** The intent every list sends to the detail screen. */
    static Intent intent(String id, String type) {
        return new Intent(RuntimeEnvironment.getApplication(), NewsListDetailActivity.class).putExtra("id", id).putExtra("type", type);
    }

    static String loadedUrl(NewsListDetailActivity activity) {
        WebView web = activity.findViewById(R.id.webView);
        return shadowOf(web).getLastLoadedUrl();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int icon(android.app.Activity activity, int id) {
        // getCreatedFromResId gives the drawable resource the image was built from, so tests can
        // compare it with R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void later() {
        // Advances the main looper's clock by one second, so delayed work due within that time
        // runs before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Logs in through the login screen, as a user sent there by the detail screen would. */
    static void logIn(String phone) {
        // Every account these tests use logs in with password 123456.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        idleUntil(() -> UserManager.getInstance().isLogin());
        assertTrue(login.isFinishing());
    }

    static String startedClass(android.app.Activity activity) {
        // Returns null when nothing was started. Because the intent is removed from the queue, a
        // second call sees the next one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void readArticleOfEachTypeAndOpenARecommendation() {
        // Each row holds an article id, its list type and the page path expected for that pair.
        // The "zhuanti" row expects article 1001's content page even though its id is 501.
        String[][] cases = {{"1001", "normal", "/cif/html/content/1001.html"},
                {"1002", "circulate", "/cif/html/content/1002.html"},
                {"3001", "REPORT_DETAIL", "/cif/html/report/3001.html"},
                {"3002", "DATA_COMMON", "/cif/html/report/3002.html"},
                {"501", "zhuanti", "/cif/html/content/1001.html"}};
        NewsListDetailActivity activity = null;
        for (String[] c : cases) {
            activity = open(c[0], c[1]);
            // The type is passed as the assertion message, so a failure names the case that broke.
            assertEquals(c[1], "http://127.0.0.1:8900" + c[2], loadedUrl(activity));
        }

        WebView web = activity.findViewById(R.id.webView);
        // The test calls onPageFinished itself to start loading the recommendation list for the
        // last article opened, the "zhuanti" one.
        shadowOf(web).getWebViewClient().onPageFinished(web, loadedUrl(activity));
        final RecyclerView list = activity.findViewById(R.id.rv_recommend);
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("延伸阅读", text(activity, R.id.tv_recommend));
        list.getChildAt(0).findViewById(R.id.ll_root_view).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsListDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first recommendation must open the detail screen for article 1002 with type
        // "normal".
        assertEquals("1002", next.getStringExtra("id"));
        assertEquals("normal", next.getStringExtra("type"));
    }

    @Test
    public void seeCountsThenLikeAndUnlike() {
        // Seeds the server's like count, so the screen must show 5 before any tap.
        server().store().likes.put("1003", 5);
        final NewsListDetailActivity activity = open("1003", "normal");
        idleUntil(() -> text(activity, R.id.tv_like_number).equals("5"));
        assertEquals(R.drawable.icon_dynamic_give_like, icon(activity, R.id.iv_zan));

        activity.findViewById(R.id.fl_give_like).performClick();
        // Liking must both raise the shown count and raise the server's count from 5 to 6, and it
        // switches the icon to its pressed drawable.
        idleUntil(() -> text(activity, R.id.tv_like_number).equals("6"));
        assertEquals(6, (int) server().store().likes.get("1003"));
        assertEquals(R.drawable.icon_like_press, icon(activity, R.id.iv_zan));

        later();
        activity.findViewById(R.id.fl_give_like).performClick();
        // The second tap is an unlike, bringing both counts back to 5.
        idleUntil(() -> text(activity, R.id.tv_like_number).equals("5"));
        assertEquals(5, (int) server().store().likes.get("1003"));
        assertEquals(R.drawable.icon_dynamic_give_like, icon(activity, R.id.iv_zan));
    }

    @Test
    public void commentAsksForLoginThenPosts() {
        NewsListDetailActivity activity = open("1004", "normal");
        activity.findViewById(R.id.et_dynamic_comment).performClick();
        // While logged out, tapping the comment box opens the login screen instead of editing.
        assertEquals(LoginActivity.class.getName(), startedClass(activity));

        logIn("13800000001");
        ((EditText) activity.findViewById(R.id.et_dynamic_comment)).setText("很有参考价值");
        activity.findViewById(R.id.tv_send).performClick();
        // The box is emptied once the post has been handled, so an empty box is the sign the
        // request went through.
        idleUntil(() -> text(activity, R.id.et_dynamic_comment).isEmpty());
        // Index 0 of the store holds the newest comment, and the second post below relies on this.
        Store.Comment posted = server().store().comments.get(0);
        assertEquals("1004", posted.articleId);
        assertEquals("很有参考价值", posted.content);
        assertEquals("13800000001", posted.username);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_share).getVisibility());

        ((EditText) activity.findViewById(R.id.et_dynamic_comment)).setText("价格涨&跌 #2+1");
        activity.findViewById(R.id.tv_send).performClick();
        idleUntil(() -> text(activity, R.id.et_dynamic_comment).isEmpty());
        // Characters such as &, #, + and spaces must reach the server unchanged.
        assertEquals("价格涨&跌 #2+1", server().store().comments.get(0).content);
    }

    @Test
    public void collectNeedsLoginThenCollectsAndUncollects() {
        NewsListDetailActivity activity = open("1005", "normal");
        activity.findViewById(R.id.fl_collection).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(activity));

        logIn("13800000002");
        // Collections are kept per user id, so the id is read right after login.
        String userId = UserManager.getInstance().getUserId();
        later();
        activity.findViewById(R.id.fl_collection).performClick();
        idleUntil(() -> icon(activity, R.id.iv_collect) == R.drawable.icon_collection_press);
        // The store's collections for this user must now hold the article id as a key.
        assertTrue(server().store().collections.get(userId).containsKey("1005"));

        later();
        activity.findViewById(R.id.fl_collection).performClick();
        idleUntil(() -> icon(activity, R.id.iv_collect) == R.drawable.icon_dynamic_collection);
        assertFalse(server().store().collections.get(userId).containsKey("1005"));
    }

    @Test
    public void shareThroughTheSystemChooser() {
        // beforeTheAnswers keeps the request queue stopped, so the share tap comes before any
        // answer and the screen has no share data yet.
        beforeTheAnswers(() -> Robolectric.buildActivity(NewsListDetailActivity.class, intent("1006", "normal")).setup().get()
                .findViewById(R.id.fl_share).performClick());
        assertEquals("未获取分享数据", ShadowToast.getTextOfLatestToast());

        NewsListDetailActivity activity = open("1006", "normal");
        activity.findViewById(R.id.fl_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.endsWith("http://127.0.0.1:8900/cif/html/content/1006.html"));
        assertEquals(shared.substring(0, shared.indexOf(' ')), send.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void readTheCommentListPageByPageAndCommentThere() {
        // Seeds twelve comments on article 1007, two more than the first page shows.
        for (int i = 1; i <= 12; i++) {
            Store.Comment c = new Store.Comment();
            c.id = "comment-" + i;
            c.articleId = "1007";
            c.username = "13800000003";
            c.content = "评论" + i;
            c.date = "2026.12.15 10:00";
            server().store().comments.add(c);
        }
        NewsListDetailActivity detail = open("1007", "normal");
        detail.findViewById(R.id.fl_look_comment).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        final CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycleview);
        idleUntil(() -> list.getAdapter().getItemCount() > 1);
        // The first page lists ten comments plus one more adapter item.
        assertEquals(10 + 1, list.getAdapter().getItemCount());

        // Scrolling far past the end reaches the list's end. The 300 ms idle then lets the
        // next-page request start.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After the second page the list holds all twelve comments plus the extra item.
        idleUntil(() -> list.getAdapter().getItemCount() == 12 + 1);
        assertEquals(12 + 1, list.getAdapter().getItemCount());

        logIn("13800000003");
        ((EditText) activity.findViewById(R.id.et_dynamic_comment)).setText("第十三条");
        activity.findViewById(R.id.tv_send).performClick();
        idleUntil(() -> text(activity, R.id.et_dynamic_comment).isEmpty());
        // A comment posted from the list screen lands at index 0 with this article's id.
        assertEquals("第十三条", server().store().comments.get(0).content);
        assertEquals("1007", server().store().comments.get(0).articleId);
    }

    @Test
    public void listenPauseAndResume() {
        final NewsListDetailActivity activity = open("1008", "normal");
        activity.findViewById(R.id.rl_right).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Reads the activity's private ttsManager field by reflection, so a rename of that field
        // breaks this test.
        final TtsManager manager = ReflectionHelpers.getField(activity, "ttsManager");
        idleUntil(() -> manager.getTts().isSpeaking());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // the engine comes up; the first sentence starts (the rest stays queued)
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(R.drawable.player_anim, icon(activity, R.id.right_img));
        assertTrue(shadowOf(tts).getLastSpokenText().length() > 0);

        activity.findViewById(R.id.rl_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.icon_voice_pause, icon(activity, R.id.right_img));
        // A second tap pauses: the icon changes and the engine is stopped.
        assertTrue(shadowOf(tts).isStopped());

        activity.findViewById(R.id.rl_right).performClick();
        assertEquals(R.drawable.player_anim, icon(activity, R.id.right_img));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.icon_voice_pause, icon(activity, R.id.right_img));
        // After a third tap and an idle, the first text spoken in this run must be the article's
        // opening sentence.
        assertTrue(shadowOf(tts).getSpokenTextList().get(0).startsWith("11月东部地区农产品批发价格小幅回落"));
    }

    @Test
    public void downloadAReportPdfThenOpenIt() {
        // The download only proceeds once the write-storage permission has been granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final NewsListDetailActivity activity = open("3003", "REPORT_DETAIL");
        activity.findViewById(R.id.rl_right).performClick();
        Intent start = shadowOf(activity).getNextStartedService();
        assertEquals(DownFileService.class.getName(), start.getComponent().getClassName());
        // Robolectric only records the started service, so the test creates it from the same
        // intent and runs one start command, with flags 0 and start id 1.
        Robolectric.buildService(DownFileService.class, start).create().startCommand(0, 1);
        idleUntil(() -> activity.findViewById(R.id.tv_progress).getVisibility() == View.VISIBLE
                && server().store().downloads.containsKey("3003"));
        // The server counts each served download, and this test expects exactly one for report
        // 3003.
        assertEquals(1, (int) server().store().downloads.get("3003"));
        assertTrue(DownloadManager.getInstance().isExist("3003"));
        File saved = new File(DownloadManager.getInstance().getReprot("3003").saveLocalPath);
        // The saved file must be as long as the PDF the server serves from the directory named by
        // the stubserver.data system property.
        assertEquals(new File(System.getProperty("stubserver.data"), "static/res/report/3003.pdf").length(), saved.length());

        activity.findViewById(R.id.rl_right).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // With the file present, the same button opens it with ACTION_VIEW on its saved path
        // instead of downloading again.
        assertEquals(saved.getAbsolutePath(), view.getData().getPath());
    }
}
