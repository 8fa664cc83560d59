/*
 * Shows a list of comments followed by one fixed footer row. refreshData replaces the list and
 * addListData appends to it for paging, and both keep the latest CommentBean and redraw every row.
 * The footer is always the last position, so the item count is one more than the number of
 * comments and the view type depends on position alone. Each comment row shows a masked username,
 * the date, the content and a portrait picked from four icons.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.CommentBean;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter {
    /**
     * Latest page received; it is stored but not read anywhere in this adapter.
     */
    private CommentBean data;
    private static final int COMMENT_ITEM = 0;
    private static final int COMMENT_BOTTOM = 1;
    List<CommentBean.ListBean> mList = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;

    public CommentListAdapter(Context conte) {
        this.context = conte;
        mInflater = LayoutInflater.from(conte);
    }

    //刷新数据
    public void refreshData(CommentBean data) {
        this.data = data;
        mList.clear();
        // Clears the list before adding, so a refresh after paging drops the earlier pages.
        mList.addAll(data.list);
        notifyDataSetChanged();
    }

    //添加到数据集合
    public void addListData(CommentBean data) {
        this.data = data;
        mList.addAll(data.list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {

        if (type == COMMENT_BOTTOM) {
            return new CommentDataBottomItem(mInflater.inflate(R.layout.item_layout_comment_bottom, viewGroup, false));
        }
        return new CommentDataItem(mInflater.inflate(R.layout.item_layout_comment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Any position before the footer maps directly to mList index i, because the footer comes
        // after all comments.
        if (getItemViewType(i) == COMMENT_BOTTOM) {
            ((CommentDataBottomItem) viewHolder).updateView(this.context);
        } else {
            ((CommentDataItem) viewHolder).updateView(this.context, mList.get(i));

        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. With an empty list the count is 1 and position 0 is the
        // footer.
        return mList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return COMMENT_BOTTOM;
        }
        return COMMENT_ITEM;
    }

    public class CommentDataItem extends RecyclerView.ViewHolder {
        Context mContext;
        private View root;
        private TextView tvPhone;
        private TextView tvTime;
        private TextView tvContent;
        private ImageView ivPortrait;

        public CommentDataItem(View itemView) {
            super(itemView);
            root = itemView;
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            ivPortrait = itemView.findViewById(R.id.iv_portrait);
        }

        public void updateView(Context context, CommentBean.ListBean data) {
            // Picks the icon from the current clock modulo 4, which gives 0 to 3. The portrait can
            // therefore change whenever the row is bound again, for example after scrolling or a
            // refresh.
            int randomNum =(int) (System.currentTimeMillis() % 4);
            int iconId = R.drawable.icon_my_login_one;
            switch (randomNum){
                case 1:
                    iconId =R.drawable.icon_my_login_two;
                    break;
                case 2:
                    iconId =R.drawable.icon_my_login_three;
                    break;
                case 3:
                    iconId =R.drawable.icon_my_login_four;
                    break;
                default:
                    iconId =R.drawable.icon_my_login_one;
                    break;
            }
            ivPortrait.setImageResource(iconId);
            try {
                // Masks the middle four digits of a run of eleven digits, so "12345678901" becomes
                // "123****8901". Usernames without such a run are shown unchanged.
                tvPhone.setText(data.username.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                tvTime.setText(data.date);
                tvContent.setText(data.content);
            } catch (NullPointerException ne) {

            }
        }
    }

    public class CommentDataBottomItem extends RecyclerView.ViewHolder {
        Context mContext;
        private View root;
        private TextView tvBottomHint;

        public CommentDataBottomItem(View itemView) {
            super(itemView);
            root = itemView;
            tvBottomHint = itemView.findViewById(R.id.tv_hint);
        }

        /**
         * The footer binds no data and is left as it was inflated.
         */
        public void updateView(Context context) {
        }
    }
}
