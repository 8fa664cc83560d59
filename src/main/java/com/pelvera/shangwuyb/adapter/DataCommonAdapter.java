/*
 * Drives an expandable list in which each group is one category bean whose Type string is the
 * header, and each group has a single child row holding a grid of that category's Items. Each
 * child grid gets its own DataCommonIconAdapter fed from the same list that the click handler
 * reads later. Tapping a grid cell opens one of two screens. Items whose type is "article" go to
 * the news detail screen, and all others go to the data details screen, with the item's fields
 * passed as extras. The list starts empty and is filled only by refresh, which replaces the
 * contents and redraws.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.DataCommonDetailsActivity;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.data.DataCommonTitleAndIconListBean;
import com.pelvera.shangwuyb.viewholder.CommonViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class DataCommonAdapter extends BaseExpandableListAdapter {

    /**
     * Sent as the "type" extra to the news detail screen, so that screen can tell the article was
     * opened from this list.
     */
    public static final String DATA_TYPE = "DATA_COMMON";
    private List<DataCommonTitleAndIconListBean> dataCommonList;
    private Context mContext;
    /**
     * Never read here except to pass it to each DataCommonIconAdapter built for a child grid.
     */
    private int type;

    /**
     * Compared with each tapped item's type. Any other value, including null, takes the data
     * details branch, because equals on a constant never matches null.
     */
    public final String TYPE_ARTICLE = "article";
    public final String TYPE_DATA = "data";

    public DataCommonAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.dataCommonList = new ArrayList<>();
        this.type = type;
    }


    @Override
    public int getGroupCount() {
        return dataCommonList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group, because the whole Items list is drawn as one grid instead of
        // one row per item.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the category title string rather than the bean itself.
        return dataCommonList.get(groupPosition).Type;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled header row is reused when available, so every view below must be reset on
        // each call.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ex_data_group, null);
        }
        TextView tvtitle = convertView.findViewById(R.id.tv_marketindex_ex_grouptitle);
        ImageView ivswitch = convertView.findViewById(R.id.iv_marketindex_ex_groupswitch);
        View lineView = convertView.findViewById(R.id.view_line);
        View topLineView = convertView.findViewById(R.id.view_line_top);

        String sjname = dataCommonList.get(groupPosition).Type;
        // Long titles are cut to 18 characters. A 25-character title shows its first 18 characters
        // plus "...", which is 21 characters in all. A null title passes through unchanged.
        if (sjname != null && sjname.length() > 18)
            sjname = sjname.substring(0, 18) + "...";
        tvtitle.setText(sjname);

        // The arrow and the bottom divider follow the expansion state. The divider is shown only
        // while the group is open, which separates the header from its grid.
        if (isExpanded) {
            ivswitch.setImageResource(R.drawable.ic_up);
            lineView.setVisibility(View.VISIBLE);
        } else {
            ivswitch.setImageResource(R.drawable.ic_down);
            lineView.setVisibility(View.GONE);
        }
        topLineView.setVisibility(View.VISIBLE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new view, layout manager and icon adapter are built each
        // time the child row is drawn.
        View view = View.inflate(mContext, R.layout.ex_data_child_gv, null);
        RecyclerView gridView = view.findViewById(R.id.gv_marketdata_ex_child);
        // The grid has five columns, so twelve items lay out as three rows. Vertical scrolling is
        // turned off so the grid does not scroll separately inside the list.
        gridView.setLayoutManager(new GridLayoutManager(mContext, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        DataCommonIconAdapter adapter = new DataCommonIconAdapter(type);
        gridView.setAdapter(adapter);
        // The click handler below indexes this same Items list by groupPosition and position, so
        // the grid contents and the data list must stay in step.
        adapter.setNewData(dataCommonList.get(groupPosition).Items);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This local variable hides the int type field. It is the tapped item's string
                // type, which decides the target screen.
                String type = dataCommonList.get(groupPosition).Items.get(position).type;
                if (TYPE_ARTICLE.equals(type)) {
                    Intent intent = new Intent(mContext, NewsListDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // In this branch, id, the DATA_TYPE marker and showDownload are packed into a
                    // Bundle as serializable values. The other branch uses plain putExtra calls.
                    bundle.putSerializable("id", dataCommonList.get(groupPosition).Items.get(position).id);
                    String showDownload = dataCommonList.get(groupPosition).Items.get(position).showDownload;
                    bundle.putSerializable("type",DATA_TYPE);
                    bundle.putSerializable("showDownload",showDownload);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, DataCommonDetailsActivity.class);
                    intent.putExtra("id", dataCommonList.get(groupPosition).Items.get(position).id);
                    intent.putExtra("sjname", dataCommonList.get(groupPosition).Items.get(position).sjname);
                    intent.putExtra("colNum", dataCommonList.get(groupPosition).Items.get(position).colNum);
                    intent.putExtra("isImg", dataCommonList.get(groupPosition).Items.get(position).isImg);
                    intent.putExtra("searchNum", dataCommonList.get(groupPosition).Items.get(position).searchNum);
                    mContext.startActivity(intent);
                }

            }
        });

        return view;
    }

    private TextView getTextView(CommonViewHolder helper) {
        return helper.getView(R.id.tv_name);
    }

    private SimpleDraweeView getImageView(CommonViewHolder helper) {
        return helper.getView(R.id.iv_pic);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not shown until refresh is called again. A null argument makes addAll throw.
     */
    public void refresh(List<DataCommonTitleAndIconListBean> dataCommonList) {
        this.dataCommonList.clear();
        this.dataCommonList.addAll(dataCommonList);
        notifyDataSetChanged();
    }


}
