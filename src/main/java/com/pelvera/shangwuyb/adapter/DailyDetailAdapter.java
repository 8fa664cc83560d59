/*
 * Lists price rows for each company, showing the province, the short name and two prices, all
 * taken from one DayDetailBean given at construction. The class has no setter for new data, and
 * the row count is the size of getDatass.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.DayDetailBean;

public class DailyDetailAdapter extends RecyclerView.Adapter<DailyDetailAdapter.ViewHolder> {

    private Context context;
    private DayDetailBean data;

    public DailyDetailAdapter(Context context, DayDetailBean data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_daily_detail, parent, false);
        DailyDetailAdapter.ViewHolder holder = new ViewHolder(context, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind fetches the same entry from getDatass four times. Positions stay in range
        // because the count is read from the same list.
        holder.area.setText(data.getDatass().get(position).getProvince());
        holder.company.setText(data.getDatass().get(position).getSimple_name());
        // The price1 view is filled from getPrice2 and the price2 view from getPrice1, so the
        // on-screen columns follow this crossed mapping.
        holder.price1.setText(data.getDatass().get(position).getPrice2());
        holder.price2.setText(data.getDatass().get(position).getPrice1());
    }

    @Override
    public int getItemCount() {
        return data.getDatass().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Redeclares itemView, which hides the field of the same name in RecyclerView.ViewHolder.
         * Both refer to the same view because both are set from the constructor argument.
         */
        public final View itemView;
        public final TextView area;
        public final TextView company;
        public final TextView price1;
        public final TextView price2;

        /**
         * The context parameter is not used by the holder.
         */
        public ViewHolder(Context context, View itemView) {
            super(itemView);
            this.area = itemView.findViewById(R.id.area);
            this.company = itemView.findViewById(R.id.company);
            this.price1 = itemView.findViewById(R.id.price1);
            this.price2 = itemView.findViewById(R.id.price2);
            this.itemView = itemView;
        }
    }
}
