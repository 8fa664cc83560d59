/*
 * Binds the pull recycler view and the half-screen loading view onto ConsumeNewsFragment from the
 * inflated layout, and clears both on unbind. The constructor throws if either id is missing from
 * the layout. mPtr is not handled here.
 */
package com.pelvera.shangwuyb.fragment.consume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.NetLoadingHalfView;
import com.pelvera.shangwuyb.widget.PullRecyclerView;

public class ConsumeNewsFragment_ViewBinding<T extends ConsumeNewsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ConsumeNewsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", PullRecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'loadingView'", NetLoadingHalfView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.loadingView = null;

        this.target = null;
    }
}
