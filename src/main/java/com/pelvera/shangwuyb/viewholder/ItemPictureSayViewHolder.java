/*
 * Shows one picture-story entry (图片说) as a row with a picture, a title and a publish date. Tapping
 * the row opens the news detail screen for that entry. The child views are looked up once in the
 * constructor. updateView rebinds them for each item, replacing the Fresco controller and the
 * click listener, so a recycled row keeps nothing from its previous item.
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
import com.pelvera.shangwuyb.data.PictureSayBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 图片说
 */
public class ItemPictureSayViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView item_img;

    private TextView title;

    private TextView time;

    private View root;

    Context mContext;

    PictureSayBean.PictureSayItem data;

    public ItemPictureSayViewHolder(View itemView) {
        super(itemView);
         root = itemView;
        item_img = itemView.findViewById(R.id.img);
        title = itemView.findViewById(R.id.item_title);
        time = itemView.findViewById(R.id.item_time);

    }

    public void updateView(final Context context, final PictureSayBean.PictureSayItem data) {
        this.data=data;
        this.mContext = context;
        // The picture is loaded through a fresh Fresco controller built from the item's image
        // path.
        item_img.setController(Fresco.newDraweeControllerBuilder()                .setUri(Uri.parse(data.getImgPath()))                .build());
        title.setText(data.getTitle());
        time.setText(data.getPublishDate());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext , NewsListDetailActivity.class);
                Bundle bundle=new Bundle();
                // The item's id and the type "normal" are passed through a Bundle, the same keys
                // the other news rows use.
                bundle.putSerializable("id",data.getId());
                bundle.putSerializable("type","normal");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
