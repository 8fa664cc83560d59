/*
 * Shows mix data rows with a date, monthly value and trend, and total value and trend. A pair of
 * columns is hidden when setTrendDes was given null for it, and odd positions get a tinted
 * background.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.DataMixbean;

public class DataMixListAdapter extends BaseQuickAdapter<DataMixbean.DatasBean, BaseViewHolder> {
    /**
     * Context used to look up the stripe color resource.
     */
    private Context mContext;

    public DataMixListAdapter(Context mContext) {
        super(R.layout.item_product_change);
        this.mContext = mContext;
    }

    private String totalDes;
    private String trendDes;
    @Override
    protected void convert(BaseViewHolder helper, DataMixbean.DatasBean item) {
        if (helper.getAdapterPosition() % 2 != 0) {
            helper.getView(R.id.ll_item).setBackgroundColor(Color.WHITE);
        }
        helper.setText(R.id.tv_date, item.denDate);
        // String concatenation turns each value into text, and a null field shows as "null".
        helper.setText(R.id.tv_month_grow, ""+item.data);
        helper.setText(R.id.tv_month_yield, ""+item.trend);
        helper.setText(R.id.tv_total_grow, ""+item.total);
        helper.setText(R.id.tv_total_yield, ""+item.totalTrend);

        // setGone with false hides the view. A null description hides its two columns, and a
        // non-null one leaves their visibility as it already was.
        if (trendDes == null) {
            helper.setGone(R.id.tv_month_grow, false);
            helper.setGone(R.id.tv_month_yield, false);
        }
        if (totalDes == null) {
            helper.setGone(R.id.tv_total_grow, false);
            helper.setGone(R.id.tv_total_yield, false);
        }

        // Odd positions end tinted and even ones white, whatever color was set earlier in this
        // method.
        if (helper.getAdapterPosition() % 2 != 0) {
            helper.getView(R.id.ll_item).setBackgroundColor(mContext.getResources().getColor(R.color._f5fcff));
        } else {
            helper.getView(R.id.ll_item).setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * The first argument controls the month columns and the second the total columns. Only null or
     * non-null matters, and the change applies to rows bound after the call.
     */
    public void setTrendDes(String s, String total) {
        trendDes = s;
        totalDes = total;
    }
}
