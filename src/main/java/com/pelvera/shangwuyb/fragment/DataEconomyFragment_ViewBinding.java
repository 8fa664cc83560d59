/*
 * Connects DataEconomyFragment's root layout and loading view to the inflated layout, and clears
 * them again. The constructor's lookups throw if an id is missing, and unbind can run only once.
 */
package com.pelvera.shangwuyb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.NetLoadingView;

public class DataEconomyFragment_ViewBinding<T extends DataEconomyFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DataEconomyFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
        // findRequiredViewAsType checks that the view is a NetLoadingView, and the quoted
        // description names the field in any error.
        target.netLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'netLoadingView'", NetLoadingView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is null only after a previous unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Both fields are nulled so the fragment no longer points at views from the old layout.
        target.layoutRoot = null;
        target.netLoadingView = null;

        this.target = null;
    }
}
