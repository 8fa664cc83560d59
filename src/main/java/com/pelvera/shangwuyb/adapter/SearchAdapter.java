package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.SerachBean;
import com.pelvera.shangwuyb.viewholder.BaseViewHolder;
import com.pelvera.shangwuyb.viewholder.SearchViewHolder;

/**
 * News rows of the Dynamics list and of the search screen; the query set here is highlighted in
 * every title, also in rows already built.
 */
public class SearchAdapter extends BaseAdapter<SerachBean.serachNews> {

    private String search = "";

    public SearchAdapter(Context context) {
        super(context);
    }

    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_search;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ((SearchViewHolder) holder).setSearch(search);
        super.onBindViewHolder(holder, position);
    }
}
