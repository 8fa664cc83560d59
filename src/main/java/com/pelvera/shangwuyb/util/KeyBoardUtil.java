/*
 * Both entry points end in hide, which asks the input method manager to close the keyboard tied to
 * the given view's window token.
 */
package com.pelvera.shangwuyb.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard.
 */
public class KeyBoardUtil {

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's token is used; it belongs to the same window, so
        // the keyboard still closes.
        hide(focus != null ? focus : activity.getWindow().getDecorView(), activity);
    }

    public static void hideSoftKeyboard(EditText editText, Context context) {
        hide(editText, context);
    }

    private static void hide(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A view that isn't attached has a null token, and then nothing is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
