/*
 * Helpers shared by the off-menu Robolectric tests for talking to the StubServer, logging a user
 * in, starting activities and driving their views the way a finger would. A test usually logs in
 * first when its screen needs a user, then starts the screen with start or controller and waits
 * with idleUntil from AppTest. After that it clicks views found by their shown text and reads the
 * RecyclerView rows back. Clicks and scrolls run the main looper for 50 ms so that work posted by
 * the view happens before the next assertion. The data helpers reset local ObjectBox state and
 * read the server's article file, so tests can set up and check data outside the UI.
 */
package com.pelvera.shangwuyb.offmenu;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.contract.LoginContract;
import com.pelvera.shangwuyb.data.UserBean;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.manager.objectbox.ObjectBoxManager;
import com.pelvera.shangwuyb.manager.objectbox.QuestionController;
import com.pelvera.shangwuyb.presenter.LoginPresenter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;
import stubserver.StubServer;

/** What the off-menu job tests share: the stand-in server, a login, and driving views as a user would. */
abstract class OffMenu extends AppTest {

    /** The stand-in server this JVM runs. */
    static StubServer server() {
        // Every caller goes through StubServer.start with 8900, and OffMenuRulesTest restarts with
        // the same argument after stopping the server, so the two values must stay equal.
        return StubServer.start(8900);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in through the app's LoginPresenter against the stand-in server (password 123456). */
    static UserBean login(final String phone) {
        // Resets the stored user before logging in, so the isLogin wait below is meant to be
        // satisfied by this login.
        UserManager.getInstance().saveUser(null);
        // The view given to the presenter ignores its login callback, so success is read from
        // UserManager instead.
        new LoginPresenter(new LoginContract.View() {
            @Override
            public void login(boolean devSuc) {
            }

            @Override
            public Context getContext() {
                return app();
            }
        }).login(phone, "123456");
        // The returned bean is whatever UserManager holds once isLogin turns true.
        idleUntil(() -> UserManager.getInstance().isLogin());
        return UserManager.getInstance().getUserInfo();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> type) {
        // setup() runs the activity through create, start, resume and visible. The intent carries
        // no extras, so screens that need extras must build their own intent, as the region detail
        // screen in OffMenuRulesTest does.
        return Robolectric.buildActivity(type, new Intent(app(), type)).setup();
    }

    static <T extends Activity> T start(Class<T> type) {
        // The controller is dropped here, so a test that must pause, stop or save state later
        // calls controller() instead.
        return controller(type).get();
    }

    /** A tap on view: it reaches the view itself or, as touches do, the nearest parent that takes clicks. */
    static void click(View view) {
        // Fails with a readable message when a finder returned null, rather than with a
        // NullPointerException below.
        assertTrue("no view to click", view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Lets handlers posted by the click, such as adapter updates or started screens, run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static View findText(View root, String text) {
        // Depth-first search in child order, where the first match wins. It needs the whole text
        // to be equal and isShown(), so copies in gone or invisible parents are skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View findTextStarting(View root, String prefix) {
        // Same walk as findText, matching on a prefix, e.g. a vote line such as "5票…" found by
        // "5票".
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findTextStarting(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    static EditText findEdit(View root) {
        // Returns the first shown EditText in depth-first order, or null when there is none.
        if (root instanceof EditText && root.isShown()) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The titles of the rows the list (R.id.list) shows now, top first. */
    static List<String> rowTitles(Activity activity) {
        // Reads only the rows currently attached to the RecyclerView, so items scrolled out or not
        // yet laid out are missing. Rows without an R.id.title view are skipped.
        RecyclerView list = activity.findViewById(R.id.list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    static int listCount(Activity activity, int id) {
        // Counts every item the adapter holds, including rows not laid out, unlike rowTitles.
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    static void scrollToEnd(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Any list shorter than 100000 px reaches its end with this offset. The idle then lets a
        // load that the scroll triggers start.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Brings the row showing text into view and taps its title. */
    static void clickRowTitle(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.list);
        // The bound is read again on each pass, so items the adapter gains while scrolling are
        // still visited. Each position is scrolled into view and the whole list is searched. The
        // first visible match is tapped, and the test fails if none appears.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View found = findText(list, text);
            if (found != null) {
                click(found);
                return;
            }
        }
        fail("no row " + text);
    }

    static void clearMessages() {
        // Deletes every stored message by handing the controller's full list back to delList.
        ObjectBoxManager.getInstance().getNewsController().delList(ObjectBoxManager.getInstance().getNewsController().getList());
    }

    /** Drops the stored answers, so the newest questionnaire asks its questions again. */
    static void forgetAnsweredProjects() {
        try {
            // Reads the controller's private field "box" reflectively and empties that ObjectBox
            // Box, which removes every stored answer record. A missing or renamed field surfaces
            // as an AssertionError that fails the test.
            Field box = QuestionController.class.getDeclaredField("box");
            box.setAccessible(true);
            ((Box<?>) box.get(ObjectBoxManager.getInstance().getQuestionController())).removeAll();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String articles() {
        try {
            // The directory comes from the system property stubserver.data, or else the relative
            // path, which is resolved against the working directory. The whole file is read as
            // UTF-8.
            return new String(Files.readAllBytes(new File(System.getProperty("stubserver.data", "stubs/server/data"), "articles.json").toPath()),
                    StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
