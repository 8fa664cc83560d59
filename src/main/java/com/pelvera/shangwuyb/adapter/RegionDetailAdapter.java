/*
 * Shows region detail rows with alternating backgrounds and, while loading more, one footer row
 * after them. setDatas replaces the rows and addDatas appends to them, neither redrawing;
 * setLoadMore toggles the footer and redraws everything. The footer counts toward the item count
 * and takes the last position.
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
import com.pelvera.shangwuyb.data.RegionDetailBean;

import java.util.ArrayList;
import java.util.List;

public class RegionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;  //普通Item View

    private static final int TYPE_BOTTOM = 1;  //底部FootView

    /**
     * Callers' lists are copied into this one and never kept.
     */
    private List<RegionDetailBean.DatasBean> datas = new ArrayList<>();

    private Context mContext;

    /**
     * When true, the item count grows by one to make room for the footer.
     */
    private boolean isLoadMore;

    public RegionDetailAdapter(Context context) {
        this.mContext = context;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
        notifyDataSetChanged();
    }

    /**
     * Neither this nor setDatas notifies the list; the changes show after setLoadMore or another
     * notify call.
     */
    public void addDatas(List<RegionDetailBean.DatasBean> datas) {
        this.datas.addAll(datas);
    }

    public void setDatas(List<RegionDetailBean.DatasBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Any view type other than TYPE_ITEM, unknown ones included, gets the load-more footer.
        if (i == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_region_detail, viewGroup, false);
            return new ViewHolder(view);
        } else if (i == TYPE_BOTTOM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.load_more, viewGroup, false);
            return new BottomViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.load_more, viewGroup, false);
            return new BottomViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Only data rows are bound; the footer shows its layout as inflated.
        if (getItemViewType(i) == TYPE_ITEM) {
            ((ViewHolder) viewHolder).onBind(datas.get(i), i);
        } else if (getItemViewType(i) == TYPE_BOTTOM) {

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the data is the footer. With 3 rows and load-more on, the count
        // is 4 and position 3 returns TYPE_BOTTOM; with load-more off, that position is never
        // asked for.
        if (datas.size() == position) {
            return TYPE_BOTTOM;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        if (isLoadMore) {
            return datas.size() + 1;
        } else {
            return datas.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View mView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
        }

        public void onBind(RegionDetailBean.DatasBean datasBean, int pos) {
            LinearLayout llContainer = mView.findViewById(R.id.ll_container);
            TextView tvRegion = mView.findViewById(R.id.tv_region);
            TextView tvName = mView.findViewById(R.id.tv_name);
            // The region text view shows the mobile field and the name view shows regDate.
            tvRegion.setText(datasBean.mobile);
            tvName.setText(datasBean.regDate);
            // Even positions are tinted light blue and odd ones white, so rows 0 and 2 are tinted
            // and row 1 is white; both branches set a color, so recycled views never keep an old
            // one.
            if (pos % 2 == 0) {
                llContainer.setBackgroundColor(Color.parseColor("#E7F3FF"));
            } else {
                llContainer.setBackgroundColor(Color.WHITE);
            }
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        private View mView;

        public BottomViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
        }
    }
}
