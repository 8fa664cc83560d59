/*
 * Holds a RecyclerView's rows in mData and leaves the layout and holder for each view type to
 * subclasses. onCreateViewHolder inflates getLayoutResId and wraps the view with getViewHolder,
 * and onBindViewHolder passes the row at that position to the holder's update. refreshList and
 * addList change the rows and notify the view. remove does not notify, so the view shows the old
 * rows until a notify call.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvera.shangwuyb.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses give the row layout and its holder.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface DelCallback<T> {
        void del(List<T> list);
    }

    protected Context context;
    protected List<T> mData = new ArrayList<>();
    protected DelCallback delCallback;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutResId(int viewType);

    protected abstract BaseViewHolder getViewHolder(int viewType, View view);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(getLayoutResId(viewType), parent, false);
        return getViewHolder(viewType, view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The holder is a raw type, so update gets the element unchecked, and each subclass's
        // holder type has to match T.
        holder.update(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getList() {
        // The live list is returned, not a copy, so changes made through it reach the adapter
        // without any notify.
        return mData;
    }

    public void refreshList(List<T> list) {
        mData.clear();
        addList(list);
    }

    public void addList(List<T> list) {
        // A null list adds nothing but still notifies, so refreshList(null) empties the view.
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void remove(List<T> list) {
        // removeAll drops every element equal to one in list, duplicates included.
        mData.removeAll(list);
    }

    public void setDelCallback(DelCallback<T> delCallback) {
        this.delCallback = delCallback;
    }
}
