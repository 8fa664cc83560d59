/*
 * Connects DataCommonFragment's list view and scroll-to-top image to views in the layout, and
 * clears them again. The constructor must run before the fragment uses the fields. unbind may run
 * only once.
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

public class DataCommonFragment_ViewBinding<T extends DataCommonFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DataCommonFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.dataCommonListView = Utils.findRequiredViewAsType(source, R.id.data_common_list_view, "field 'dataCommonListView'", ExpandableListView.class);
        // Throws with the quoted field description if R.id.img_scroll_top is missing or is not an
        // ImageView.
        target.scrollTopImg = Utils.findRequiredViewAsType(source, R.id.img_scroll_top, "field 'scrollTopImg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields keeps the fragment from holding on to views of a destroyed layout.
        target.dataCommonListView = null;
        target.scrollTopImg = null;


        this.target = null;
    }
}
