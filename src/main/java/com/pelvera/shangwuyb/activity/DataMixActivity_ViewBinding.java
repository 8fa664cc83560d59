/*
 * Binds nine view fields of a DataMixActivity from its layout and clears them on unbind. Under the
 * Unbinder contract, the binding is built once the layout exists and unbound at most once.
 */
package com.pelvera.shangwuyb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;

public class DataMixActivity_ViewBinding<T extends DataMixActivity> implements Unbinder {
  protected T target;

  /**
   * A missing id or a view of another class makes the lookup throw with the field named in the
   * message. The layout must therefore contain all nine ids, including the loading view and the
   * source text.
   */
  @UiThread
  public DataMixActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.sixIcon = Utils.findRequiredViewAsType(source, R.id.img_six, "field 'sixIcon'", ImageView.class);
    target.tewlveIcon = Utils.findRequiredViewAsType(source, R.id.img_twelve, "field 'tewlveIcon'", ImageView.class);
    target.startLayout = Utils.findRequiredViewAsType(source, R.id.layout_start, "field 'startLayout'", LinearLayout.class);
    target.endLayout = Utils.findRequiredViewAsType(source, R.id.layout_end, "field 'endLayout'", LinearLayout.class);
    target.sixLayout = Utils.findRequiredViewAsType(source, R.id.layout_six, "field 'sixLayout'", LinearLayout.class);
    target.twelveLayout = Utils.findRequiredViewAsType(source, R.id.layout_twelve, "field 'twelveLayout'", LinearLayout.class);
    target.netLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'netLoadingView'", NetLoadingView.class);
    target.text_source = Utils.findRequiredViewAsType(source, R.id.text_source, "field 'text_source'", TextView.class);
  }

  /**
   * Nulls the same nine fields and then target. Clearing target last is what makes a repeated
   * unbind fail at the check below.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.sixIcon = null;
    target.tewlveIcon = null;
    target.startLayout = null;
    target.endLayout = null;
    target.sixLayout = null;
    target.twelveLayout = null;
    target.netLoadingView = null;
    target.text_source = null;

    this.target = null;
  }
}
