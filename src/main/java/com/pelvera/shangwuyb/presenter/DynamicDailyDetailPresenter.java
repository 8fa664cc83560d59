/*
 * Presenter for the daily market detail screen. It requests detail data for the given nd, id, type
 * and nd_type values, and a category list, through a DynamicDailyDetailSource. It then passes the
 * cast results to its view or reports an error.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.DynamicDailyDetailContract;
import com.pelvera.shangwuyb.data.DayDetailBean;
import com.pelvera.shangwuyb.model.DynamicDailyDetailSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.util.List;

/**
 * 今天行情 详情
 */

public class DynamicDailyDetailPresenter implements DynamicDailyDetailContract.Presenter{

    private Context mContext;
    private DynamicDailyDetailContract.View mView;
    private DynamicDailyDetailSource dynamicDailyDetailSource;

    public DynamicDailyDetailPresenter(Context mContext, DynamicDailyDetailContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        dynamicDailyDetailSource = new DynamicDailyDetailSource(mContext);
    }

    @Override
    public void start() {

    }



    @Override
    public void getData(String nd, String id, String type, String nd_type) {
        // All four arguments go to the source unchanged. The result must be a DayDetailBean, and
        // loading is hidden only after it is shown.
        mView.showLoading();
        dynamicDailyDetailSource.getDynamicDailyDetail(nd, id, type, nd_type, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object obj) {
                mView.refresh((DayDetailBean) obj);
                mView.hideLoading();
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {
                mView.error();
            }
        });
    }

    @Override
    public void getCategory() {
        mView.showLoading();
        dynamicDailyDetailSource.getCategory(new NetWorkCallBack() {
            @Override
            public void onSuccess(Object obj) {

                // The category result goes to refreshType as an unchecked List. A failure in
                // either request lands on the same error() callback, so the view cannot tell which
                // one failed.
                mView.refreshType((List) obj);
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {
                mView.error();
            }
        });
    }
}
