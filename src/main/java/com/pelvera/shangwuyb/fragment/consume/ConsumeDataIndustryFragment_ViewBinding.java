/*
 * Binds the expandable list and the loading view from the inflated layout onto the fragment's
 * fields, and clears them again on unbind. If the layout lacks either id, the constructor throws.
 */
package com.pelvera.shangwuyb.fragment.consume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.NetLoadingView;

public class ConsumeDataIndustryFragment_ViewBinding<T extends ConsumeDataIndustryFragment> implements Unbinder {
    /**
     * Set to null by unbind. A second unbind call then throws IllegalStateException.
     */
    protected T target;

    @UiThread
    public ConsumeDataIndustryFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        target.netLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'netLoadingView'", NetLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.expandableListView = null;
        target.netLoadingView = null;

        this.target = null;
    }
}
