/*
 * Links DynamicDailyActivity's annotated fields and click methods to the views inside a given
 * layout, and can undo that link. The constructor looks up each required view by id in source,
 * casts it to the field's type and stores it on target. The five clickable views also get a
 * DebouncingOnClickListener that calls the matching activity method, and are kept in private
 * fields. unbind clears every target field, detaches those five listeners and drops target. It can
 * therefore run only once: a second call throws IllegalStateException.
 */
package com.pelvera.shangwuyb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.widget.DailyPieChart;

/**
 * The class is generic over the activity type, so any subclass of DynamicDailyActivity is bound by
 * this same code.
 */
public class DynamicDailyActivity_ViewBinding<T extends DynamicDailyActivity> implements Unbinder {
    protected T target;

    /**
     * These five fields hold the clickable views so unbind can later remove their listeners. Each
     * one is assigned in the constructor right after its lookup.
     */
    private View view2131231084;
    private View view2131230915;
    private View view2131231036;
    private View view2131231083;
    private View view2131231326;

    @UiThread
    public DynamicDailyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // If the id is missing or the view has another type, findRequiredViewAsType throws an
        // exception whose message includes the description string naming the field, instead of
        // leaving the field null.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.bgCategory = Utils.findRequiredView(source, R.id.bg_category, "field 'bgCategory'");
        target.txtCategorySelect = Utils.findRequiredViewAsType(source, R.id.txt_category_select, "field 'txtCategorySelect'", TextView.class);
        target.bgChart = Utils.findRequiredView(source, R.id.bg_chart, "field 'bgChart'");
        target.chartName = Utils.findRequiredViewAsType(source, R.id.chart_name, "field 'chartName'", TextView.class);
        target.piechart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'piechart'", DailyPieChart.class);
        target.vertical = Utils.findRequiredViewAsType(source, R.id.vertical, "field 'vertical'", TextView.class);
        target.up = Utils.findRequiredViewAsType(source, R.id.up, "field 'up'", TextView.class);
        target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'", TextView.class);
        target.bgTable = Utils.findRequiredView(source, R.id.bg_table, "field 'bgTable'");
        target.tableName = Utils.findRequiredViewAsType(source, R.id.table_name, "field 'tableName'", TextView.class);
        target.upName = Utils.findRequiredViewAsType(source, R.id.up_name, "field 'upName'", TextView.class);
        target.upTable = Utils.findRequiredViewAsType(source, R.id.up_table, "field 'upTable'", RecyclerView.class);
        target.downName = Utils.findRequiredViewAsType(source, R.id.down_name, "field 'downName'", TextView.class);
        target.downTable = Utils.findRequiredViewAsType(source, R.id.down_table, "field 'downTable'", RecyclerView.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
        // A view that is both a field and a click target is looked up once, then cast for the
        // field, remembered for unbind and given a listener. The description names both the field
        // and the method, so a failed lookup points at both.
        View view = Utils.findRequiredView(source, R.id.price, "field 'price' and method 'gotoPrice'");
        target.price = Utils.castView(view, R.id.price, "field 'price'", TextView.class);
        view2131231084 = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until it re-enables
        // itself, so a quick double tap runs gotoPrice only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoPrice();
            }
        });
        // The same local view variable is reused for each clickable view. Copying it into its own
        // field before the next reassignment keeps every reference for unbind.
        view = Utils.findRequiredView(source, R.id.grain_oil, "field 'grainOil' and method 'grainOil'");
        target.grainOil = Utils.castView(view, R.id.grain_oil, "field 'grainOil'", TextView.class);
        view2131230915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.grainOil();
            }
        });
        view = Utils.findRequiredView(source, R.id.meat, "field 'meat' and method 'meat'");
        target.meat = Utils.castView(view, R.id.meat, "field 'meat'", TextView.class);
        view2131231036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.meat();
            }
        });
        view = Utils.findRequiredView(source, R.id.poultry, "field 'poultry' and method 'poultry'");
        target.poultry = Utils.castView(view, R.id.poultry, "field 'poultry'", TextView.class);
        view2131231083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.poultry();
            }
        });
        view = Utils.findRequiredView(source, R.id.vegetables, "field 'vegetables' and method 'vegetables'");
        target.vegetables = Utils.castView(view, R.id.vegetables, "field 'vegetables'", TextView.class);
        view2131231326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.vegetables();
            }
        });
        // loadingView has no click binding, so it is looked up like the plain fields.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'loadingView'", NetLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is read into a local first, so the null check catches a repeated unbind before
        // any field is touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // This step drops the activity's references to every bound view.
        target.titleBar = null;
        target.bgCategory = null;
        target.txtCategorySelect = null;
        target.bgChart = null;
        target.chartName = null;
        target.piechart = null;
        target.vertical = null;
        target.up = null;
        target.down = null;
        target.bgTable = null;
        target.tableName = null;
        target.upName = null;
        target.upTable = null;
        target.downName = null;
        target.downTable = null;
        target.space = null;
        target.price = null;
        target.grainOil = null;
        target.meat = null;
        target.poultry = null;
        target.vegetables = null;
        target.loadingView = null;

        // Each anonymous listener captured target, so clearing the listeners breaks the link from
        // the views back to the activity.
        view2131231084.setOnClickListener(null);
        view2131231084 = null;
        view2131230915.setOnClickListener(null);
        view2131230915 = null;
        view2131231036.setOnClickListener(null);
        view2131231036 = null;
        view2131231083.setOnClickListener(null);
        view2131231083 = null;
        view2131231326.setOnClickListener(null);
        view2131231326 = null;

        // Clearing target last marks the binding as spent, which is the state the null check at
        // the top tests for.
        this.target = null;
    }
}
