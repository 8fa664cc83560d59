/*
 * Holds a growing list of picture items and binds each one to a big-image row through
 * ItemPictureSayViewHolder. refreshData replaces the list and addListData appends a page to it;
 * both keep the latest bean and redraw the whole list.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.constant.Constants;
import com.pelvera.shangwuyb.data.PictureSayBean;
import com.pelvera.shangwuyb.viewholder.ItemPictureSayViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PictureSayAdapter extends RecyclerView.Adapter implements Constants {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Backing list for getItemCount and binding; it starts empty here and the shown methods only
     * clear it or extend it.
     */
    List<PictureSayBean.PictureSayItem> mList = new ArrayList<>();
    int type;
    private PictureSayBean data;
    public PictureSayAdapter(Context context,int type) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.type = type;
    }

    /**
     * 更新数据列表
     * @param data
     */
    public void refreshData(PictureSayBean data){
        // data and its getList() must be non-null; the items are copied into mList, so later
        // changes to the bean's own list don't show.
        this.data = data;
        mList.clear();
        mList.addAll(data.getList());
        notifyDataSetChanged();
    }

    /**
     * 添加更多
     *
     * @param data
     */
    public void addListData(PictureSayBean data) {
        // Appends after the existing items: 10 loaded plus a page of 10 gives 20 rows, and the
        // whole list is redrawn rather than just the new range.
        this.data = data;
        List<PictureSayBean.PictureSayItem> temp = data.getList();
        int tempSize = temp.size();
        for (int i = 0; i < tempSize; i++) {
            mList.add(temp.get(i));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one row type exists, so every holder uses the big-image layout and the type field
        // plays no part here.
        return new ItemPictureSayViewHolder(mInflater.inflate(R.layout.layout_dynamic_item_big_image,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(mList != null){
            ((ItemPictureSayViewHolder)holder).updateView(context,mList.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
