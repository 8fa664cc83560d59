/*
 * Receives a refresh frame's display events: reset, prepare, begin and complete, plus each
 * position change with the touch flag, status byte and indicator, which MainListHeader uses to
 * switch its views.
 */
package com.pelvera.shangwuyb.widget;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public interface PtrUIHandler {

    public void onUIReset(PtrFrameLayout frame);

    public void onUIRefreshPrepare(PtrFrameLayout frame);

    public void onUIRefreshBegin(PtrFrameLayout frame);

    public void onUIRefreshComplete(PtrFrameLayout frame);

    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);

}
