/*
 * Lists news content entries in the message-row layout and gives each new MyDownloadViewHolder the
 * delete callback and a selection listener of the collection adapter's type. setEidt switches
 * every loaded entry into or out of edit mode.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.view.View;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.viewholder.BaseViewHolder;
import com.pelvera.shangwuyb.viewholder.MyDownloadViewHolder;

public class MyDownloadAdapter extends BaseAdapter<NewsListDeatilBean.ContentBean> {

    private MyCollectionAdapter.OnDataSelect select ;

    public MyDownloadAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_my_msg;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new MyDownloadViewHolder(view).setDelCallback(delCallback).setSelect(select);
    }

    /**
     * Only flags the entries already loaded and does not notify the list, so the caller must
     * refresh it for rows to redraw.
     */
    public void setEidt(boolean eidt) {
        for(NewsListDeatilBean.ContentBean contentBean:mData){
            contentBean.setEdit(eidt);
        }
    }

    public void setSelect(MyCollectionAdapter.OnDataSelect select) {
        this.select = select;
    }
}
