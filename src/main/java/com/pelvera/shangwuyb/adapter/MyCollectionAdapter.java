/*
 * Feeds collection entries into a list whose rows all use one layout. Each row is bound by a
 * MyCollectionViewHolder that gets the delete callback and the selection listener when it is
 * created.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.view.View;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.MyCollectListBean;
import com.pelvera.shangwuyb.viewholder.BaseViewHolder;
import com.pelvera.shangwuyb.viewholder.MyCollectionViewHolder;

public class MyCollectionAdapter extends BaseAdapter<MyCollectListBean.MyCollectBean> {

    private OnDataSelect select ;

    public MyCollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_my_collection;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        // Both callbacks are handed over only here, so a listener set after rows exist reaches
        // only holders made later.
        return new MyCollectionViewHolder(view).setDelCallback(delCallback).setSelect(select);
    }

    public void setSelect(OnDataSelect select) {
        this.select = select;
    }

    public interface OnDataSelect{
        void select();
    }
}
