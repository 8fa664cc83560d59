/*
 * Shows one news entry as a text-only row with a title and a publish date. Tapping the row opens
 * the news detail screen for it. The constructor finds the two text views, and updateView fills
 * them and replaces the click listener each time the row is bound.
 */
package com.pelvera.shangwuyb.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.data.MarketHomeBean;

public class ItemNoPicViewHolder extends RecyclerView.ViewHolder {

    private TextView title;
    private TextView time;
    private View root;
    Context mContext;
    MarketHomeBean.HomeNews data;


    public ItemNoPicViewHolder(View itemView) {
        super(itemView);
        root = itemView;
        title = itemView.findViewById(R.id.item_title);
        time = itemView.findViewById(R.id.item_time);

    }

    public void updateView(final Context context, final MarketHomeBean.HomeNews data) {
        this.data = data;
        this.mContext = context;
        title.setText(data.getTitle());
        time.setText(data.getPublishDate());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsListDetailActivity.class);
                Bundle bundle = new Bundle();
                // The entry is identified by its content id, and the type is fixed to "normal".
                bundle.putSerializable("id", data.getContentId());
                bundle.putSerializable("type", "normal");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
