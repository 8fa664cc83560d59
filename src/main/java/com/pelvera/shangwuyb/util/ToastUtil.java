/*
 * Shows toasts through two shared static Toast objects: mToast for plain messages and mCenterToast
 * for a centered custom view. Reusing one object of each kind means a new message updates the same
 * toast instead of creating another. The short and long helpers go through showToast with the
 * application context from BaseApplication.
 */
package com.pelvera.shangwuyb.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.app.BaseApplication;

/**
 * Toast工具类
 */
public class ToastUtil {
    static Toast mToast;
    static Toast mCenterToast;
    static final int TEXT_SIZE = 15;

    public static void showShortToast(String msg) {
        showToast(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        showToast(BaseApplication.getAppContext(), msg, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, CharSequence s, int duration) {
        // Only the first call's application context builds mToast. Later calls change just the
        // text and duration.
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), s, duration);
        } else {
            mToast.setText(s);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    /**
     * Builds a new layout on each call: a horizontal row holding a white, 15-unit, centered
     * TextView on a black background with alpha 200.
     */
    public static void showCenterToast(Context context, CharSequence s, int duration, float dpWidth, float dpHeight) {
        LinearLayout toastLayout = new LinearLayout(context);
        toastLayout.setOrientation(LinearLayout.HORIZONTAL);
        toastLayout.setGravity(Gravity.CENTER);
        int paddingv = PhoneUtil.dip2px(context, 10);
        // Horizontal padding is three times the vertical padding, so the 10dp vertical value gives
        // 30dp horizontal.
        int paddingh = paddingv * 3;
        toastLayout.setPadding(paddingh, paddingv, paddingh, paddingv);
        toastLayout.setBackgroundColor(Color.argb(200, 0, 0, 0));
        TextView tv_content = new TextView(context);
        tv_content.setText(s);
        tv_content.setTextSize(TEXT_SIZE);
        tv_content.setTextColor(Color.WHITE);
        tv_content.setGravity(Gravity.CENTER);
        // Passing -1 for either size makes the TextView wrap its text. Otherwise the TextView gets
        // the given dp width and height converted to pixels.
        if (dpWidth != -1 && dpHeight != -1) {
            toastLayout.addView(tv_content, PhoneUtil.dip2px(context, dpWidth), PhoneUtil.dip2px(context, dpHeight));
        } else {
            toastLayout.addView(tv_content);
        }
        // mCenterToast is built with the context of its first call and kept afterwards.
        if (mCenterToast == null) {
            mCenterToast = new Toast(context);
        }
        // Gravity, duration and view are set on every call because mCenterToast is shared with earlier
        // centered toasts.
        mCenterToast.setGravity(Gravity.CENTER, 0, 0);
        mCenterToast.setDuration(duration);
        mCenterToast.setView(toastLayout);
        mCenterToast.show();
    }

    /**
     * Passes -1 for both sizes, so the text view wraps its content.
     */
    public static void showCenterToast(Context context, CharSequence s, int duration) {
        showCenterToast(context, s, duration, -1, -1);
    }
}
