/*
 * Shows one news entry as a list row with a large picture, a title and a publish date, and opens
 * the news detail screen when the row is tapped. The constructor looks up the child views once.
 * updateView is then called for each entry shown, and it may run again on the same holder when the
 * row is reused for another entry.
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

public class ItemBigPicFaBuViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView item_img;

    private TextView title;

    private TextView time;

    private View root;

    Context mContext;

    MarketHomeBean.HomeNews data;

    public ItemBigPicFaBuViewHolder(View itemView) {
        super(itemView);
         root = itemView;
        item_img = itemView.findViewById(R.id.img);
        title = itemView.findViewById(R.id.item_title);
        time = itemView.findViewById(R.id.item_time);

    }

    public void updateView(final Context context, final MarketHomeBean.HomeNews data) {
        this.data=data;
        this.mContext = context;
        // Fresco loads the picture asynchronously from the entry's image path. Building a new
        // controller on every call replaces whatever picture the reused row was showing.
        item_img.setController(Fresco.newDraweeControllerBuilder()                .setUri(Uri.parse(data.getImgPath()))                .build());
        title.setText(data.getTitle());
        time.setText(data.getPublishDate());
        // Each call replaces the previous click listener, so a reused row never opens the entry it
        // showed before.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext , NewsListDetailActivity.class);
                Bundle bundle=new Bundle();
                // The detail screen receives the entry's id under "id" and "normal" under "type".
                // Inside the listener, data is the final parameter, which shadows the field.
                bundle.putSerializable("id",data.getId());
                bundle.putSerializable("type","normal");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }

}
