/*
 * Wires the fragment's list and loading-view fields to views found by id in its layout, and clears
 * them again on unbind. Each lookup throws an exception naming the field if the id is missing or
 * the view has another type. Unbind works once, and a second call throws.
 */
package com.pelvera.shangwuyb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.NetLoadingView;

public class DataEconomyNewPriceFragment_ViewBinding<T extends DataEconomyNewPriceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DataEconomyNewPriceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.netLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'netLoadingView'", NetLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.netLoadingView = null;
  }
}
