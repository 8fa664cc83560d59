/*
 * Binds one report list entry to a row with a large image, title, summary, publish date and
 * download count, and makes the whole row open the detail screen for that entry. The constructor
 * fills the bound view fields and keeps the context used later to start the activity. updateView
 * is called each time the row is reused.
 */
package com.pelvera.shangwuyb.viewholder.report;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.data.ReportBaseBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class ItemReportBigPicViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_download_num)
    TextView tvDownloadNum;

    Context mContext;
    private View root;

    public ItemReportBigPicViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        root = itemView;
        // Fills the @BindView fields from itemView. updateView dereferences them, so this must run
        // before any bind.
        ButterKnife.bind(this, itemView);
    }

    public void updateView(final ReportBaseBean.ReportListBean data) {
        tvTitle.setText(data.title);
        tvContent.setText(data.summary);
        tvTime.setText(data.publishDate);
        tvDownloadNum.setText(data.downCount);
        simpleDraweeView.setImageURI(data.imgPath);

        // The listener is replaced on every updateView and captures the final data, so a recycled
        // row opens the entry it was last bound to.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, NewsListDetailActivity.class);
                // The detail screen gets the entry id under "id" and the fixed type
                // "REPORT_DETAIL". The single-picture holder sends the same pair.
                intent.putExtra("id", data.id);
                intent.putExtra("type", "REPORT_DETAIL");
                mContext.startActivity(intent);
            }
        });
    }
}
