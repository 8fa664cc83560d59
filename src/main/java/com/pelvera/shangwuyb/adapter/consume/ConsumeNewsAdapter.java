/*
 * Shows consume news items in a RecyclerView, inflating one item layout per row and handing each
 * row's data to ConsumeNewViewHolder. setData replaces the held list and addData appends to it,
 * and both redraw the whole list afterwards.
 */
package com.pelvera.shangwuyb.adapter.consume;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.consume.ConsumeNewBean;
import com.pelvera.shangwuyb.viewholder.consume.ConsumeNewViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ConsumeNewsAdapter
        extends RecyclerView.Adapter {

    private Context context;
    private List<ConsumeNewBean.ConsumeNewData> mList;

    {
        // The list is created in an instance initializer, so it is never null and getItemCount
        // returns 0 until data arrives.
        mList = new ArrayList<>();
    }

    public ConsumeNewsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ConsumeNewBean.ConsumeNewData> data) {
        this.mList.clear();
        this.mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after existing rows without removing duplicates, and rebinds every row rather than
     * only the new range.
     */
    public void addData(List<ConsumeNewBean.ConsumeNewData> data) {
        this.mList.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
            int viewtype) {
        return new ConsumeNewViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_consume_news_item, viewGroup,
                        false));
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds ConsumeNewViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
            int i) {
        ((ConsumeNewViewHolder) viewHolder).bind(context,
                mList.get(i));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
