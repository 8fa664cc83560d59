/*
 * Lists year-month rows with their up value in a two-column price layout, giving odd positions a
 * tinted background.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.ReportGysczzsdLineBean;

public class DataMixGysczzsdlistAdater extends BaseQuickAdapter<ReportGysczzsdLineBean.GysczzsdDataBean, BaseViewHolder> {

    public DataMixGysczzsdlistAdater(Context mContext) {
        super(R.layout.item_product_price);
        this.mContext = mContext;
    }
    private String indexId2;

    @Override
    protected void convert(BaseViewHolder helper, ReportGysczzsdLineBean.GysczzsdDataBean item) {
        //背景交替
        if (helper.getAdapterPosition() % 2 != 0) {
            // Odd positions are tinted and even ones are white, so recycled rows are restriped on
            // every bind.
            helper.getView(R.id.ll_item).setBackgroundColor(mContext.getResources().getColor(R.color._f5fcff));
        } else {
            helper.getView(R.id.ll_item).setBackgroundColor(Color.WHITE);
        }
        // Only the date and first value are set. The second value column keeps whatever state the
        // layout gives it.
        helper.setText(R.id.tv_date, item.getDATA_YEAR_MONTH());
        helper.setText(R.id.tv_lingshou_price, item.getDATA_UP());

    }

    public void setIndex2(String id){
        indexId2 = id;
    }
}
