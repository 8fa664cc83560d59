/*
 * Assigns nine views of DataCommonDetailsActivity, each found by id in the given source view, to
 * the activity's fields. They are two linear layouts, the title bar, several text labels and the
 * network loading view. Each lookup throws if its id is missing or the view has another type, so
 * the layout must contain all nine. unbind nulls every one of these fields and then the target, so
 * calling it a second time throws IllegalStateException.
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
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;

public class DataCommonDetailsActivity_ViewBinding<T extends DataCommonDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DataCommonDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups run in this order. If one throws, the fields assigned before it stay set while
        // later ones stay unassigned.
        target.startLayout = Utils.findRequiredViewAsType(source, R.id.layout_start, "field 'startLayout'", LinearLayout.class);
        target.endLayout = Utils.findRequiredViewAsType(source, R.id.layout_end, "field 'endLayout'", LinearLayout.class);
        target.textConnector = Utils.findRequiredViewAsType(source, R.id.text_connector, "field 'textConnector'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.text_source = Utils.findRequiredViewAsType(source, R.id.text_source, "field 'text_source'", TextView.class);
        target.text_source_notes = Utils.findRequiredViewAsType(source, R.id.text_source_notes, "field 'text_source_notes'", TextView.class);
        target.text_res_date = Utils.findRequiredViewAsType(source, R.id.text_res_date, "field 'text_res_date'", TextView.class);
        target.treadTitleText = Utils.findRequiredViewAsType(source, R.id.text_title_tread, "field 'treadTitleText'", TextView.class);
        target.netLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'netLoadingView'", NetLoadingView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The null target marks an already-cleared binding, which makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.startLayout = null;
        target.endLayout = null;
        target.textConnector = null;
        target.titleBar = null;
        target.text_source = null;
        target.text_source_notes = null;
        target.text_res_date = null;
        target.treadTitleText = null;
        target.netLoadingView = null;

        this.target = null;
    }
}
