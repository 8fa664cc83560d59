/*
 * Binds MarketDataProduceBean items into the item_market_price cell, showing a shortened name and
 * an icon from the data icon folder under the user_url address.
 */
package com.pelvera.shangwuyb.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class ExpandablePicListAdapter extends BaseQuickAdapter<MarketDataProduceBean.Item, BaseViewHolder> {
    private int type;

    public ExpandablePicListAdapter(int type) {
        super(R.layout.item_market_price);
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketDataProduceBean.Item item) {
        TextView textView = helper.getView(R.id.tv_name);
        SimpleDraweeView iv = helper.getView(R.id.iv_pic);

        String sjname = item.sjname;
        // A name over nine characters keeps its first eight plus an ellipsis, so a 10-character
        // name becomes 8 characters and "...".
        if (sjname != null && sjname.length() > 9) {
            sjname = sjname.substring(0, 8) + "...";
        }
        // This one 11-character name is cut further, to its first seven characters plus "...",
        // which overrides the rule above.
        if ("服装、鞋帽、针纺织品类".equals(item.sjname)){
            sjname = item.sjname.substring(0, 7) + "...";
        }
        textView.setText(sjname);

        if (!TextUtils.isEmpty(item.img)) {
            iv.setImageURI(mContext.getString(R.string.user_url) + "/cif/res/image/icon_data/" + item.img);
        }
    }
}
