/*
 * Shows market data groups in an expandable list. Each group header carries the group's Type text,
 * and its single child is a five-column grid of that group's Items. The list starts empty and is
 * filled only through refresh, which replaces its contents and tells the list to redraw. Tapping a
 * grid cell opens a detail screen. The screen is chosen by the type given to the constructor and,
 * when that type is neither 0 nor 1, by which DataHGJJNameEnum value the group's Type equals. The
 * item's id, title and a source tag go along as extras.
 */
package com.pelvera.shangwuyb.adapter;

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
import com.pelvera.shangwuyb.activity.DataDxMixActivity;
import com.pelvera.shangwuyb.activity.DataHyperbolaActivity;
import com.pelvera.shangwuyb.activity.DataMixActivity;
import com.pelvera.shangwuyb.activity.DataSxMixActivity;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.pelvera.shangwuyb.myenum.DataHGJJNameEnum;
import com.pelvera.shangwuyb.viewholder.CommonViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MarketPriceExpandableListAdapter extends BaseExpandableListAdapter{

    /**
     * Context used to inflate layouts and to start the detail activities from grid taps.
     */
    private Context mContext;
    /**
     * Group data owned by the adapter. It is never replaced, only cleared and refilled by refresh,
     * so the click listeners that read it always see the same list object.
     */
    private List<MarketDataProduceBean> marketDataProduceBeans;
    /**
     * Selects the tap behaviour: 0 opens the price chart screen, 1 opens the production screen,
     * and any other value dispatches on the group's Type. It is also handed to each grid adapter.
     */
    private int type;

    public MarketPriceExpandableListAdapter(Context mContext,int type) {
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
        // Each group has exactly one child row, which holds the grid of every item in the group,
        // so an expanded group shows one row however many items it has.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group object is its Type string, the same text used for the header title.
        return marketDataProduceBeans.get(groupPosition).Type;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child row has no single backing object; getChildView reads the group's Items
        // directly.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions, so they shift when refresh reorders or replaces the groups.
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
        if(convertView==null){
            // The header is inflated once and then reused by the list for other groups, so every
            // view below is set again on each call.
            convertView = View.inflate(mContext, R.layout.ex_data_group, null);
        }
        TextView tvtitle = convertView.findViewById(R.id.tv_marketindex_ex_grouptitle);
        ImageView ivswitch = convertView.findViewById(R.id.iv_marketindex_ex_groupswitch);
        View lineView = convertView.findViewById(R.id.view_line);
        View topLineView = convertView.findViewById(R.id.view_line_top);
        // Raw header title; it may be null, in which case the length check below is skipped.
        String sjname = marketDataProduceBeans.get(groupPosition).Type;
        // Titles longer than nine characters are shortened with an ellipsis
        if(sjname!=null&&sjname.length()>9){
            // Example: a 12-character Type keeps its first 9 characters plus "...", giving a
            // 12-character label; a Type of exactly 9 characters is shown unchanged.
            sjname = sjname.substring(0,9)+"...";
        }
        tvtitle.setText(sjname);
        // Both branches set the arrow and the bottom divider so a reused header never keeps the
        // state of the group it showed before: up arrow with divider when open, down arrow without
        // divider when closed.
        if(isExpanded){
            ivswitch.setImageResource(R.drawable.ic_up);
            lineView.setVisibility(View.VISIBLE);
        }else{
            ivswitch.setImageResource(R.drawable.ic_down);
            lineView.setVisibility(View.GONE);
        }
        // The top divider is shown on every header, open or closed.
        topLineView.setVisibility(View.VISIBLE);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new child row is inflated on every call, so each expansion builds a fresh grid and
        // grid adapter.
        View view = View.inflate(mContext,R.layout.ex_data_child_gv, null);
        RecyclerView gridView = view.findViewById(R.id.gv_marketdata_ex_child);
        // Five cells per row, so 12 items lay out as 5, 5 and 2. Turning off vertical scrolling
        // keeps the grid from scrolling inside the list, so its rows follow the item count.
        gridView.setLayoutManager(new GridLayoutManager(mContext, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ExpandableListAdapter adapter = new ExpandableListAdapter(type);
        gridView.setAdapter(adapter);
        // The grid shows this group's Items; the tap handler below indexes the same list by the
        // tapped position.
        adapter.setNewData(marketDataProduceBeans.get(groupPosition).Items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up at tap time through the captured groupPosition, so it
                // reads whatever group sits at that index after the latest refresh.
                if(type==0){
                    // Price chart screen: gets both ids, the item name as title, a fixed type of 1
                    // and the "price" source tag.
                    Intent intent = new Intent(mContext, DataHyperbolaActivity.class);
                    intent.putExtra("id", marketDataProduceBeans.get(groupPosition).Items.get(position).id);
                    intent.putExtra("id2", marketDataProduceBeans.get(groupPosition).Items.get(position).id2);
                    intent.putExtra("title", marketDataProduceBeans.get(groupPosition).Items.get(position).sjname);
                    intent.putExtra("type", 1);
                    intent.putExtra("typefrom", "price");
                    mContext.startActivity(intent);
                }else if(type==1){
                    // Production screen: only the first id and the title are passed, with the
                    // "produce" source tag.
                    Intent intent = new Intent(mContext, DataMixActivity.class);
                    intent.putExtra("id", marketDataProduceBeans.get(groupPosition).Items.get(position).id);
                    intent.putExtra("title", marketDataProduceBeans.get(groupPosition).Items.get(position).sjname);
                    intent.putExtra("typefrom", "produce");
                    mContext.startActivity(intent);
                }else{
                    // For any other type the target depends on which enum value the group's Type
                    // equals. A Type that matches none of the branches makes the tap do nothing.
                    if (DataHGJJNameEnum.GYSCZZSD.getValue().equals(marketDataProduceBeans.get(groupPosition).Type)) {
                        // GYSCZZSD groups open the two-id screen with type 1, pass the group's
                        // Type as param and use the "produce" tag.
                        Intent intent = new Intent(mContext, DataSxMixActivity.class);
                        intent.putExtra("id", marketDataProduceBeans.get(groupPosition).Items.get(position).id);
                        intent.putExtra("id2", marketDataProduceBeans.get(groupPosition).Items.get(position).id2);
                        intent.putExtra("title", marketDataProduceBeans.get(groupPosition).Items.get(position).sjname);
                        intent.putExtra("type", 1);
                        intent.putExtra("param", marketDataProduceBeans.get(groupPosition).Type);
                        intent.putExtra("typefrom", "produce");
                        mContext.startActivity(intent);
                    }else if (DataHGJJNameEnum.GNSCZZ.getValue().equals(marketDataProduceBeans.get(groupPosition).Type)) {
                        // GNSCZZ, SHXFPLSZEZYSJ, XEYSQYSPLSLZ and QGDZSWJYEJZS groups open the
                        // single-id screen with the group's Type as both type and param and the
                        // "produce" tag.
                        Intent intent = new Intent(mContext, DataDxMixActivity.class);
                        intent.putExtra("id", marketDataProduceBeans.get(groupPosition).Items.get(position).id);
                        intent.putExtra("title", marketDataProduceBeans.get(groupPosition).Items.get(position).sjname);
                        intent.putExtra("type", marketDataProduceBeans.get(groupPosition).Type);
                        intent.putExtra("param", marketDataProduceBeans.get(groupPosition).Type);
                        intent.putExtra("typefrom", "produce");
                        mContext.startActivity(intent);
                    }else if (DataHGJJNameEnum.CZSZ.getValue().equals(marketDataProduceBeans.get(groupPosition).Type)) {
                        Intent intent = new Intent(mContext, DataDxMixActivity.class);
                        intent.putExtra("id", marketDataProduceBeans.get(groupPosition).Items.get(position).id);
                        intent.putExtra("title", marketDataProduceBeans.get(groupPosition).Items.get(position).sjname);
                        intent.putExtra("type", marketDataProduceBeans.get(groupPosition).Type);
                        intent.putExtra("param", marketDataProduceBeans.get(groupPosition).Type);
                        // CZSZ is handled like the other single-id groups except for its
                        // "treasury" source tag.
                        intent.putExtra("typefrom", "treasury");
                        mContext.startActivity(intent);
                    } else if (DataHGJJNameEnum.SHXFPLSZEZYSJ.getValue().equals(marketDataProduceBeans.get(groupPosition).Type)) {
                        Intent intent = new Intent(mContext, DataDxMixActivity.class);
                        intent.putExtra("id", marketDataProduceBeans.get(groupPosition).Items.get(position).id);
                        intent.putExtra("title", marketDataProduceBeans.get(groupPosition).Items.get(position).sjname);
                        intent.putExtra("type", marketDataProduceBeans.get(groupPosition).Type);
                        intent.putExtra("param", marketDataProduceBeans.get(groupPosition).Type);
                        intent.putExtra("typefrom", "produce");
                        mContext.startActivity(intent);
                    }else if (DataHGJJNameEnum.XEYSQYSPLSLZ.getValue().equals(marketDataProduceBeans.get(groupPosition).Type)) {
                        Intent intent = new Intent(mContext, DataDxMixActivity.class);
                        intent.putExtra("id", marketDataProduceBeans.get(groupPosition).Items.get(position).id);
                        intent.putExtra("title", marketDataProduceBeans.get(groupPosition).Items.get(position).sjname);
                        intent.putExtra("type", marketDataProduceBeans.get(groupPosition).Type);
                        intent.putExtra("param", marketDataProduceBeans.get(groupPosition).Type);
                        intent.putExtra("typefrom", "produce");
                        mContext.startActivity(intent);
                    }else if (DataHGJJNameEnum.QGDZSWJYEJZS.getValue().equals(marketDataProduceBeans.get(groupPosition).Type)) {
                        Intent intent = new Intent(mContext, DataDxMixActivity.class);
                        intent.putExtra("id", marketDataProduceBeans.get(groupPosition).Items.get(position).id);
                        intent.putExtra("title", marketDataProduceBeans.get(groupPosition).Items.get(position).sjname);
                        intent.putExtra("type", marketDataProduceBeans.get(groupPosition).Type);
                        intent.putExtra("param", marketDataProduceBeans.get(groupPosition).Type);
                        intent.putExtra("typefrom", "produce");
                        mContext.startActivity(intent);
                    }else if (DataHGJJNameEnum.QGWSLSEJZS.getValue().equals(marketDataProduceBeans.get(groupPosition).Type)) {
                        Intent intent = new Intent(mContext, DataDxMixActivity.class);
                        intent.putExtra("id", marketDataProduceBeans.get(groupPosition).Items.get(position).id);
                        intent.putExtra("title", marketDataProduceBeans.get(groupPosition).Items.get(position).sjname);
                        intent.putExtra("type", marketDataProduceBeans.get(groupPosition).Type);
                        intent.putExtra("param", marketDataProduceBeans.get(groupPosition).Type);
                        intent.putExtra("typefrom", "produce");
                        mContext.startActivity(intent);
                    }else if (DataHGJJNameEnum.GDZCTZ.getValue().equals(marketDataProduceBeans.get(groupPosition).Type)) {
                        // GDZCTZ is handled the same way as GYSCZZSD, including the "produce" tag.
                        Intent intent = new Intent(mContext, DataSxMixActivity.class);
                        intent.putExtra("id", marketDataProduceBeans.get(groupPosition).Items.get(position).id);
                        intent.putExtra("id2", marketDataProduceBeans.get(groupPosition).Items.get(position).id2);
                        intent.putExtra("title", marketDataProduceBeans.get(groupPosition).Items.get(position).sjname);
                        intent.putExtra("type", 1);
                        intent.putExtra("param", marketDataProduceBeans.get(groupPosition).Type);
                        intent.putExtra("typefrom", "produce");
                        mContext.startActivity(intent);
                    }else if (DataHGJJNameEnum.HBGYL.getValue().equals(marketDataProduceBeans.get(groupPosition).Type)) {
                        Intent intent = new Intent(mContext, DataSxMixActivity.class);
                        intent.putExtra("id", marketDataProduceBeans.get(groupPosition).Items.get(position).id);
                        intent.putExtra("id2", marketDataProduceBeans.get(groupPosition).Items.get(position).id2);
                        intent.putExtra("title", marketDataProduceBeans.get(groupPosition).Items.get(position).sjname);
                        intent.putExtra("type", 1);
                        intent.putExtra("param", marketDataProduceBeans.get(groupPosition).Type);
                        // HBGYL matches the GYSCZZSD branch except for its "bank" source tag.
                        intent.putExtra("typefrom", "bank");
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Looks up the tv_name view in a row holder.
     */
    private TextView getTextView(CommonViewHolder helper) {
        TextView tv = helper.getView(R.id.tv_name);
        return tv;
    }

    /**
     * Looks up the iv_pic image view in a row holder.
     */
    private SimpleDraweeView getImageView(CommonViewHolder helper) {
        SimpleDraweeView imageView = helper.getView(R.id.iv_pic);
        return imageView;
    }




    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are selectable; taps on individual cells are handled by the grid adapter's
        // own item listener set in getChildView.
        return true;
    }

    /**
     * Replaces all groups with the given list and notifies the list view so counts and visible
     * rows are queried again. The argument must not be null, since addAll throws on null.
     */
    public void refresh(List<MarketDataProduceBean> marketDataProduceBeans){
        // Clearing and refilling keeps the adapter's own list rather than storing the caller's, so
        // later changes to the caller's list do not reach the adapter.
        this.marketDataProduceBeans.clear();
        this.marketDataProduceBeans.addAll(marketDataProduceBeans);
        notifyDataSetChanged();
    }
}
