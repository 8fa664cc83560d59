/*
 * Connects a DataHgxfActivity's view fields to the views in a layout: the constructor looks up
 * each view by resource id under a source view and assigns it to the target, and unbind later sets
 * those fields to null so the activity no longer holds the views. The constructor must run first.
 * unbind may be called only once, because it clears target and then rejects any later call.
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

public class DataHgxfActivity_ViewBinding<T extends DataHgxfActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DataHgxfActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class. The quoted string names the field in that error message.
    target.startLayout = Utils.findRequiredViewAsType(source, R.id.layout_start, "field 'startLayout'", LinearLayout.class);
    target.endLayout = Utils.findRequiredViewAsType(source, R.id.layout_end, "field 'endLayout'", LinearLayout.class);
    target.sixIcon = Utils.findRequiredViewAsType(source, R.id.img_six, "field 'sixIcon'", ImageView.class);
    target.tewlveIcon = Utils.findRequiredViewAsType(source, R.id.img_twelve, "field 'tewlveIcon'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.monthTitleText = Utils.findRequiredViewAsType(source, R.id.text_title_month, "field 'monthTitleText'", TextView.class);
    target.text_source = Utils.findRequiredViewAsType(source, R.id.text_source, "field 'text_source'", TextView.class);
    target.treadTitleText = Utils.findRequiredViewAsType(source, R.id.text_title_tread, "field 'treadTitleText'", TextView.class);
    target.sixLayout = Utils.findRequiredViewAsType(source, R.id.layout_six, "field 'sixLayout'", LinearLayout.class);
    target.twelveLayout = Utils.findRequiredViewAsType(source, R.id.layout_twelve, "field 'twelveLayout'", LinearLayout.class);
    target.netLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'netLoadingView'", NetLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so that the null check and the clearing steps all use the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startLayout = null;
    target.endLayout = null;
    target.sixIcon = null;
    target.tewlveIcon = null;
    target.titleBar = null;
    target.monthTitleText = null;
    target.text_source = null;
    target.treadTitleText = null;
    target.sixLayout = null;
    target.twelveLayout = null;
    target.netLoadingView = null;

    // A null target is what the guard above checks for, so a second unbind call throws instead of
    // clearing fields again.
    this.target = null;
  }
}
