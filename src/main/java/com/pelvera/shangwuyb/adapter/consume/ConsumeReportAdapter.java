/*
 * Shows report entries from a ReportBaseBean in a RecyclerView, with every row using the same
 * single-picture layout and holder. refreshData replaces the rows with data.list and addListData
 * appends them, each followed by a full redraw. At bind time each element is cast to
 * ReportBaseBean.ReportListBean.
 */
package com.pelvera.shangwuyb.adapter.consume;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.constant.Constants;
import com.pelvera.shangwuyb.data.ReportBaseBean;
import com.pelvera.shangwuyb.viewholder.report.ItemReportSinglePicViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ConsumeReportAdapter
        extends RecyclerView.Adapter
        implements Constants {

    /**
     * Raw list; it holds whatever data.list contains, and elements are cast only when bound.
     */
    List mList;

    private Context mContext;

    {
        mList = new ArrayList<>();
    }

    public ConsumeReportAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * data and data.list must be non-null, since addAll throws NullPointerException on a null
     * collection.
     */
    public void refreshData(ReportBaseBean data) {
        mList.clear();
        mList.addAll(data.list);
        notifyDataSetChanged();
    }

    public void addListData(ReportBaseBean data) {
        mList.addAll(data.list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
            int i) {
        // The view type argument is ignored, so every row gets the same holder type.
        return new ItemReportSinglePicViewHolder(mContext,
                LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_report_single_img_item1, viewGroup,
                                false));
    }


    /**
     * The cast expects every element of mList to be a ReportListBean; any other type throws
     * ClassCastException here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
            int position) {
        if (mList != null) {
            ((ItemReportSinglePicViewHolder) holder).updateView(
                    (ReportBaseBean.ReportListBean) mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
