/*
 * Opens the second article screen directly, with the id and type extras the article lists send. It
 * checks the screen against the stub server on port 8900: the page URL, the like count and the
 * recommendations, then the collect button's trip through login. Waiting goes through Ui.waitFor,
 * which also redraws the window so layouts settle. logOut clears the saved user after each test,
 * so one test's login does not carry into the next.
 */
package com.pelvera.shangwuyb.unopened;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.LoginActivity;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.activity.WebViewCommonActivity;
import com.pelvera.shangwuyb.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

import static com.pelvera.shangwuyb.unopened.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The second article screen (WebViewCommonActivity), started as the article lists start theirs. */
@Config(qualifiers = "w400dp-h2000dp")
public class ArticleScreenJobsTest extends AppTest {

    private static WebViewCommonActivity open(String id, String type) {
        Bundle extras = new Bundle();
        extras.putSerializable("id", id);
        extras.putSerializable("type", type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewCommonActivity.class).putExtras(extras);
        return Robolectric.buildActivity(WebViewCommonActivity.class, intent).setup().get();
    }

    @After
    public void logOut() {
        UserManager.getInstance().saveUser(null);
    }

    @Test
    public void readsAnArticleWithItsCountsAndRecommendations() throws Exception {
        // Seeds 5 likes for article 1002 before the screen asks, so a shown "5" can only come from
        // the server.
        StubServer.start(8900).store().likes.put("1002", 5);
        WebViewCommonActivity a = open("1002", "normal");
        View root = a.getWindow().getDecorView();
        WebView web = a.findViewById(R.id.webView);
        waitFor(root, () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:8900/cif/html/content/1002.html", shadowOf(web).getLastLoadedUrl());
        waitFor(root, () -> findText(root, "5") != null);
        assertNotNull("likes from the server", findText(root, "5"));

        // the page finishes loading: the recommendations show, and one opens another article
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // onPageFinished is called by hand on the screen's own client, because Robolectric's web
        // view loads no page.
        waitFor(root, () -> findText(root, "11月农村市场汽车消费市场持续回暖") != null);
        clickable(findText(root, "11月农村市场汽车消费市场持续回暖")).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsListDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1006", started.getStringExtra("id"));
    }

    @Test
    public void collectingAsksForLoginThenKeepsTheArticleOnTheServer() throws Exception {
        WebViewCommonActivity a = open("1030", "normal");
        View root = a.getWindow().getDecorView();
        waitFor(root, () -> shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl() != null);

        // With nobody logged in, collecting opens the login screen.
        a.findViewById(R.id.fl_collection).performClick();
        Intent toLogin = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
        ((EditText) login.get().findViewById(R.id.phone_number)).setText("13800000004");
        ((EditText) login.get().findViewById(R.id.password)).setText("123456");
        login.get().findViewById(R.id.login).performClick();
        // The login screen finishes once the stub server accepts the phone number and password.
        waitFor(root, () -> login.get().isFinishing());
        assertTrue(UserManager.getInstance().isLogin());

        String userId = UserManager.getInstance().getUserId();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // back on the article a moment later
        a.findViewById(R.id.fl_collection).performClick();
        // The stub server's collections, keyed by user id and then by article id.
        Map<String, Map<String, String>> collections = StubServer.start(8900).store().collections;
        // the server keeps it first; the screen marks it when the answer is delivered
        waitFor(root, () -> UserManager.getInstance().getCollectState("1030"));
        assertTrue(UserManager.getInstance().getCollectState("1030"));
        assertTrue(collections.get(userId).containsKey("1030"));
    }
}
