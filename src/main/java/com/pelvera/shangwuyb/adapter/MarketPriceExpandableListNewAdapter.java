/*
 * Works like MarketPriceExpandableListAdapter: an expandable list of market data groups, filled
 * through refresh, where each group has one child row holding a five-column, non-scrolling grid of
 * the group's Items. The differences are these. The header shows the full Type without shortening,
 * and each header bind is logged. Grid taps act only when the constructor's type is 0 or 1; any
 * other type starts nothing.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.DataHyperbolaActivity;
import com.pelvera.shangwuyb.activity.DataMixActivity;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.pelvera.shangwuyb.viewholder.CommonViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MarketPriceExpandableListNewAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<MarketDataProduceBean> marketDataProduceBeans;
    /**
     * A value of 0 sends taps to the price chart screen and 1 to the production screen; other
     * values leave taps without effect. The value is also handed to each grid adapter.
     */
    private int type;

    public MarketPriceExpandableListNewAdapter(Context mContext, int type) {
        this.mContext = mContext;
        marketDataProduceBeans = new ArrayList<>();
        this.type = type;
    }

    @Override
    public int getGroupCount() {
        return marketDataProduceBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group: the grid containing all of its items.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return marketDataProduceBeans.get(groupPosition).Type;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No per-child object; getChildView reads the group's Items directly.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The header view is reused for other groups, so the title, arrow and dividers are all
            // set again on every call.
            convertView = View.inflate(mContext, R.layout.ex_data_group, null);
        }
        TextView tvtitle = convertView.findViewById(R.id.tv_marketindex_ex_grouptitle);
        ImageView ivswitch = convertView.findViewById(R.id.iv_marketindex_ex_groupswitch);
        View lineView = convertView.findViewById(R.id.view_line);
        View topLineView = convertView.findViewById(R.id.view_line_top);
        // Logs each header bind under the "devtag" tag with its group position.
        Log.d("devtag", "start getGroupView groupPosition = " + groupPosition);
        // The full Type is shown; long titles are not cut to nine characters here.
        tvtitle.setText(marketDataProduceBeans.get(groupPosition).Type);
        // Setting both the arrow and the divider in each branch clears whatever state a reused
        // header had.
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
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = View.inflate(mContext, R.layout.ex_data_child_gv, null);
        RecyclerView gridView = view.findViewById(R.id.gv_marketdata_ex_child);
        // Five columns with vertical scrolling turned off so the grid sits inside the list; for
        // example, 7 items take two rows of 5 and 2.
        gridView.setLayoutManager(new GridLayoutManager(mContext, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ExpandableListAdapter adapter = new ExpandableListAdapter(type);
        gridView.setAdapter(adapter);
        adapter.setNewData(marketDataProduceBeans.get(groupPosition).Items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item data is looked up at tap time by the captured group position and the tapped
                // cell position.
                if (type == 0) {
                    Intent intent = new Intent(mContext, DataHyperbolaActivity.class);
                    intent.putExtra("id", marketDataProduceBeans.get(groupPosition).Items.get(position).id);
                    intent.putExtra("id2", marketDataProduceBeans.get(groupPosition).Items.get(position).id2);
                    intent.putExtra("title", marketDataProduceBeans.get(groupPosition).Items.get(position).sjname);
                    intent.putExtra("type", 1);
                    intent.putExtra("typefrom", "price");
                    mContext.startActivity(intent);
                } else if (type == 1) {
                    Intent intent = new Intent(mContext, DataMixActivity.class);
                    intent.putExtra("id", marketDataProduceBeans.get(groupPosition).Items.get(position).id);
                    intent.putExtra("title", marketDataProduceBeans.get(groupPosition).Items.get(position).sjname);
                    intent.putExtra("typefrom", "produce");
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }

    private TextView getTextView(CommonViewHolder helper) {
        TextView tv = helper.getView(R.id.tv_name);
        return tv;
    }

    private SimpleDraweeView getImageView(CommonViewHolder helper) {
        SimpleDraweeView imageView = helper.getView(R.id.iv_pic);
        return imageView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Copies the given groups into the adapter's own list and redraws; a null argument throws from
     * addAll.
     */
    public void refresh(List<MarketDataProduceBean> marketDataProduceBeans) {
        this.marketDataProduceBeans.clear();
        this.marketDataProduceBeans.addAll(marketDataProduceBeans);
        notifyDataSetChanged();
    }
}
