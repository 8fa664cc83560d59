/*
 * Shows one column's news items in a RecyclerView, using a single row layout and view holder for
 * the whole list, chosen from the column id given at construction. refreshData replaces the rows
 * and addListData appends a further page. Both read getAppNews when the column id is "1000" and
 * getList otherwise, then redraw every row. getItemViewType maps the column id to a view type, and
 * onCreateViewHolder inflates the layout and holder for that type. onBindViewHolder then casts the
 * holder back to the same class and passes it the context and the item at that position.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.constant.Constants;
import com.pelvera.shangwuyb.data.MarketHomeBean;
import com.pelvera.shangwuyb.viewholder.ItemBigPicFaBuViewHolder;
import com.pelvera.shangwuyb.viewholder.ItemBigPicViewHolder;
import com.pelvera.shangwuyb.viewholder.ItemBigPicXiaoShiViewHolder;
import com.pelvera.shangwuyb.viewholder.ItemNoPicViewHolder;
import com.pelvera.shangwuyb.viewholder.ItemSinglePicViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Constants so the NEWS_* view type constants can be used without a prefix.
 */
public class DynamicAdapter extends RecyclerView.Adapter implements Constants {

    private LayoutInflater mInflater;

    private Context context;
    //返回的消息实体
    private MarketHomeBean data;

    /**
     * Rows currently shown. Both load methods change this same list instead of replacing it, and
     * getItemCount reads its size.
     */
    List<MarketHomeBean.HomeNews> mList = new ArrayList<>();
    /**
     * Fixed for the adapter's lifetime. It decides both which bean list is read and which view
     * type every row gets. It must not be null, because equalsIgnoreCase is called on it.
     */
    String columnId;

    public DynamicAdapter(Context context, String columnId) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.columnId = columnId;
    }

    public void refreshData(MarketHomeBean bean) {
        this.data = bean;
        // Cleared before filling so a refresh shows only the new page; with 20 old rows and 10 new
        // ones, 10 remain.
        mList.clear();
        if (columnId.equalsIgnoreCase("1000")) {
            mList.addAll(bean.getAppNews());
        } else {
                mList.addAll(bean.getList());
        }
        notifyDataSetChanged();
    }

    public void addListData(MarketHomeBean bean) {
        this.data = bean;
        List<MarketHomeBean.HomeNews> list = new ArrayList<>();
        if (columnId.equalsIgnoreCase("1000")) {
            list = bean.getAppNews();
        } else {
            list = bean.getList();
        }
        // Appends after the existing rows, so a second page of 10 after a first page of 20 fills
        // positions 20 to 29 and gives a count of 30.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            mList.add(list.get(i));
        }
        // notifyDataSetChanged redraws all rows, not only the appended range.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which returns only the six types handled below, so
        // rows of this adapter never reach the final null return.
        if (viewType == NEWS_SINGLE_IMG) {
            return new ItemSinglePicViewHolder(mInflater.inflate(R.layout.layout_dynamic_item, parent, false));
        } else if (viewType == NEWS_BIG_IMG) {//图片较大的
            return new ItemBigPicViewHolder(mInflater.inflate(R.layout.layout_dynamic_item_big_image, parent, false));
        } else if (viewType == NEWS_ONLY_TEXT) {//无大图
            return new ItemNoPicViewHolder(mInflater.inflate(R.layout.layout_dynamic_item_no_image, parent, false));
        } else if (viewType == NEWS_XIAOFEI_TEXT) {//消费布局
            // Consumption rows reuse the no-picture holder with their own layout.
            return new ItemNoPicViewHolder(mInflater.inflate(R.layout.layout_dynamic_item_xiaofei, parent, false));
        } else if (viewType == NEWS_BIG_IMG_FABUHUI) {//发布动态的布局
            // Three view types share the big-image layout but bind through different holder
            // classes.
            return new ItemBigPicFaBuViewHolder(mInflater.inflate(R.layout.layout_dynamic_item_big_image, parent, false));
        } else if (viewType == NEWS_XIAOFEI_SHICHANG) {
            return new ItemBigPicXiaoShiViewHolder(mInflater.inflate(R.layout.layout_dynamic_item_big_image, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch casts the holder to the class that onCreateViewHolder created for the same
        // type; the two text types both use ItemNoPicViewHolder.
        if (getItemViewType(position) == NEWS_SINGLE_IMG) {
            if (mList != null) {
                ((ItemSinglePicViewHolder) holder).updateView(context, mList.get(position));
            }
        } else if (getItemViewType(position) == NEWS_ONLY_TEXT) {
            if (mList != null) {
                ((ItemNoPicViewHolder) holder).updateView(context, mList.get(position));
            }
        } else if (getItemViewType(position) == NEWS_XIAOFEI_TEXT) {
            if (mList != null) {
                ((ItemNoPicViewHolder) holder).updateView(context, mList.get(position));
            }
        } else if (getItemViewType(position) == NEWS_BIG_IMG) {
            if (mList != null) {
                ((ItemBigPicViewHolder) holder).updateView(context, mList.get(position));
            }
        } else if (getItemViewType(position) == NEWS_BIG_IMG_FABUHUI) {
            if (mList != null) {
                ((ItemBigPicFaBuViewHolder) holder).updateView(context, mList.get(position));
            }
        } else if (getItemViewType(position) == NEWS_XIAOFEI_SHICHANG) {
            if (mList != null) {
                ((ItemBigPicXiaoShiViewHolder) holder).updateView(context, mList.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The type depends only on columnId, never on position, so every row in one adapter has
        // the same layout. Ids are matched ignoring case, and any id not listed falls to the plain
        // text layout.
        if (columnId.equalsIgnoreCase("1000")) {
            //动态
            return NEWS_SINGLE_IMG;
        }
        if (columnId.equalsIgnoreCase("10220")) {
            //产品动态
            return NEWS_BIG_IMG;
        }
        if (columnId.equalsIgnoreCase("35469")) {
            //发布动态
            return NEWS_BIG_IMG_FABUHUI;
        }
        if (columnId.equalsIgnoreCase("2000")) {
            //消费动态
            return NEWS_XIAOFEI_TEXT;
        }
        if (columnId.equalsIgnoreCase("35489")) {
            return NEWS_XIAOFEI_SHICHANG;
        } else
            //其他栏目按原本的布局走
            return NEWS_ONLY_TEXT;
    }
}
