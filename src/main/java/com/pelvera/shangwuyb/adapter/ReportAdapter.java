/*
 * Lists report news for one report type fixed at construction. The home type holds
 * ReportHomeNewsBean items shown with the single-image holder, and every other type holds
 * ReportListBean items shown with the big-image holder. The view type depends only on the report
 * type, so all rows share one layout, and the list must contain only the bean class that layout
 * casts to.
 */
package com.pelvera.shangwuyb.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.constant.Constants;
import com.pelvera.shangwuyb.data.ReportBaseBean;
import com.pelvera.shangwuyb.viewholder.report.ItemReportBigPicViewHolder;
import com.pelvera.shangwuyb.viewholder.report.ItemReportSinglePicViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter implements Constants {

    private Context mContext;
    /**
     * Untyped because it holds either bean class; refreshData and addListData pick their source
     * list by the same report-type test as getItemViewType, which keeps the casts in
     * onBindViewHolder matching.
     */
    List mList = new ArrayList<>();
    private String mReportType;

    /**
     * The nodeId argument becomes the report type; it must be non-null, since the methods call
     * equalsIgnoreCase or switch on it.
     */
    public ReportAdapter(Context mContext, String nodeId) {
        this.mReportType = nodeId;
        this.mContext = mContext;
    }

    public void refreshData(ReportBaseBean data) {
        mList.clear();
        // The comparison ignores case, so any casing of the home type picks the reportNews list.
        if (mReportType.equalsIgnoreCase("report_home")) {
            mList.addAll(data.reportNews);

        } else {
            mList.addAll(data.list);
        }
        notifyDataSetChanged();
    }

    public void addListData(ReportBaseBean data) {
        List temp;
        if (mReportType.equalsIgnoreCase("report_home")) {
            temp = data.reportNews;

        } else {
            temp = data.list;
        }
        // The chosen list must be non-null; its items go after the existing ones and the whole
        // list is redrawn.
        int tempSize = temp.size();
        for (int i = 0; i < tempSize; i++) {
            mList.add(temp.get(i));
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        if (viewType == NEWS_SINGLE_IMG) {
            return new ItemReportSinglePicViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.layout_report_single_img_item, viewGroup, false));
        } else if (viewType == NEWS_BIG_IMG) {
            return new ItemReportBigPicViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.layout_report_item_big_image, viewGroup, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast matches the bean class loaded for this report type; an item of the other class
        // would throw ClassCastException.
        if (getItemViewType(position) == NEWS_SINGLE_IMG) {
            if (mList != null) {
                ((ItemReportSinglePicViewHolder) holder).updateView((ReportBaseBean.ReportHomeNewsBean) mList.get(position));
            }
        } else if (getItemViewType(position) == NEWS_BIG_IMG) {
            if (mList != null) {
                ((ItemReportBigPicViewHolder) holder).updateView((ReportBaseBean.ReportListBean) mList.get(position));
            }
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The home type resolves to view type 0, bound from ReportHomeNewsBean. Every other report
        // type, listed or not, resolves to view type 1, the big-picture layout bound from ReportListBean.
        if (mReportType.equalsIgnoreCase("report_home")) {
            return NEWS_SINGLE_IMG;
        }
        switch (mReportType) {
            case "35141":
            case "35142":
            case "35143":
            case "35144":
            case "35145":
            case "35146":
            case "35147":
            default:
                return NEWS_BIG_IMG;
        }
    }


}
