/*
 * Shows one recommended-reading article below an article's detail as a row with a picture, a title
 * and a date. It hides the divider under the last row of the list. Unlike the other rows, this
 * holder takes its Context in the constructor and binds its views with ButterKnife. updateView
 * takes the whole list and a position, so it can tell whether the row is last. Tapping a row opens
 * the detail screen for that article.
 */
package com.pelvera.shangwuyb.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

//推荐阅读item
public class ItemRecommendViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    @BindView(R.id.img)
    SimpleDraweeView img;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.divider)
    View divider;

    public  ItemRecommendViewHolder(Context context,@NonNull View itemView) {
        super(itemView);
        mContext=context;
        ButterKnife.bind(this,itemView);
    }
    public void updateView(List<NewsListDeatilBean.CommendListBean> list, int position) {
        final NewsListDeatilBean.CommendListBean data = list.get(position);
        // For example, with three items, position 2 gets no divider while positions 0 and 1 get
        // one. The else branch is needed because a reused row may have hidden its divider while it
        // was last.
        if(position==list.size()-1){
            divider.setVisibility(View.GONE);
        }else{
            divider.setVisibility(View.VISIBLE);
        }
        img.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse(data.getImgPath())).build());
        tvTitle.setText(data.getTitle());
        tvTime.setText(data.getPublishDate());

        llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras go straight onto the Intent under the same "id" and "type" keys that
                // the other rows put in a Bundle.
                Intent intent = new Intent();
                intent.setClass(mContext,NewsListDetailActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("type","normal");
                mContext.startActivity(intent);
            }
        });
    }

}
