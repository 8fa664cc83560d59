/*
 * Subclasses ultra-ptr's pull-to-refresh frame so that the app's own PtrHandler and PtrUIHandler,
 * whose callbacks take this subclass, can be plugged in. Each setter wraps the app handler in the
 * library's interface. Every callback passes this frame instead of the library's frame argument,
 * so handlers get the app type without a cast.
 */
package com.pelvera.shangwuyb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * The pull-to-refresh frame of ultra-ptr, taking the app's own PtrHandler and PtrUIHandler
 * (which are typed to this class) and handing them on to the library.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This is an overload, not an override, because the parameter type differs; the library's own
     * setPtrHandler can still be called with a library handler.
     */
    public void setPtrHandler(final PtrHandler handler) {
        super.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                return handler.checkCanDoRefresh(PtrFrameLayout.this, content, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onRefreshBegin(PtrFrameLayout.this);
            }
        });
    }

    /**
     * Each call registers a new wrapper around the handler; the touch flag, status and
     * ptrIndicator are passed on unchanged.
     */
    public void addPtrUIHandler(final PtrUIHandler handler) {
        super.addPtrUIHandler(new in.srain.cube.views.ptr.PtrUIHandler() {
            @Override
            public void onUIReset(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIReset(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshPrepare(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshPrepare(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshBegin(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshComplete(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshComplete(PtrFrameLayout.this);
            }

            @Override
            public void onUIPositionChange(in.srain.cube.views.ptr.PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
                handler.onUIPositionChange(PtrFrameLayout.this, isUnderTouch, status, ptrIndicator);
            }
        });
    }
}
