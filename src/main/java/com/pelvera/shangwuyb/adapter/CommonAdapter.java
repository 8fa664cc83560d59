/*
 * Adapts a list to a ListView or GridView with one row layout. getView inflates a new
 * CommonViewHolder when no row is recycled, otherwise takes the holder from the recycled view's
 * tag. It then lets convert fill the holder and returns its view.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvera.shangwuyb.viewholder.CommonViewHolder;

import java.util.List;

/**
 * ListView/GridView adapter over a list with one row layout; subclasses fill each row.
 */
public abstract class CommonAdapter<T> extends android.widget.BaseAdapter {
    protected Context mContext;
    /**
     * The list is held by reference, not copied, and a null list gives zero rows.
     */
    protected List<T> mDatas;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    public abstract void convert(CommonViewHolder helper, T item);

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids don't follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled branch expects the view's tag to be a CommonViewHolder.
        CommonViewHolder holder = convertView == null
                ? new CommonViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false))
                : (CommonViewHolder) convertView.getTag();
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
