/*
 * Binds each category item to a grid cell that shows a shortened name and an icon fetched from the
 * server.
 */
package com.pelvera.shangwuyb.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.DataCommonTitleAndIconListBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class DataCommonIconAdapter extends BaseQuickAdapter<DataCommonTitleAndIconListBean.Item, BaseViewHolder> {

    private int type;

    public DataCommonIconAdapter(int type) {
        super(R.layout.item_market_price);
        this.type = type;
    }
    @Override
    protected void convert(BaseViewHolder helper, DataCommonTitleAndIconListBean.Item item) {
        TextView textView = helper.getView(R.id.tv_name);
        SimpleDraweeView iv = helper.getView(R.id.iv_pic);

        String sjname = item.iconname;
        // Names longer than 9 characters are cut. A 12-character name shows its first 9 characters
        // followed by "...". A null name is passed to setText as null.
        if (sjname != null && sjname.length() > 9)
            sjname = sjname.substring(0,9) + "...";
        textView.setText(sjname);

        // The icon URL is the user_url string resource, then a fixed icon path, then the item's
        // img. When img is empty the image view is left untouched, so a recycled cell keeps its
        // earlier image.
        if (!TextUtils.isEmpty(item.img)) {
            iv.setImageURI(mContext.getString(R.string.user_url)+"/cif/res/image/icon_data_2023/"+item.img);
        }
    }
}
