/*
 * Binds two views from an IndexMarketFragment's layout into its fields and clears them again on
 * unbind. The constructor looks each view up by id in the source view and fails if it is missing
 * or of another type. Each binding can be cleared only once.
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

public class IndexMarketFragment_ViewBinding<T extends IndexMarketFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IndexMarketFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.netLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'netLoadingView'", NetLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding has to be cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutRoot = null;
    target.netLoadingView = null;

    this.target = null;
  }
}
