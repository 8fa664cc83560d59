/*
 * Binds index entries into item_index_market rows, each with an icon, a title and two buttons. The
 * trend button opens DataHyperbolaActivity for the entry's indexId only when isChart is not 0. The
 * analysis button always opens IndexAnalysisDetailActivity with the entry's name and nodeId.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.DataHyperbolaActivity;
import com.pelvera.shangwuyb.activity.IndexAnalysisDetailActivity;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class IndexMarketAdapter extends BaseQuickAdapter<MarketDataProduceBean.Item, BaseViewHolder> {
    public IndexMarketAdapter() {
        super(R.layout.item_index_market);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketDataProduceBean.Item item) {
        TextView titleText = helper.getView(R.id.text_title);
        TextView text_analysis = helper.getView(R.id.text_analysis);
        TextView text_trend = helper.getView(R.id.text_trend);
        SimpleDraweeView iconImg = helper.getView(R.id.icon_left);
        // The icon address is the user_url string, then the 2018 index icon folder, then img; an
        // empty img requests no image.
        if (!TextUtils.isEmpty(item.img)) {
            iconImg.setImageURI(mContext.getString(R.string.user_url) + "/cif/res/image/icon_index_2018/" + item.img);
        }
        // When isChart is 0, the trend button gets opaque light gray text and the gray shape, and
        // its click handler below does nothing.
        if (item.isChart == 0) {
            text_trend.setTextColor(0xFFD6D6D6);
            text_trend.setBackgroundResource(R.drawable.shape_fenxi_btn_gray);
        } else {
            text_trend.setTextColor(mContext.getResources().getColor(R.color._50b6fe));
            text_trend.setBackgroundResource(R.drawable.shape_fenxi_btn);
            text_trend.setVisibility(View.VISIBLE);
        }
        titleText.setText(item.ndName);
        // Listeners are set again on each bind, so a recycled row acts on its current item, which
        // the anonymous classes capture.
        text_trend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item.isChart != 0) {
                    Intent intent = new Intent(mContext, DataHyperbolaActivity.class);
                    intent.putExtra("id", item.indexId);
                    intent.putExtra("title", item.ndName);
                    // Besides the index id and the name as title, the activity receives type 2 and
                    // typefrom set to "trend".
                    intent.putExtra("type", 2);
                    intent.putExtra("typefrom", "trend");
                    mContext.startActivity(intent);
                }
            }
        });
        text_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, IndexAnalysisDetailActivity.class);
                intent.putExtra("key_title", item.ndName);
                intent.putExtra("key_id", item.nodeId);
                mContext.startActivity(intent);
            }
        });
    }
}
