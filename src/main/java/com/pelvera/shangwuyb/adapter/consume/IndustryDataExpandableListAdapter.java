/*
 * Feeds an ExpandableListView with one group per MarketDataProduceBean, whose header shows the
 * bean's Type and an up or down arrow. Each group has exactly one child row: a five-column grid
 * that does not scroll vertically and lists all of that bean's Items. Tapping a grid cell starts
 * DataMixActivity with the item's id and sjname and a typefrom value of "produce". refresh swaps
 * in a new group list and redraws.
 */
package com.pelvera.shangwuyb.adapter.consume;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.DataMixActivity;
import com.pelvera.shangwuyb.adapter.ExpandableListAdapter;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.pelvera.shangwuyb.viewholder.CommonViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组的ListView的适配器
 */
public class IndustryDataExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Passed to every child grid's ExpandableListAdapter; it stays 1 because nothing in this class
     * changes it.
     */
    int type=1;
    private List<MarketDataProduceBean> marketDataProduceBeans;

    public IndustryDataExpandableListAdapter(Context context) {
        mContext = context;
        marketDataProduceBeans=new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return marketDataProduceBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports a single child whatever its item count, because the whole item set
        // sits inside one grid.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is the bean's Type label, the same text shown in the header.
        return marketDataProduceBeans.get(groupPosition).Type;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No single item stands for the child row, so this returns null.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are their positions; child ids are likewise positions within the group.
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View contentView = convertView;
        // Reuses convertView when given and inflates only when it is null.
        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.ex_data_group, null);
        }
        TextView tvtitle = contentView.findViewById(R.id.tv_marketindex_ex_grouptitle);
        ImageView ivswitch = contentView.findViewById(R.id.iv_marketindex_ex_groupswitch);
        View bottomLineView = contentView.findViewById(R.id.view_line);
        View topLineView = contentView.findViewById(R.id.view_line_top);
        tvtitle.setText(marketDataProduceBeans.get(groupPosition).Type);
        // An expanded group shows the up arrow and its bottom divider, and a collapsed one shows
        // the down arrow with the divider gone.
        if (isExpanded) {
            ivswitch.setImageResource(R.drawable.ic_up);
            bottomLineView.setVisibility(View.VISIBLE);
        } else {
            ivswitch.setImageResource(R.drawable.ic_down);
            bottomLineView.setVisibility(View.GONE);
        }
        // Only the first header hides its top divider, so no line is drawn above the first group.
        if (groupPosition == 0) {
            topLineView.setVisibility(View.GONE);
        } else {
            topLineView.setVisibility(View.VISIBLE);
        }
        return contentView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // convertView is not reused here, so each call inflates a fresh child and builds a new
        // grid and adapter.
        View view = View.inflate(mContext, R.layout.ex_data_child_gv, null);
        RecyclerView gridView = view.findViewById(R.id.gv_marketdata_ex_child);
        // Turning off vertical scrolling stops the grid from scrolling on its own, so vertical
        // gestures stay with the enclosing list.
        GridLayoutManager layoutManager=new GridLayoutManager(mContext,5){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        gridView.setLayoutManager(layoutManager);

        ExpandableListAdapter adapter=new ExpandableListAdapter(type);
        gridView.setAdapter(adapter);
        // Fills the grid with the group's Items after the adapter is attached.
        adapter.setNewData(marketDataProduceBeans.get(groupPosition).Items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // groupPosition is captured from the enclosing call and position indexes that
                // group's Items; for example, tapping cell 3 in group 2 sends the id and sjname of
                // Items.get(3) of bean 2.
                Intent intent=new Intent(mContext, DataMixActivity.class);
                intent.putExtra("id",marketDataProduceBeans.get(groupPosition).Items.get(position).id);
                intent.putExtra("title",marketDataProduceBeans.get(groupPosition).Items.get(position).sjname);
                intent.putExtra("typefrom","produce");
                mContext.startActivity(intent);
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


    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not reach it; a null argument throws on addAll.
     */
    public void refresh(List<MarketDataProduceBean> marketDataProduceBeans){
        this.marketDataProduceBeans.clear();
        this.marketDataProduceBeans.addAll(marketDataProduceBeans);
        notifyDataSetChanged();
    }
}
