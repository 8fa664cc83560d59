/*
 * Presenter for a paged market list in one column, loaded through a MarkerHomeSource. The page
 * field decides between replacing the list (page 1) and appending (later pages), and each success
 * advances it. The column id and the isTop flag go to the source with every request.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.app.BaseApplication;
import com.pelvera.shangwuyb.contract.DynamicMainListContract;
import com.pelvera.shangwuyb.data.MarketHomeBean;
import com.pelvera.shangwuyb.model.MarkerHomeSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.PhoneUtil;
import com.pelvera.shangwuyb.util.ToastUtil;

public class DynamicMainListPresenter implements DynamicMainListContract.Presenter {

    private DynamicMainListContract.View mView;
    private Context mContext;
    private MarkerHomeSource source;
    int page;
    MarketHomeBean listData;
    String columnId;

    public DynamicMainListPresenter(Context mContext, DynamicMainListContract.View mView,String columnId) {
        this.mContext = mContext;
        this.mView = mView;
        this.columnId = columnId;
        source = new MarkerHomeSource(mContext);
    }

    @Override
    public void start() {
        mView.pageStart();
        getMarketHomeData( true, true);
    }

    @Override
    public void getMarketHomeData(final boolean showLoading, boolean isTop) {
        // The offline error page is shown only when all of these hold: page 1, showLoading,
        // nothing loaded yet, no network, and isTop false. In every other case the request goes
        // out even when offline.
        if (page == 1 && showLoading && listData == null && !PhoneUtil.isNetworkAvailable(mContext)&&!isTop) {
            ToastUtil.showToast(mContext,
                    BaseApplication.getAppContext().getString(R.string.network_not_conn_checkout), Toast.LENGTH_SHORT);
            mView.refreshFinish();
            mView.pageError();
        } else {
            // showLoading puts the view into its start state before the request. start() passes
            // isTop true, so the offline check above never applies to it.
            if (showLoading) {
                mView.pageStart();
            }

            source.getMarketHome(columnId,page,isTop,new NetWorkCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    listData = (MarketHomeBean) obj;
                    // Example: after setPage(1) a success replaces the data and page becomes 2;
                    // the next call appends page 2 and sets page to 3. pageComplete is called
                    // after either branch.
                    if (page == 1) {
                        mView.refreshData(listData);
                        if (showLoading) {
                            mView.pageComplete();
                        } else {
                            mView.refreshFinish();
                        }
                    } else {
                        mView.loadMoreFinish();
                        mView.addListData(listData);
                    }
                    page++;
                    mView.pageComplete();
                }

                @Override
                public void onError(ErrorConnectModel errorConnectModel) {
                    // pageError is called for every failure, whatever the page. Failures leave
                    // page unchanged.
                    mView.pageError();
                    if (page == 1) {
                        mView.refreshFinish();
                        if (listData == null) {
                            mView.pageError();
                        }
                    } else {
                        mView.loadMoreFinish();
                    }
                }
            });

        }

    }

    /**
     * Page defaults to 0, and a response for page 0 is appended rather than shown as a refresh.
     * Call this with 1 before a refresh.
     */
    public void setPage(int page) {
        this.page = page;
    }

}
