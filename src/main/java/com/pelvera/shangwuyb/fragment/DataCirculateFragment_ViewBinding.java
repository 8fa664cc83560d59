/*
 * Binds DataCirculateFragment's view fields to views found by id inside a source view, and clears
 * them again. The constructor stores the target and assigns all eight fields. unbind sets them
 * back to null and drops the target, so a second unbind throws.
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

public class DataCirculateFragment_ViewBinding<T extends DataCirculateFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DataCirculateFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // or the view is of another type, so the layout must hold every id listed here.
        target.hisView = Utils.findRequiredViewAsType(source, R.id.view_his, "field 'hisView'", DataCirculateItemView.class);
        target.hangyeView = Utils.findRequiredViewAsType(source, R.id.view_hangye, "field 'hangyeView'", DataCirculateItemView.class);
        target.lvyouView = Utils.findRequiredViewAsType(source, R.id.view_lvyou, "field 'lvyouView'", DataCirculateItemView.class);
        target.shehuiyongdianView = Utils.findRequiredViewAsType(source, R.id.view_shehuiyongdian, "field 'shehuiyongdianView'", DataCirculateItemView.class);
        target.reAndExView = Utils.findRequiredViewAsType(source, R.id.view_reAndEx, "field 'reAndExView'", DataCirculateItemView.class);
        target.shxfplszeView = Utils.findRequiredViewAsType(source, R.id.view_shxfplsze, "field 'shxfplszeView'", DataXfltPicItemView.class);
        target.xeysqyView = Utils.findRequiredViewAsType(source, R.id.view_xeysqy, "field 'xeysqyView'", DataXfltPicItemView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a binding that was already cleared, so calling unbind twice throws
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hisView = null;
        target.hangyeView = null;
        target.lvyouView = null;
        target.shehuiyongdianView = null;
        target.reAndExView = null;
        target.shxfplszeView = null;
        target.xeysqyView = null;
        target.scrollView = null;

        // The target is cleared last, after the fields, which is what makes the check above fire
        // on any later call.
        this.target = null;
    }
}
