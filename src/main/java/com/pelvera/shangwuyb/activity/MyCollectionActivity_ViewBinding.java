/*
 * Connects MyCollectionActivity's annotated view fields to the views in its layout and later
 * releases them. The constructor looks up each id under the given root view and writes the result
 * straight into the activity's fields. unbind nulls those same fields so the views are no longer
 * held once the screen goes away.
 */
package com.pelvera.shangwuyb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.widget.PullRecyclerView;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the id is missing or the view has
    // the wrong type, so the layout and the fields must agree.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", PullRecyclerView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.del_all, "field 'del'", TextView.class);
    target.delAbove = Utils.findRequiredView(source, R.id.del_above, "field 'delAbove'");
    target.noCollection = Utils.findRequiredViewAsType(source, R.id.no_collection, "field 'noCollection'", LinearLayout.class);
    target.netError = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'netError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.list = null;
    target.del = null;
    target.delAbove = null;
    target.noCollection = null;
    target.netError = null;

    this.target = null;
  }
}
