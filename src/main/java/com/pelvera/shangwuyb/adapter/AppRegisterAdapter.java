/*
 * Shows region registration rows in a RecyclerView, each with a city and its count. Tapping a row
 * opens the region detail screen for that entry's id and city. The adapter keeps the caller's list
 * reference, so changes to that list appear only after the caller notifies the adapter. The first
 * row is highlighted to set it apart from the others.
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
import com.pelvera.shangwuyb.activity.BaseActivity;
import com.pelvera.shangwuyb.activity.RegionDetailActivity;
import com.pelvera.shangwuyb.data.AppRegisterBean;

import java.util.List;

/**
 * 应用注册页面 adapter
 *
 */

public class AppRegisterAdapter extends RecyclerView.Adapter<AppRegisterAdapter.ViewHolder> {

    private List<AppRegisterBean.DatasBean> datas;
    private Context mContext;

    public AppRegisterAdapter(List<AppRegisterBean.DatasBean> datas, Context context) {
        this.datas = datas;
        mContext = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_app_register, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Passes the position along so the holder can pick the row background.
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

        public void onBind(AppRegisterBean.DatasBean datasBean, int pos) {
            // Views are looked up on every bind rather than cached in the holder. A fresh click
            // listener replaces the old one each time, so a recycled row opens the entry it
            // currently shows.
            LinearLayout llContainer = mView.findViewById(R.id.ll_container);

            llContainer.setOnClickListener(new View.OnClickListener() {//整体布局属性监听
                @Override
                public void onClick(View v) {
                    // Casts the item view's context to BaseActivity, so the list must be inflated
                    // with such an activity as its context, or a tap throws ClassCastException.
                    RegionDetailActivity.startActivity((BaseActivity) mView.getContext(), datasBean.id,datasBean.city);
                }
            });
            TextView tvRegion = mView.findViewById(R.id.tv_region);
            TextView tvName = mView.findViewById(R.id.tv_name);
            tvRegion.setText(datasBean.city);
            tvName.setText(datasBean.count);

            // Both branches set a colour because holders are recycled. Without the else, a row
            // reused from position 0 would keep the blue highlight.
            if (pos == 0) {
                llContainer.setBackgroundColor(Color.parseColor("#E7F3FF"));
            } else {
                llContainer.setBackgroundColor(Color.WHITE);
            }
        }

    }

}
