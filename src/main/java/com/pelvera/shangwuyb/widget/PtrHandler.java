/*
 * Callbacks a refresh frame uses to ask whether a pull may start for the given content and header
 * views, and to announce that a refresh has begun.
 */
package com.pelvera.shangwuyb.widget;

import android.view.View;

public interface PtrHandler {

    public void onRefreshBegin(final PtrFrameLayout frame);

    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

}
