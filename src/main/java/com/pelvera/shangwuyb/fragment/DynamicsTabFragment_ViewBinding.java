/*
 * Binds and clears the fragment's loadingView field. The constructor finds R.id.loading_net in the
 * source view, checks its type and assigns it. unbind nulls the field and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.pelvera.shangwuyb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.NetLoadingHalfView;

public class DynamicsTabFragment_ViewBinding<T extends DynamicsTabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicsTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'loadingView'", NetLoadingHalfView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingView = null;

    this.target = null;
  }
}
