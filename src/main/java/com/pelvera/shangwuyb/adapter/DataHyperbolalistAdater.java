/*
 * Lists the daily points of a report line as table rows. Each row shows a date label and a value,
 * with alternating backgrounds. A second value column appears once setIndex2 has been given any
 * non-null id.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.ReportLineBean;

public class DataHyperbolalistAdater extends BaseQuickAdapter<ReportLineBean.DatadailyBean, BaseViewHolder> {

    public DataHyperbolalistAdater(Context mContext) {
        super(R.layout.item_product_price);
        this.mContext = mContext;
    }
    /**
     * Only null versus non-null matters, since convert never reads the id's contents.
     */
    private String indexId2;

    @Override
    protected void convert(BaseViewHolder helper, ReportLineBean.DatadailyBean item) {
        // When no second index is set, the second value column keeps its layout default or its
        // state from a recycled row.
        if (indexId2 != null) {
            helper.setVisible(R.id.tv_pifa_price, true);
            helper.setText(R.id.tv_pifa_price, item.value2);
        }

        //背景交替
        if (helper.getAdapterPosition() % 2 != 0) {
            // Odd positions are tinted and even ones are white. Both branches set a color so
            // recycled rows are always restriped.
            helper.getView(R.id.ll_item).setBackgroundColor(mContext.getResources().getColor(R.color._f5fcff));
        } else {
            helper.getView(R.id.ll_item).setBackgroundColor(Color.WHITE);
        }
        helper.setText(R.id.tv_date, item.getLabel());
        helper.setText(R.id.tv_lingshou_price, item.value);

    }

    /**
     * Affects only rows bound after this call.
     */
    public void setIndex2(String id){
        indexId2 = id;
    }
}
