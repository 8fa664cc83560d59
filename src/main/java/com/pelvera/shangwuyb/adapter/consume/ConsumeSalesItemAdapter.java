/*
 * Lists circulation-sector sales entries through BaseQuickAdapter, inflating item_circulate for
 * each row and filling its time and title fields from the bean.
 */
package com.pelvera.shangwuyb.adapter.consume;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.consume.ConsumeSalesTotalBean;

/**
 * @function: 流通领域销售详情适配器
 */
public class ConsumeSalesItemAdapter extends BaseQuickAdapter<ConsumeSalesTotalBean.ConsumeSalesTotalData, BaseViewHolder> {

    public ConsumeSalesItemAdapter() {
        super(R.layout.item_circulate);
    }

    /**
     * Runs on every bind, looking the two text views up by id each time before setting publishDate
     * and title.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ConsumeSalesTotalBean.ConsumeSalesTotalData bean) {
        TextView time = helper.getView(R.id.text_time);
        TextView titleText = helper.getView(R.id.text_title);
        time.setText(bean.publishDate);
        titleText.setText(bean.title);
    }
}
