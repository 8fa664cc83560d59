/*
 * Shows one flat list: the SubscribeBean's subscribed columns first, at positions 0..n-1, followed
 * by the unsubscribed ones offset by n. onItemMove swaps two subscribed rows while they are
 * dragged, and tapping a subscribed row closes the editor on that column. Tapping an unsubscribed
 * row moves it to the end of the subscribed list. Any swap or addition sets change, which
 * closeSubView sends together with the data in a SubEvent over EventBus.
 */
package com.pelvera.shangwuyb.widget.subscribe;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvera.shangwuyb.data.SubscribeBean;
import com.pelvera.shangwuyb.data.SubscribeItemBean;
import com.pelvera.shangwuyb.event.SubEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 栏目订阅编辑：已订阅栏目在前（点击进入该栏目，长按拖动排序），未订阅栏目在后（点击加入订阅）
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelHolder> {

    private final Context context;
    private final ItemTouchHelper helper;
    private final RecyclerView recyclerView;
    private SubscribeBean data;
    /**
     * Cleared by setSubData and set by any swap or new subscription, so the receiver of
     * closeSubView can tell whether the order or the set of columns changed.
     */
    private boolean change;

    public ChannelAdapter(Context context, ItemTouchHelper helper, RecyclerView recyclerView) {
        this.context = context;
        this.helper = helper;
        this.recyclerView = recyclerView;
    }

    public void setSubData(SubscribeBean data) {
        this.data = data;
        // Null lists are replaced with empty ones, so counting and binding can use them without
        // null checks.
        if (data.getSubColumn() == null) {
            data.setSubColumn(new ArrayList<SubscribeItemBean>());
        }
        if (data.getNoSubColumn() == null) {
            data.setNoSubColumn(new ArrayList<SubscribeItemBean>());
        }
        change = false;
        notifyDataSetChanged();
    }

    /**
     * 关闭订阅页，通知栏目页：pageToGo 为要进入的栏目位置，toGo 为是否进入
     */
    public void closeSubView(int pageToGo, boolean toGo) {
        SubEvent event = new SubEvent(1);
        event.setData(data);
        event.setPageToGo(pageToGo);
        event.setToGo(toGo);
        event.setChange(change);
        EventBus.getDefault().post(event);
    }

    boolean isSubscribed(int position) {
        return data != null && position >= 0 && position < data.getSubColumn().size();
    }

    boolean onItemMove(int from, int to) {
        // A move that would cross into the unsubscribed part is refused, which keeps the two parts
        // apart; false tells the caller that nothing moved.
        if (!isSubscribed(from) || !isSubscribed(to)) {
            return false;
        }
        // Only the two rows trade places, e.g. moving from 2 to 3 swaps those two columns.
        Collections.swap(data.getSubColumn(), from, to);
        change = true;
        notifyItemMoved(from, to);
        return true;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, so its size on screen depends on the density.
        textView.setPadding(24, 12, 24, 12);
        return new ChannelHolder(textView);
    }

    @Override
    public void onBindViewHolder(final ChannelHolder holder, int position) {
        boolean subscribed = isSubscribed(position);
        List<SubscribeItemBean> list = subscribed ? data.getSubColumn() : data.getNoSubColumn();
        // Unsubscribed rows are indexed after the subscribed count, e.g. with 5 subscribed, row 7
        // shows unsubscribed item 2.
        int index = subscribed ? position : position - data.getSubColumn().size();
        holder.name.setText((subscribed ? "" : "+ ") + list.get(index).getName());
        holder.name.setTextColor(subscribed ? Color.BLACK : Color.GRAY);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time because rows shift after adds and moves;
                // NO_POSITION fails isSubscribed and is then skipped.
                int pos = holder.getAdapterPosition();
                if (isSubscribed(pos)) {
                    closeSubView(pos, true);
                } else if (pos != RecyclerView.NO_POSITION) {
                    // With 5 subscribed, tapping row 7 removes unsubscribed item 2 and appends it
                    // as subscribed item 5; a full refresh follows because every later row shifts.
                    data.getSubColumn().add(data.getNoSubColumn().remove(pos - data.getSubColumn().size()));
                    change = true;
                    notifyDataSetChanged();
                }
            }
        });
        holder.name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only subscribed rows start a drag; returning true consumes the long press in
                // both cases.
                if (isSubscribed(holder.getAdapterPosition())) {
                    helper.startDrag(holder);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.getSubColumn().size() + data.getNoSubColumn().size();
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ChannelHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
