/*
 * Lists daily-dynamic categories in an ExpandableListView. Each group is one bean titled by its
 * Type, and each group has exactly one child: a four-column grid of that bean's items. refresh
 * copies a new list of beans into the adapter's own list and redraws. getGroupView sets the title,
 * arrow and divider lines from the expanded state and the group position. getChildView builds the
 * grid with an inline CommonAdapter that shows icon and name, and a tap opens
 * DynamicDailyDetailActivity with the tapped item's id and name.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.DynamicDailyDetailActivity;
import com.pelvera.shangwuyb.data.DynamicDailyDataBean;
import com.pelvera.shangwuyb.viewholder.CommonViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class DynamicDailyExpandableListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Owned list; refresh clears and refills it instead of keeping the caller's list.
     */
    private List<DynamicDailyDataBean> dynamicDailyDataBeans;

    public DynamicDailyExpandableListAdapter(Context context) {
        mContext = context;
        dynamicDailyDataBeans = new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return dynamicDailyDataBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group, because the whole grid of items is that single child, so
        // childPosition is 0 in every call.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's Type, the same text that getGroupView shows as the title.
        return dynamicDailyDataBeans.get(groupPosition).Type;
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled group views are reused, and every view below is set in both branches on each
        // call, so a reused header never keeps another group's arrow or lines.
        if (view == null) {
            view = View.inflate(mContext, R.layout.ex_daily_group, null);
        }

        TextView tvtitle = view.findViewById(R.id.tv_marketindex_ex_grouptitle);
        ImageView ivswitch = view.findViewById(R.id.iv_marketindex_ex_groupswitch);
        View lineView = view.findViewById(R.id.view_line);
        View topLineView = view.findViewById(R.id.view_line_top);

        tvtitle.setText(dynamicDailyDataBeans.get(groupPosition).Type);
        // Expanded groups show the up arrow and the line under the header; collapsed groups show
        // the down arrow and no line.
        if (isExpanded) {
            ivswitch.setImageResource(R.drawable.ic_up);
            lineView.setVisibility(View.VISIBLE);
        } else {
            ivswitch.setImageResource(R.drawable.ic_down);
            lineView.setVisibility(View.GONE);
        }
        // The top divider is hidden only above the first group, so the list does not start with a
        // line.
        if (groupPosition == 0) {
            topLineView.setVisibility(View.GONE);
        } else {
            topLineView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new child view and grid adapter are built on every call, since convertView is not
        // used.
        View view = View.inflate(mContext, R.layout.ex_daily_child_gv, null);
        GridView gridView = view.findViewById(R.id.gv_marketdata_ex_child);
        gridView.setNumColumns(4);
        gridView.setAdapter(new CommonAdapter<DynamicDailyDataBean.Item>(mContext, dynamicDailyDataBeans.get(groupPosition).Items, R.layout.item_market_daily) {
           @Override
            public void convert(CommonViewHolder helper, DynamicDailyDataBean.Item item) {
               TextView textView = getTextView(helper);
               SimpleDraweeView iv = getImageView(helper);
               textView.setText(item.name);
               if (!TextUtils.isEmpty(item.img)) {
                   // The image address is the user_url string resource, then the daily icon
                   // folder, then the item's img value; an item with a null or empty img gets no
                   // image request.
                   iv.setImageURI(mContext.getString(R.string.user_url) + "/cif/res/image/icon_daily/"+ Uri.parse(item.img));
               }
           }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, DynamicDailyDetailActivity.class);
                // The grid position indexes the same Items list the grid adapter was built from,
                // so the extras match the tapped cell. groupPosition is final so this listener can
                // capture it.
                intent.putExtra("dynamicdailyid", dynamicDailyDataBeans.get(groupPosition).Items.get(position).getId());
                intent.putExtra("dynamicdailyname", dynamicDailyDataBeans.get(groupPosition).Items.get(position).getName());
                mContext.startActivity(intent);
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
     * Copies the given beans into the owned list, so later changes to the caller's list show only
     * after another refresh. A null argument throws in addAll.
     */
    public void refresh(List<DynamicDailyDataBean> dynamicDailyDataBeans) {
        this.dynamicDailyDataBeans.clear();
        this.dynamicDailyDataBeans.addAll(dynamicDailyDataBeans);
        notifyDataSetChanged();
    }
}
