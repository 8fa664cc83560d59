/*
 * Shows at most five numbered rows of name and value pairs and stripes their backgrounds by
 * position. The overrides give BaseAdapter the row layout and the holder type for each row.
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

public class DailyContrastAdapter extends BaseAdapter<DailyHomeBean.TableBean> {

    public DailyContrastAdapter(Context context) {
        super(context);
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
            // The rank is the position plus one, placed directly in front of the name, so position
            // 2 with the name "X" shows "3X".
            name.setText(String.valueOf(getAdapterPosition() + 1) +bean.getName());
            value.setText(bean.getValue());
            // Odd positions, which are the second and fourth rows, get the light tint and even
            // positions get white. Both colours are set because rows are recycled.
            if (getAdapterPosition() % 2 != 0) {
                itemView.setBackgroundColor(context.getResources().getColor(R.color._f5fcff));
            } else {
                itemView.setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at five rows, so eight items give a count of 5 and three items stay at 3.
        return super.getItemCount() <= 5 ? super.getItemCount() : 5;
    }
}
