/*
 * Binds eleven view fields of a DataHyperbolaActivity from its layout and nulls them again on
 * unbind. The constructor looks up each id under the given source view, so it must run after that
 * layout is in place. unbind releases the references and may run only once.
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

public class DataHyperbolaActivity_ViewBinding<T extends DataHyperbolaActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. If an id is absent or its view is not of the named class,
   * findRequiredViewAsType throws, and the quoted field name in the message shows which binding
   * failed.
   */
  @UiThread
  public DataHyperbolaActivity_ViewBinding(T target, View source) {
    this.target = target;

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

  /**
   * Overrides must call this. Each field is nulled so the activity keeps no view references.
   * target is cleared last, so a second call fails at the null check below instead of doing
   * nothing.
   */
  @CallSuper
  @Override
  public void unbind() {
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

    this.target = null;
  }
}
