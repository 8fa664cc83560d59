/*
 * Binds the five view fields of DataCirculateLiuTongFragment by id from a source view and clears
 * them in unbind, which throws if the binding was already cleared.
 */
package com.pelvera.shangwuyb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.DataCirculateItemView;
import com.pelvera.shangwuyb.view.DataXfltPicItemView;

public class DataCirculateLiuTongFragment_ViewBinding<T extends DataCirculateLiuTongFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DataCirculateLiuTongFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not of the
    // given class.
    target.hangyeView = Utils.findRequiredViewAsType(source, R.id.view_hangye, "field 'hangyeView'", DataCirculateItemView.class);
    target.lvyouView = Utils.findRequiredViewAsType(source, R.id.view_lvyou, "field 'lvyouView'", DataCirculateItemView.class);
    target.cyView = Utils.findRequiredViewAsType(source, R.id.view_cy, "field 'cyView'", DataXfltPicItemView.class);
    target.qcxiaoliangView = Utils.findRequiredViewAsType(source, R.id.view_qcxiaoliang, "field 'qcxiaoliangView'", DataXfltPicItemView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hangyeView = null;
    target.lvyouView = null;
    target.cyView = null;
    target.qcxiaoliangView = null;
    target.scrollView = null;

    // Cleared after the fields, so the check above fires on any later call.
    this.target = null;
  }
}
