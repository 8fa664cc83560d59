/*
 * Binds the total-sales view onto ConsumeDataSalesFragment.totalView and clears it on unbind. The
 * constructor throws if the layout has no view_total.
 */
package com.pelvera.shangwuyb.fragment.consume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.ConsumeSalesItemView;

public class ConsumeDataSalesFragment_ViewBinding<T extends ConsumeDataSalesFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ConsumeDataSalesFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.totalView = Utils.findRequiredViewAsType(source, R.id.view_total, "field 'totalView'", ConsumeSalesItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings are already cleared, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.totalView = null;

        this.target = null;
    }
}
