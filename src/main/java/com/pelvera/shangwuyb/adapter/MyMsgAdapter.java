/*
 * Shows news entries in the message-row layout, each bound by a MyMsgViewHolder that is given the
 * delete callback and the shared selection listener type.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.view.View;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.NewsBean;
import com.pelvera.shangwuyb.viewholder.BaseViewHolder;
import com.pelvera.shangwuyb.viewholder.MyMsgViewHolder;

public class MyMsgAdapter extends BaseAdapter<NewsBean> {

    private MyCollectionAdapter.OnDataSelect select ;

    public MyMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_my_msg;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        // The listener is read when the holder is made, so setSelect should come before the list
        // first creates its rows.
        return new MyMsgViewHolder(view).setDelCallback(delCallback).setSelect(select);
    }

    public void setSelect(MyCollectionAdapter.OnDataSelect select) {
        this.select = select;
    }
}
