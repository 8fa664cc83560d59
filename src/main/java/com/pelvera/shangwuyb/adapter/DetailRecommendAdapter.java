/*
 * Feeds recommended article entries to a RecyclerView using a single-image list item layout. It
 * keeps its own copy of the entries, replaced as a whole by setData. Binding is delegated to
 * ItemRecommendViewHolder, which receives the full list and a position.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.viewholder.ItemRecommendViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DetailRecommendAdapter extends RecyclerView.Adapter<ItemRecommendViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter and changed only through setData, so the caller's list can change
     * freely afterward.
     */
    private List<NewsListDeatilBean.CommendListBean> mDataList;

    public DetailRecommendAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * Clears the list, copies in the new entries and redraws every row. A null argument makes
     * addAll throw.
     */
    public void setData(List<NewsListDeatilBean.CommendListBean> listBeanList) {
        mDataList.clear();
        mDataList.addAll(listBeanList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemRecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the item gets the RecyclerView's layout
        // params while the RecyclerView attaches the item itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_single_left_img_item, parent, false);
        return new ItemRecommendViewHolder(mContext,view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemRecommendViewHolder holder, int position) {
        // The holder gets the whole list and the position and picks its own entry, so the list
        // must not change between the count and the bind.
        holder.updateView(mDataList,position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
