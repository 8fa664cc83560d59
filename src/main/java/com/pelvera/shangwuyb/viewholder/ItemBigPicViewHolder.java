/*
 * Shows one topic entry as a list row with a large picture, the topic name and its creation date,
 * and opens the detail screen for that topic when tapped. The constructor finds the child views
 * once, and updateView rebinds them each time the row is used for an entry. Each call sets a new
 * image controller and a new click listener, so nothing from the row's previous entry remains.
 */
package com.pelvera.shangwuyb.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.data.MarketHomeBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 专题
 */
public class ItemBigPicViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView item_img;

    private TextView title;

    private TextView time;

    private View root;

    Context mContext;

    MarketHomeBean.HomeNews data;

    public ItemBigPicViewHolder(View itemView) {
        super(itemView);
        root = itemView;
        item_img = itemView.findViewById(R.id.img);
        title = itemView.findViewById(R.id.item_title);
        time = itemView.findViewById(R.id.item_time);

    }

    public void updateView(final Context context, final MarketHomeBean.HomeNews data) {
        this.data=data;
        this.mContext = context;
        item_img.setController(Fresco.newDraweeControllerBuilder()                .setUri(Uri.parse(data.getImgPath()))                .build());
        // Unlike the news rows, a topic row shows the topic name and creation date instead of the
        // title and publish date.
        title.setText(data.getTopicName());
        time.setText(data.getCreateDate());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext , NewsListDetailActivity.class);
                Bundle bundle=new Bundle();
               // The topic id, not the article id, is sent. The type is "zhuanti" rather than the
               // "normal" that the plain news rows send.
               bundle.putSerializable("id",data.getTopicId());
               bundle.putSerializable("type","zhuanti");
               intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });

    }

}
