/*
 * Fills an item_circulate row with each news item's publish date and title. BaseQuickAdapter
 * creates the holders and calls convert for each position.
 */
package com.pelvera.shangwuyb.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.ProducingGoodsBean;

public class CirculateItemAdapter extends BaseQuickAdapter<ProducingGoodsBean.News, BaseViewHolder> {

    public CirculateItemAdapter() {
        super(R.layout.item_circulate);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProducingGoodsBean.News item) {
        TextView textView = helper.getView(R.id.text_time);
        TextView titleText = helper.getView(R.id.text_title);
        textView.setText(item.getPublishDate());
        titleText.setText(item.getTitle());
    }


}
