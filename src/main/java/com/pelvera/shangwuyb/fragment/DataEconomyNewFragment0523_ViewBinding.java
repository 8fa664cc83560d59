/*
 * Connects the five item views, the scroll-to-top image and the ScrollView of
 * DataEconomyNewFragment0523 to the inflated layout, and clears them again. Every lookup in the
 * constructor must succeed for the fragment to be usable. unbind nulls the same seven fields and
 * can be called only once.
 */
package com.pelvera.shangwuyb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.DataCirculatePicItemView;

/*
 *@function 统计数据-宏观经济-数据-国民经济
 */
public class DataEconomyNewFragment0523_ViewBinding<T extends DataEconomyNewFragment0523> implements Unbinder {
    /**
     * A null value marks the binding as already cleared.
     */
    protected T target;

    @UiThread
    public DataEconomyNewFragment0523_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing from the layout or
        // names a view that is not a DataCirculatePicItemView.
        target.hgjjgnsczzView = Utils.findRequiredViewAsType(source, R.id.view_hgjjgnsczz, "field 'hgjjgnsczzView'", DataCirculatePicItemView.class);
        target.hgjjgysczzsdView = Utils.findRequiredViewAsType(source, R.id.view_hgjjgysczzsd, "field 'hgjjgysczzsdView'", DataCirculatePicItemView.class);
        target.hgjjgdzctzView = Utils.findRequiredViewAsType(source, R.id.view_hgjjgdzctz, "field 'hgjjgdzctzView'", DataCirculatePicItemView.class);
        target.hgjjczszView = Utils.findRequiredViewAsType(source, R.id.view_hgjjczsz, "field 'hgjjczszView'", DataCirculatePicItemView.class);
        target.hgjjhbgylView = Utils.findRequiredViewAsType(source, R.id.view_hgjjhbgyl, "field 'hgjjhbgylView'", DataCirculatePicItemView.class);

        target.scrollTopImg = Utils.findRequiredViewAsType(source, R.id.img_scroll_top, "field 'scrollTopImg'", ImageView.class);
        // The ScrollView is needed by the scroll-to-top click handler in initActions.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeat unbind throws here because the target was already dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All seven fields set by the constructor are cleared, so the fragment keeps no views from
        // the discarded layout.
        target.hgjjgnsczzView = null;
        target.hgjjgysczzsdView = null;
        target.hgjjgdzctzView = null;
        target.hgjjczszView = null;
        target.hgjjhbgylView = null;
        target.scrollTopImg = null;
        target.scrollView = null;

        this.target = null;
    }
}
