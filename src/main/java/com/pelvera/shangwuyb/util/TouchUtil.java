/*
 * Enlarges the area in which a view takes touches by giving its parent a TouchDelegate whose
 * rectangle is the view's hit rectangle grown by the given margins. The work is posted to the
 * parent, so the hit rectangle is read later on the UI thread rather than during the call.
 */
package com.pelvera.shangwuyb.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Widens a small view's touch area on its parent.
 */
public class TouchUtil {

    public static void createTouchDelegate(View view, int expand) {
        createTouchDelegate(view, expand, expand, expand, expand);
    }

    /**
     * A parent holds one TouchDelegate, so a later call for another child of the same parent
     * replaces this one.
     */
    public static void createTouchDelegate(final View view, final int left, final int top, final int right, final int bottom) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                // Margins are in pixels and grow the rectangle outward, e.g. expand 20 on a hit
                // rect of 0..40 gives -20..60.
                rect.left -= left;
                rect.top -= top;
                rect.right += right;
                rect.bottom += bottom;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
