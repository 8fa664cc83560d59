/*
 * Binds the title bar, the list and the loading view of a JieShuoFragment's layout into its
 * fields, and clears them on unbind. Each lookup by id fails if the view is missing or has another
 * type, and the constructor is meant for the UI thread.
 */
package com.pelvera.shangwuyb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.SearchTitleBar;
import com.pelvera.shangwuyb.widget.PullRecyclerView;

public class JieShuoFragment_ViewBinding<T extends JieShuoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public JieShuoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.searchTitleBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'searchTitleBar'", SearchTitleBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", PullRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'loadingView'", NetLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws. After the first call the fragment's three view fields are null, so
    // any code that runs later finds them empty.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchTitleBar = null;
    target.list = null;
    target.loadingView = null;

    this.target = null;
  }
}
