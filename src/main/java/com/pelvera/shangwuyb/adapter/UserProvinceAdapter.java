/*
 * Shows one row per user with area, name, last time and mobile number, taken from a list the
 * caller supplies. The first row gets a light-blue background and every other row is white.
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
import com.pelvera.shangwuyb.data.UserProvinceBean;

import java.util.List;

public class UserProvinceAdapter extends RecyclerView.Adapter<UserProvinceAdapter.ViewHolder> {

    private List<UserProvinceBean.DatasBean> datas;

    private Context mContext;

    public UserProvinceAdapter(List<UserProvinceBean.DatasBean> datas, Context context) {
        // The caller's list is kept, not copied, so items the caller adds show once it notifies
        // the adapter; it must be non-null, since getItemCount reads its size.
        this.datas = datas;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_province, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.onBind(datas.get(i),i);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
        }

        public void onBind(UserProvinceBean.DatasBean datasBean,int pos) {
            // The views are looked up again on each bind rather than cached in the holder.
            LinearLayout llContainer = mView.findViewById(R.id.ll_container);
            TextView tvRegion = mView.findViewById(R.id.tv_region);
            TextView tvName = mView.findViewById(R.id.tv_name);
            TextView tvTime = mView.findViewById(R.id.tv_time);
            TextView tvPhone = mView.findViewById(R.id.tv_phone);
            tvRegion.setText(datasBean.area);
            tvName.setText(datasBean.name);
            tvTime.setText(datasBean.lasttime);
            tvPhone.setText(datasBean.mobile);
            // Only position 0 is tinted: with 5 rows, row 0 is light blue and rows 1 to 4 are
            // white, and the else branch resets recycled views that once held row 0.
            if (pos == 0){
                llContainer.setBackgroundColor(Color.parseColor("#E7F3FF"));
            }else{
                llContainer.setBackgroundColor(Color.WHITE);
            }
        }
    }
}
