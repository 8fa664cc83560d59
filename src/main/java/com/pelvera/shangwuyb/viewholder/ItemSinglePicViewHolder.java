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
 * Row with one picture from getPicturePath, plus title and publish date. A tap opens the article
 * by content id.
 */
public class ItemSinglePicViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView item_img;

    private TextView title;

    private TextView time;

    private View root;

    Context mContext;

    MarketHomeBean.HomeNews data;

    public ItemSinglePicViewHolder(View itemView) {
        super(itemView);
        root = itemView;
        item_img = itemView.findViewById(R.id.img);
        title = itemView.findViewById(R.id.item_title);
        time = itemView.findViewById(R.id.item_time);

    }

    /**
     * Called on each reuse. Replacing the listener keeps taps tied to the item bound now.
     */
    public void updateView(final Context context, final MarketHomeBean.HomeNews data) {
        this.data=data;
        this.mContext = context;
        // The image field is getPicturePath, unlike the getImgPath or getImg used by the
        // big-picture rows.
        item_img.setController(Fresco.newDraweeControllerBuilder()                .setUri(Uri.parse(data.getPicturePath()))                .build());
        title.setText(data.getTitle());
        time.setText(data.getPublishDate());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext , NewsListDetailActivity.class);
                Bundle bundle=new Bundle();
                // The content id is sent with type "normal".
                bundle.putSerializable("id",data.getContentId());
                bundle.putSerializable("type","normal");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }

}
