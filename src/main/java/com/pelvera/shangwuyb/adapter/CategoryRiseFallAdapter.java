/*
 * Binds ranked day-on-day change rows. Each holder prefixes the name with its 1-based position,
 * colours the value red when the adapter was built for rises and green otherwise, and stripes
 * alternate rows.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.DailyHomeBean;
import com.pelvera.shangwuyb.viewholder.BaseViewHolder;

/**
 * Every vegetable that rose (or fell) day on day, ranked, its change in the rise or fall colour.
 */
public class CategoryRiseFallAdapter extends BaseAdapter<DailyHomeBean.TableBean> {

    /**
     * Fixed at construction, so one adapter serves only rises or only falls.
     */
    private boolean rise;

    public CategoryRiseFallAdapter(Context context, boolean rise) {
        super(context);
        this.rise = rise;
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_daily_contrast;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View v) {
        return new ViewHolder(v);
    }

    class ViewHolder extends BaseViewHolder<DailyHomeBean.TableBean> {

        private TextView name;
        private TextView value;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            value = itemView.findViewById(R.id.value);
        }

        @Override
        public void update(DailyHomeBean.TableBean bean) {
            // getAdapterPosition is 0-based, so the first row reads 1, and the list order is the
            // ranking.
            name.setText(String.valueOf(getAdapterPosition() + 1) + "  " + bean.getName());
            value.setText(bean.getValue());
            value.setTextColor(context.getResources().getColor(rise ? R.color.rise_red : R.color.fall_green));
            // Odd positions (the 2nd, 4th row) take the pale tint and even ones white; both
            // branches set a colour, so a recycled row never keeps its old stripe.
            itemView.setBackgroundColor(getAdapterPosition() % 2 != 0
                    ? context.getResources().getColor(R.color._f5fcff) : Color.WHITE);
        }
    }
}
