/*
 * Connects DataCirculateXiaoFaiFragment's annotated fields to views in the inflated layout. The
 * constructor looks up each id, checks its type and assigns the field. unbind sets those same
 * fields back to null and drops the target, so it can run only once per binding.
 */
package com.pelvera.shangwuyb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.DataCirculateItemView;
import com.pelvera.shangwuyb.view.DataXfltPicItemView;

/*
 * 统计数据--国内市场--消费
 */
public class DataCirculateXiaoFaiFragment_ViewBinding<T extends DataCirculateXiaoFaiFragment> implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public DataCirculateXiaoFaiFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field description appears in the exception message if the id is missing or
        // the view has another type.
        target.shehuiyongdianView = Utils.findRequiredViewAsType(source, R.id.view_shehuiyongdian, "field 'shehuiyongdianView'", DataCirculateItemView.class);
        target.reAndExView = Utils.findRequiredViewAsType(source, R.id.view_reAndEx, "field 'reAndExView'", DataCirculateItemView.class);
        target.shxfplszeView = Utils.findRequiredViewAsType(source, R.id.view_shxfplsze, "field 'shxfplszeView'", DataXfltPicItemView.class);
        target.xeysqyView = Utils.findRequiredViewAsType(source, R.id.view_xeysqy, "field 'xeysqyView'", DataXfltPicItemView.class);

        target.linearLayout = Utils.findRequiredViewAsType(source,R.id.layout_root,"field 'linearLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, or an unbind after the target was cleared, fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field stops the fragment from holding references to views of a
        // layout that is being torn down.
        target.shehuiyongdianView = null;
        target.reAndExView = null;
        target.shxfplszeView = null;
        target.xeysqyView = null;
        target.linearLayout = null;

        this.target = null;
    }
}
