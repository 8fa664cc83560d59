/*
 * Shows one report row with a single image, title and date, filled from either of two bean types,
 * and each opens the same detail screen on tap. The overload taking a ReportHomeNewsBean reads
 * picturePath and contentId and shows the download count. The overload taking a ReportListBean
 * reads imgPath and id and hides the count. Taps are handled on the bound root layout, not on
 * itemView.
 */
package com.pelvera.shangwuyb.viewholder.report;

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
import com.pelvera.shangwuyb.data.ReportBaseBean;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

public class ItemReportSinglePicViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img)
    SimpleDraweeView img;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_download_num)
    TextView tvDownloadNum;
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;

    private Context mContext;

    public ItemReportSinglePicViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        mContext = context;
        // Fills the @BindView fields, which both updateView overloads dereference.
        ButterKnife.bind(this, itemView);
    }

    public void updateView(final ReportBaseBean.ReportHomeNewsBean data) {
        // Each call builds a new Fresco controller and sets it on the drawee, replacing the one
        // from the previous binding of this recycled row.
        img.setController(
                Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(data.picturePath))
                        .build());
        tvTitle.setText(data.title);
        tvTime.setText(data.publishDate);
        tvDownloadNum.setText(data.downCount);
        // The listener is reset on every bind and captures the final data, so the tap always opens
        // the entry last shown.
        llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, NewsListDetailActivity.class);
                // Home-news beans identify the entry by contentId, while list beans use id. Both
                // are sent under the same "id" key.
                intent.putExtra("id", data.contentId);
                intent.putExtra("type", "REPORT_DETAIL");
                mContext.startActivity(intent);
            }
        });
    }

    public void updateView(final ReportBaseBean.ReportListBean data) {
        img.setController(
                Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(data.imgPath))
                        .build());
        tvTitle.setText(data.title);
        tvTime.setText(data.publishDate);
        // List beans show no download count. GONE also frees the space the count took in the row.
        tvDownloadNum.setVisibility(View.GONE);
        llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, NewsListDetailActivity.class);
                intent.putExtra("id", data.id);
                intent.putExtra("type", "REPORT_DETAIL");
                mContext.startActivity(intent);
            }
        });
    }
}
