/*
 * Binds province price cells: for every row the base adapter inflates item_table_price, and each
 * holder writes the province name and its value string.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.AreaProductsBean;
import com.pelvera.shangwuyb.viewholder.BaseViewHolder;

/**
 * The province price table: one column a province, its name over its price.
 */
public class TablePriceAdapter extends BaseAdapter<AreaProductsBean.Province> {

    public TablePriceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_table_price;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View v) {
        return new ViewHolder(v);
    }

    class ViewHolder extends BaseViewHolder<AreaProductsBean.Province> {

        private TextView province;
        private TextView value;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            province = itemView.findViewById(R.id.province);
            value = itemView.findViewById(R.id.value);
        }

        @Override
        public void update(AreaProductsBean.Province bean) {
            province.setText(bean.getProvince());
            // The value is shown as received, without parsing, unlike ColumnPriceAdapter, so text
            // that is not a number appears as it is.
            value.setText(bean.getValue());
        }
    }
}
