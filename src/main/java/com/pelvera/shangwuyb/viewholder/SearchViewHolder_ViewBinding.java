/*
 * Looks up the three views of a SearchViewHolder row by id, writes them into the holder's fields,
 * and clears them again on unbind. The findRequired calls fail with an error naming the field if a
 * view is missing or has the wrong type.
 */
package com.pelvera.shangwuyb.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;

public class SearchViewHolder_ViewBinding<T extends SearchViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.tv_item_news_time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_news_title, "field 'title'", TextView.class);
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.title = null;
    target.rootLayout = null;

    this.target = null;
  }
}
