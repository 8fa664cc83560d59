/*
 * Pages through report list data of one report type fixed at construction, fetched through
 * ReportSource. The page counter and the last loaded ReportBaseBean are kept between calls. Each
 * successful load moves page forward by one; page 1 refreshes the whole list, and any later page
 * is appended with addListData. The owner calls setPage to choose the page before loading.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.app.BaseApplication;
import com.pelvera.shangwuyb.contract.ReportListContract;
import com.pelvera.shangwuyb.data.ReportBaseBean;
import com.pelvera.shangwuyb.model.ReportSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.PhoneUtil;
import com.pelvera.shangwuyb.util.ToastUtil;

public class RePortListPresenter implements ReportListContract.Presenter{

    private ReportListContract.View mView;
    private Context mContext;
    private ReportSource source;
    private String mReportType;
    /**
     * Defaults to 0 until setPage is called; the first-page checks below compare against 1.
     */
    int page;
    ReportBaseBean listData;

    public RePortListPresenter(Context ctx, String reportType, ReportListContract.View view) {
        mContext = ctx;
        mView = view;
        this.source = new ReportSource(mContext);
        mReportType = reportType;
    }

    @Override
    public void start() {
        mView.pageStart();
        getListData(true,true);
    }

    @Override
    public void getListData(final boolean isStart,boolean isCache) {
        if(page==1){
            // Bails out only when starting on page 1 with no data yet, no network and cache
            // disabled, for example a cold start while offline.
            if(isStart && listData==null && !PhoneUtil.isNetworkAvailable(mContext) && !isCache){
                ToastUtil.showToast(mContext, BaseApplication.getAppContext().getString(R.string.network_not_conn_checkout), Toast.LENGTH_SHORT);
                mView.refreshFinish();
                mView.pageError();
                return;
            }
        }
        if(isStart){
            mView.pageStart();
        }
        source.getListData(mReportType,page,isCache,new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                listData = (ReportBaseBean) data;
                if(page==1){
                    mView.refreshData(listData);
                    if(isStart){
                        mView.pageComplete();
                    }else{
                        mView.refreshFinish();
                    }
                }else{
                    mView.loadMoreFinish();
                    mView.addListData(listData);
                }
                // Incrementing only here means a failed request leaves page unchanged, so the same
                // page is retried next time.
                page++;
                mView.pageComplete();
            }
            @Override
            public void onError(ErrorConnectModel error) {
                mView.pageError();
                if(page==1){
                    mView.refreshFinish();
                    // listData is null only if no request has succeeded since construction.
                    if(listData==null)mView.pageError();
                }else{
                    mView.loadMoreFinish();
                }
            }
        });
    }

    public void setPage(int page) {
        this.page = page;
    }
}
