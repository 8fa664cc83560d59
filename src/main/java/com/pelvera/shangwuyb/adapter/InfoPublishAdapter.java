/*
 * Shows InfoPublishBean rows in a RecyclerView with alternating background colors. The adapter
 * keeps the list given to its constructor, not a copy, so the caller's later changes appear after
 * the next notify. Each row's ViewHolder looks up its views and fills them from one bean in
 * onBind.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.InfoPublishBean;

import java.util.List;

public class InfoPublishAdapter extends RecyclerView.Adapter <InfoPublishAdapter.ViewHolder> {
    private List<InfoPublishBean.DatasBean> datas;
    private Context mContext;

    /**
     * Neither argument is checked; a null list fails in getItemCount.
     */
    public InfoPublishAdapter(List<InfoPublishBean.DatasBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public InfoPublishAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_info_publish, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InfoPublishAdapter.ViewHolder viewHolder, int i) {
        // Passes the position along so the holder can pick the stripe color.
        viewHolder.onBind(datas.get(i), i);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View mView;

        public ViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
        }

        public void onBind(InfoPublishBean.DatasBean datasBean, int pos) {
            // Views are looked up on every bind instead of being cached in the holder.
            LinearLayout llContainer = mView.findViewById(R.id.ll_container);
            TextView tvRegion = mView.findViewById(R.id.tv_region);
            TextView tvName = mView.findViewById(R.id.tv_name);
            TextView tvTime = mView.findViewById(R.id.tv_time);
            TextView tvPhone = mView.findViewById(R.id.tv_phone);

            // Bean fields map to columns as follows: city to region, total to name, accept to time
            // and original to phone.
            tvRegion.setText(datasBean.city);
            tvName.setText(datasBean.total);
            tvTime.setText(datasBean.accept);
            tvPhone.setText(datasBean.original);

            // Even positions get the light blue tint and odd ones white, so rows 0 and 2 are
            // tinted and row 1 is white. Both branches set a color so a recycled row does not keep
            // the wrong stripe.
            if (pos % 2 == 0) {
                llContainer.setBackgroundColor(Color.parseColor("#E7F3FF"));
            } else {
                llContainer.setBackgroundColor(Color.WHITE);
            }
        }
    }

}
