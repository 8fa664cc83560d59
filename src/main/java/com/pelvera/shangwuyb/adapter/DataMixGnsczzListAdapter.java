/*
 * Shows chart data as table rows: a title, the bar value and the line value, with alternating
 * backgrounds. Which column pairs stay visible depends on whether setTrendDes was given null or
 * non-null descriptions.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.LineAndBarChartBean;

public class DataMixGnsczzListAdapter extends BaseQuickAdapter<LineAndBarChartBean.DataBean, BaseViewHolder> {
    /**
     * Context used to look up the stripe color resource.
     */
    private Context mContext;

    public DataMixGnsczzListAdapter(Context mContext) {
        super(R.layout.item_product_change);
        this.mContext = mContext;
    }

    private String totalDes;
    private String trendDes;
    @Override
    protected void convert(BaseViewHolder helper, LineAndBarChartBean.DataBean item) {
        if (helper.getAdapterPosition() % 2 != 0) {
            helper.getView(R.id.ll_item).setBackgroundColor(Color.WHITE);
        }
        helper.setText(R.id.tv_date, item.getTitle());
        // String concatenation turns the values into text, so a null value shows as "null".
        helper.setText(R.id.tv_total_grow, ""+item.getBarValue());
        helper.setText(R.id.tv_total_yield, ""+item.getLineValue());


        // A null description hides that pair of columns. A non-null one leaves their visibility
        // unchanged, so this code never shows them again. Because the bar and line values go into
        // the total columns, a null totalDes hides the values just set.
        if (trendDes == null) {
            helper.setGone(R.id.tv_month_grow, false);
            helper.setGone(R.id.tv_month_yield, false);
        }
        if (totalDes == null) {
            helper.setGone(R.id.tv_total_grow, false);
            helper.setGone(R.id.tv_total_yield, false);
        }

        if (helper.getAdapterPosition() % 2 != 0) {
            helper.getView(R.id.ll_item).setBackgroundColor(mContext.getResources().getColor(R.color._f5fcff));
        } else {
            helper.getView(R.id.ll_item).setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Only whether each argument is null is used. The first argument controls the month columns
     * and the second controls the total columns.
     */
    public void setTrendDes(String s, String total) {
        trendDes = s;
        totalDes = total;
    }
}
