/*
 * Assigns SalesFragment's two bound view fields from the inflated source view and clears them on
 * unbind. The constructor must run before unbind, and unbind works only once.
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

/**
 * Provides unbinding from instances of {@link SalesFragment}
 */
public class SalesFragment_ViewBinding<T extends SalesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SalesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.netLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'netLoadingView'", NetLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutRoot = null;
    target.netLoadingView = null;

    this.target = null;
  }
}
