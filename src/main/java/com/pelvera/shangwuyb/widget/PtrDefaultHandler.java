package com.pelvera.shangwuyb.widget;

import android.view.View;

/**
 * A PtrHandler that may ask whether the content is scrolled to its top (ultra-ptr's check).
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
