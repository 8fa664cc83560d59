/*
 * Lists notifications in a RecyclerView, each row showing a title and a creation date. Tapping a
 * row opens the notification detail screen for that item's id. onCreateViewHolder inflates one
 * layout per row, and onBind fills it straight from the bean in the caller's list.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.BaseActivity;
import com.pelvera.shangwuyb.activity.NotificationDetailActivity;
import com.pelvera.shangwuyb.data.NotifiOfficeDataList;

import java.util.List;

/**
 * 通知列表 adapter
 *
 */

public class AppinfoNotificationAdapter extends RecyclerView.Adapter<AppinfoNotificationAdapter.ViewHolder> {

    private List<NotifiOfficeDataList.DatasBean> datas;
    private Context mContext;

    public AppinfoNotificationAdapter(List<NotifiOfficeDataList.DatasBean> datas, Context context) {
        this.datas = datas;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_app_notification, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.onBind(datas.get(i));
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list on each call, so the list must not be null, and the caller must
        // notify the adapter after changing it.
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void onBind(NotifiOfficeDataList.DatasBean datasBean) {
            // The lookups and the click listener are redone on each bind, so a recycled row opens
            // the notification it currently displays.
            LinearLayout llContainer = mView.findViewById(R.id.ll_container);

            llContainer.setOnClickListener(new View.OnClickListener() {
                @Override                       
                public void onClick(View v) {
                    // Requires the row's context to be a BaseActivity, because the cast fails with
                    // any other context.
                    NotificationDetailActivity.startActivity((BaseActivity) mView.getContext(), datasBean.id);
                }
            });
            TextView tvTitle = mView.findViewById(R.id.tv_title);
            TextView tvTime = mView.findViewById(R.id.tv_time);
            tvTitle.setText(datasBean.title);
            tvTime.setText(datasBean.createdate);
        }
    }
}
