/*
 * Binds MarketDataProduceBean items into the item_market_price cell, showing a shortened name and
 * an icon whose folder depends on the type passed to the constructor.
 */
package com.pelvera.shangwuyb.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class ExpandableListAdapter extends BaseQuickAdapter<MarketDataProduceBean.Item, BaseViewHolder> {

    private int type; // 0为本周重点，1为生产动态，2为走出去，5为国际市场，6 为 行业动态


    public ExpandableListAdapter(int type) {
        super(R.layout.item_market_price);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketDataProduceBean.Item item) {
        TextView textView = helper.getView(R.id.tv_name);
        SimpleDraweeView iv = helper.getView(R.id.iv_pic);

        String sjname = item.sjname;
        // Names longer than nine characters keep their first nine plus an ellipsis, so a
        // 12-character name shows as 9 characters and "...". A null name is set as is.
        if (sjname != null && sjname.length() > 9) {
            sjname = sjname.substring(0, 9) + "...";
        }
        textView.setText(sjname);
        if (!TextUtils.isEmpty(item.img)) {
            // Types 0 and 1 each have their own icon folder, and types 5 and 6 share the data
            // folder; any other type, such as 2, requests no image.
            if (type == 0) {
                iv.setImageURI(mContext.getString(R.string.user_url) + "/cif/res/image/icon_week/" + item.img);
            } else if (type == 1) {
                iv.setImageURI(mContext.getString(R.string.user_url) + "/cif/res/image/icon_production/" + item.img);
            } else if (type == 5 || type == 6) {
                iv.setImageURI(mContext.getString(R.string.user_url) + "/cif/res/image/icon_data/" + item.img);
            }
        }
    }
}
