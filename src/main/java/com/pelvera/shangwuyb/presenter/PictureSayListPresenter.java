/*
 * Pages through picture-and-text list data for one type fixed at construction, fetched through
 * PictureSaySource. The page counter and the last loaded PictureSayBean are shared between calls.
 * Each successful load increments page; page 1 means a refresh that replaces the list, and later
 * pages are appended. setPage lets the owner set the page before a load.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.app.BaseApplication;
import com.pelvera.shangwuyb.contract.PictureSayContract;
import com.pelvera.shangwuyb.data.PictureSayBean;
import com.pelvera.shangwuyb.model.PictureSaySource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.PhoneUtil;
import com.pelvera.shangwuyb.util.ToastUtil;

/**
 * 图说商务
 */

public class PictureSayListPresenter implements PictureSayContract.Presenter{

    private PictureSayContract.View mView;
    private Context mContext;
    private PictureSaySource source;
    /**
     * Holds 0 until setPage sets it; the first-page branches below test for 1.
     */
    int page;
    int type;
    PictureSayBean listData;

    public PictureSayListPresenter(Context ctx, PictureSayContract.View view, int type) {
        mContext = ctx;
        mView = view;
        this.type = type;
        this.source = new PictureSaySource(ctx);
    }

    @Override
    public void start() {
        mView.pageStart();
        getPictureSayData(true, true);
    }

    @Override
    public void getPictureSayData(final boolean isStart, boolean isCache) {
        if(page==1){
            // Stops early only on a first-page start with nothing loaded yet, no network and no
            // cache allowed, for example when the screen is first opened offline.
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
        source.getPictureSayData(type,page,isCache,new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                listData = (PictureSayBean) data;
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
                // page advances only after a success, so a failed page is requested again on the
                // next call.
                page++;
                mView.pageComplete();
            }
            @Override
            public void onError(ErrorConnectModel error) {
                mView.pageError();
                if(page==1){
                    mView.refreshFinish();
                    // listData is still null only when no load has succeeded yet.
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
