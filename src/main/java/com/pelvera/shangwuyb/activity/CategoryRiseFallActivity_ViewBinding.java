/*
 * Binds CategoryRiseFallActivity's view fields by id when constructed and clears them in unbind().
 * The constructor looks up each view with findRequiredViewAsType, which throws if a view is
 * missing or has the wrong type. unbind() nulls the same fields and then the target, so a second
 * unbind() throws IllegalStateException.
 */
package com.pelvera.shangwuyb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.widget.DailyPieChart;

public class CategoryRiseFallActivity_ViewBinding<T extends CategoryRiseFallActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the bindings as released.
   */
  protected T target;

  @UiThread
  public CategoryRiseFallActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each quoted field name is used in the error message if its lookup fails.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'pieChart'", DailyPieChart.class);
    target.fall = Utils.findRequiredViewAsType(source, R.id.list_fall, "field 'fall'", RecyclerView.class);
    target.fair = Utils.findRequiredViewAsType(source, R.id.list_fair, "field 'fair'", RecyclerView.class);
    target.rise = Utils.findRequiredViewAsType(source, R.id.list_rise, "field 'rise'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.upTv = Utils.findRequiredViewAsType(source, R.id.up_tv, "field 'upTv'", TextView.class);
    target.downTv = Utils.findRequiredViewAsType(source, R.id.down_tv, "field 'downTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is nulled here.
    target.pieChart = null;
    target.fall = null;
    target.fair = null;
    target.rise = null;
    target.titleBar = null;
    target.upTv = null;
    target.downTv = null;

    // Cleared last, so the check above rejects any repeated call.
    this.target = null;
  }
}
