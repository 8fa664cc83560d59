/*
 * Lists calendar entries with one row layout, and each row shows only the entry's date.
 */
package com.pelvera.shangwuyb.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.CalendarDataBean;

/**
 * describe:热销商品item
 *
 */
public class SalesItemAdapter extends BaseQuickAdapter<CalendarDataBean.ContentsBean, BaseViewHolder> {

    public SalesItemAdapter() {
        super(R.layout.item_sales_date);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarDataBean.ContentsBean item) {

        // The entry's contents are not used here; only the date is shown.
        TextView textView = helper.getView(R.id.text_time);
        textView.setText(item.date);

    }

}
