/*
 * Looks up the loading view by id in the source view and assigns it to
 * ConsumerGoodsActivity.loadingView, throwing if it is missing or is not a NetLoadingView. unbind
 * clears that field and the target, and throws IllegalStateException if it is called a second
 * time.
 */
package com.pelvera.shangwuyb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.NetLoadingView;

public class ConsumerGoodsActivity_ViewBinding<T extends ConsumerGoodsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ConsumerGoodsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'loadingView'", NetLoadingView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loadingView = null;

        this.target = null;
    }
}
