/*
 * Connects DataEconomyNewFragment's expandable list and scroll-to-top image to the inflated
 * layout, and clears them again. Lookups throw if an id is missing. unbind works once and then
 * refuses further calls.
 */
package com.pelvera.shangwuyb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;

public class DataEconomyNewFragment_ViewBinding<T extends DataEconomyNewFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DataEconomyNewFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.hgjjexpandableListView = Utils.findRequiredViewAsType(source,R.id.hgjjexpandableListView,"field 'hgjjexpandableListView'", ExpandableListView.class);
        target.scrollTopImg = Utils.findRequiredViewAsType(source, R.id.img_scroll_top, "field 'scrollTopImg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because this.target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releasing both views lets the old layout be collected while the fragment lives on.
        target.hgjjexpandableListView = null;
        target.scrollTopImg = null;

        this.target = null;
    }
}
