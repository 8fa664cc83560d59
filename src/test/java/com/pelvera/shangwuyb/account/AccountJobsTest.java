/*
 * Drives the login, register and password-reset screens under Robolectric against the server on
 * port 8900, typing into their EditTexts and clicking their buttons. Results are checked in two
 * places: UserManager's login state and the users the server's store holds. A user is logged out
 * before and after each test so login state does not carry over between tests. The shared helpers
 * are logIn, sendCode and pickCity, with find and clickText walking a dialog's view tree.
 */
package com.pelvera.shangwuyb.account;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelvera.shangwuyb.AppTest;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.LoginActivity;
import com.pelvera.shangwuyb.activity.RegisterActivity;
import com.pelvera.shangwuyb.activity.ResetGetCodeActivity;
import com.pelvera.shangwuyb.activity.ResetPasswordActivity;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.util.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register and reset the password, each screen driven through its views.
 */
public class AccountJobsTest extends AppTest {

    /**
     * Gives the tests the server on port 8900, so they can read its store and the SMS codes it
     * issued. AppTest.startServer calls the same start on that port before any test runs.
     */
    static StubServer server() {
        return StubServer.start(8900);
    }

    @Before
    @After
    public void logOut() {
        UserManager.getInstance().saveUser(null);
    }

    /**
     * The view under id must be an EditText, or the cast throws.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns as soon as the click is made, so callers must idle until the answer has been
     * handled.
     */
    static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_number, phone);
        type(login, R.id.password, password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /** Taps the send-code button and answers the code the server issued. */
    static String sendCode(android.app.Activity activity, String phone, String sent) {
        // Without this reset, a toast with the same text left by an earlier send would satisfy the
        // wait at once, and the code would be read before the new one was issued.
        ShadowToast.reset();
        activity.findViewById(R.id.down_code).performClick();
        idleUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        // The code is read only after the screen has shown the success toast, which means the
        // server has issued it by then.
        return server().lastSmsCode(phone);
    }

    static String md5(String password) {
        // Lowercased because every check also lowercases the stored password, so the case of the
        // hex digits never decides a match.
        return MD5Util.getMD5(password).toLowerCase();
    }

    @Test
    public void logInThenRegisterAndResetOpenFromLogin() {
        LoginActivity login = logIn("13800000004", "123456");
        idleUntil(() -> UserManager.getInstance().isLogin());
        assertEquals("13800000004", UserManager.getInstance().getUserName());
        // The logged-in id must be the one the server's store holds for that phone, not just any
        // non-empty value.
        assertEquals(server().store().users.get("13800000004").userId, UserManager.getInstance().getUserId());
        assertTrue(login.isFinishing());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        // getNextStartedActivity removes the intent it returns, so the check on the
        // forget-password intent below sees only that intent.
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        type(login, R.id.phone_number, "13800000004");
        // The phone typed into the login screen must travel to the reset screen in the "phone"
        // extra, together with formLogin set to true.
        login.findViewById(R.id.forget_password).performClick();
        Intent reset = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetGetCodeActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("13800000004", reset.getStringExtra("phone"));
        assertTrue(reset.getBooleanExtra("formLogin", false));
    }

    @Test
    public void registerWithSmsCodeAndCityThenLoggedIn() {
        String phone = "13911110001";
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // the city list is asked for at once, before the server's list has arrived
        pickCity(activity, 2);
        // Picking province index 2 must show this city name and later store county id 130100 for
        // the new user.
        assertEquals("河北石家庄市", ((TextView) activity.findViewById(R.id.city)).getText().toString());

        type(activity, R.id.phone_number, phone);
        type(activity, R.id.code, sendCode(activity, phone, "验证码已发送"));
        type(activity, R.id.password, "654321");
        activity.findViewById(R.id.register).performClick();
        idleUntil(() -> UserManager.getInstance().isLogin());
        Store.User user = server().store().users.get(phone);
        assertEquals("130100", user.countyId);
        assertEquals(md5("654321"), user.password.toLowerCase());
        assertEquals(phone, UserManager.getInstance().getUserName());
        // Finishing may follow the login by one or more main-looper turns, so this waits for it
        // instead of asserting it directly.
        idleUntil(activity::isFinishing);
    }

    @Test
    public void resetForgottenPasswordThenLogInWithIt() {
        String phone = "13800000005";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetGetCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("formLogin", true);
        ResetGetCodeActivity activity = Robolectric.buildActivity(ResetGetCodeActivity.class, intent).setup().get();
        assertEquals("找回密码", ((TextView) activity.findViewById(R.id.txt)).getText().toString());
        type(activity, R.id.code, sendCode(activity, phone, "发送验证码成功"));
        type(activity, R.id.password, "abcdef");
        type(activity, R.id.confirm, "abcdef");
        activity.findViewById(R.id.next).performClick();
        // The server's stored hash changing is the sign that the reset request went through.
        idleUntil(() -> md5("abcdef").equals(server().store().users.get(phone).password.toLowerCase()));
        // the screen closes 200 ms after the answer reaches it
        idleUntil(() -> {
            // Plain idling runs only tasks that are already due, so each check advances the clock
            // 100 ms until the delayed finish comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.isFinishing();
        });

        // the second reset screen takes the phone and a code it is handed
        ResetGetCodeActivity again = Robolectric.buildActivity(ResetGetCodeActivity.class, intent).setup().get();
        Intent second = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class);
        second.putExtra("phone", phone);
        second.putExtra("code", sendCode(again, phone, "发送验证码成功"));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, second).setup().get();
        // The same new password is typed into both fields this screen reads before OK is tapped.
        type(reset, R.id.password, "123456");
        type(reset, R.id.phone_number, "123456");
        reset.findViewById(R.id.ok).performClick();
        idleUntil(reset::isFinishing);
        assertEquals(md5("123456"), server().store().users.get(phone).password.toLowerCase());

        // Logging in with the new password shows the reset took effect for login too.
        logIn(phone, "123456");
        idleUntil(() -> UserManager.getInstance().isLogin());
    }

    @Test
    public void refusals_wrongPasswordWrongCodeAndMismatchedConfirm() {
        LoginActivity login = logIn("13800000006", "000000");
        idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(login.isFinishing());

        String phone = "13911110002";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.phone_number, phone);
        String code = sendCode(register, phone, "验证码已发送");
        // Picks whichever of "0000" and "1111" differs from the issued code, so the code sent is
        // always wrong. For example, an issued "0000" becomes "1111".
        type(register, R.id.code, code.equals("0000") ? "1111" : "0000");
        type(register, R.id.password, "654321");
        pickCity(register, 0);
        register.findViewById(R.id.register).performClick();
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused registration must create no user in the store.
        assertNull(server().store().users.get(phone));
        assertFalse(UserManager.getInstance().isLogin());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetGetCodeActivity.class);
        // Without formLogin the screen shows the change-password title and locks the phone field.
        intent.putExtra("phone", "13800000006");
        ResetGetCodeActivity reset = Robolectric.buildActivity(ResetGetCodeActivity.class, intent).setup().get();
        assertEquals("修改密码", ((TextView) reset.findViewById(R.id.txt)).getText().toString());
        assertFalse(reset.findViewById(R.id.phone_number).isEnabled());
        type(reset, R.id.code, "1234");
        type(reset, R.id.password, "abcdef");
        type(reset, R.id.confirm, "abcdeg");
        reset.findViewById(R.id.next).performClick();
        // Asserted with no idling, so the mismatch must be caught on the click itself, before any
        // request is sent.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }

    /** Taps the city field and picks the first city of the province at index. */
    static void pickCity(RegisterActivity activity, int province) {
        // Clears earlier dialogs so getLatestDialog can only return the picker opened by this
        // click.
        ShadowDialog.reset();
        activity.findViewById(R.id.city).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // find returns the first NumberPicker in depth-first order, so the province is set on the
        // first picker the tree contains.
        find(picker, NumberPicker.class).setValue(province);
        clickText(picker, "确定");
    }

    /**
     * Walks the tree depth-first, visiting a parent before its children. It returns the first view
     * of the given type, or null if there is none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Does not stop at the first match: every TextView whose text is exactly this string is
     * clicked, and that includes Buttons.
     */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
