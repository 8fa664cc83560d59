package com.pelvera.shangwuyb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.NetLoadingView;

/**
 * Butter Knife binding that fills the fragment's view fields from the layout.
 */
public class DataProMarketPriceFragment_ViewBinding<T extends DataProMarketPriceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DataProMarketPriceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.netLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'netLoadingView'", NetLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws. After the first call the target and its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.netLoadingView = null;
  }
}
