/*
 * Binds one price bar per province. Each holder gives the shared maxPrice to its AreaPriceView and
 * then the province's value parsed as a float. setMaxPrice changes the scale only for rows bound
 * afterwards; rows already shown keep theirs until they are rebound.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.AreaProductsBean;
import com.pelvera.shangwuyb.viewholder.BaseViewHolder;
import com.pelvera.shangwuyb.widget.AreaPriceView;

/**
 * The province price bars: one row a province, its bar scaled by price over the highest price.
 */
public class ColumnPriceAdapter extends BaseAdapter<AreaProductsBean.Province> {

    /**
     * Defaults to 1 until setMaxPrice is called.
     */
    private float maxPrice = 1;

    public ColumnPriceAdapter(Context context) {
        super(context);
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_column_price;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View v) {
        return new ViewHolder(v);
    }

    class ViewHolder extends BaseViewHolder<AreaProductsBean.Province> {

        private TextView province;
        private AreaPriceView price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            province = itemView.findViewById(R.id.province);
            price = itemView.findViewById(R.id.price);
        }

        @Override
        public void update(AreaProductsBean.Province bean) {
            province.setText(bean.getProvince());
            // The scale is set on every bind, so a recycled bar takes the current maximum.
            price.setMaxPrice(maxPrice);
            // A value that is null or not a number draws the bar at 0 instead of failing the bind.
            try {
                price.setPrice(Float.valueOf(bean.getValue()));
            } catch (Exception e) {
                price.setPrice(0);
            }
        }
    }
}
