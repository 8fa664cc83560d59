/*
 * Binds a ConsumeNewData item to a row showing title, date and an image that Fresco loads from its
 * path, and opens the detail screen on tap. Views are looked up once in the constructor, and the
 * context used to start the screen is passed in on each bind.
 */
package com.pelvera.shangwuyb.viewholder.consume;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.data.consume.ConsumeNewBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

public class ConsumeNewViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private TextView itemTitle;
    private TextView itemTime;
    private SimpleDraweeView img;

    public ConsumeNewViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
        itemTitle = itemView.findViewById(R.id.item_title);
        itemTime = itemView.findViewById(R.id.item_time);
        img = itemView.findViewById(R.id.img);
    }


    public void bind(final Context mContext, final ConsumeNewBean.ConsumeNewData consumeNewData) {
        itemTitle.setText(consumeNewData.title);
        itemTime.setText(consumeNewData.publishDate);
        // Setting a new controller on each bind replaces the image request of the item this
        // recycled row showed before.
        img.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse(consumeNewData.imgPath)).build());
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,NewsListDetailActivity.class);
                // The id and a "normal" type travel as Bundle extras under the same keys the other
                // rows put directly on their intents.
                Bundle bundle = new Bundle();
                bundle.putSerializable("id",consumeNewData.id);
                bundle.putSerializable("type","normal");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

}
