/*
 * Presenter for a consumer-news page that loads a banner and a paged list and decides whether the
 * page as a whole failed. Each request first checks connectivity; when offline it shows a toast,
 * marks itself finished and reports failure. Two flags and two cached beans record what each
 * request returned, and onPageError reads all of them, so one request's failure is judged against
 * the other's state. start resets the page to 1 and fires both requests; page advances only after
 * a non-empty list page.
 */
package com.pelvera.shangwuyb.presenter.consume;

import android.content.Context;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.app.BaseApplication;
import com.pelvera.shangwuyb.contract.consume.ConsumeNewsContract;
import com.pelvera.shangwuyb.data.PictureSayBean;
import com.pelvera.shangwuyb.data.consume.ConsumeNewBean;
import com.pelvera.shangwuyb.model.ConsumeMarketSource;
import com.pelvera.shangwuyb.model.PictureSaySource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.PhoneUtil;
import com.pelvera.shangwuyb.util.ToastUtil;

public class ConsumeNewsPresenter implements ConsumeNewsContract.Presenter {

    private ConsumeNewsContract.View mView;
    private Context mContext;
    /**
     * Next list page to request, starting at 1; page 1 replaces the view's list and later pages
     * append to it.
     */
    private int page = 1;
    /**
     * Each flag is false while its request is in flight and true once it ended in success, failure
     * or the offline branch.
     */
    private boolean isListResult;
    private boolean isBannerResult;

    /**
     * The last responses are kept so onPageError can check both sections.
     */
    private ConsumeNewBean listData;
    private PictureSayBean bannerData;

    private ConsumeMarketSource consumeMarketSource;

    public ConsumeNewsPresenter(Context context, ConsumeNewsContract.View view){
        mContext = context;
        mView = view;
        consumeMarketSource = new ConsumeMarketSource(context);
    }

    /**
     * 获取新闻列表
     * @param loadStyle
     */
    @Override
    public void getListData(final boolean loadStyle) {
        // Reset so that an onPageError triggered by the banner meanwhile reports an error while
        // the list is still pending.
        isListResult = false;
        if(PhoneUtil.isNetworkAvailable(mContext)) {
            consumeMarketSource.getBannerData(page, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object data) {
                    isListResult = true;
                    // The result is treated as a ConsumeNewBean list page, even though the call is
                    // named getBannerData.
                    listData = (ConsumeNewBean) data;
                    // A non-empty page is shown and page advances; for example page 1 with 10
                    // items calls refreshData and page becomes 2, so the next call appends page 2.
                    if(listData != null && listData.list != null && listData.list.size() != 0) {
                        if (page == 1) {
                            mView.refreshData(listData.list);
                            // With loadStyle true, as start passes, the first page ends with
                            // pageComplete; false ends it with refreshFinish.
                            if(loadStyle){
                                mView.pageComplete();
                            }else {
                                mView.refreshFinish();
                            }
                        } else {
                            mView.loadMoreFinish();
                            mView.addListData(listData.list);
                        }
                        page++;
                    }else if (page == 1) {
                        onPageError();
                    }else{
                        mView.loadMoreFinish();
                    }
                }

                @Override
                public void onError(ErrorConnectModel error) {
                    isListResult = true;
                    // On page 1 the refresh is stopped and the whole page may be marked as failed;
                    // on later pages only load-more ends and page stays put for a retry.
                    if (page == 1) {
                        mView.refreshFinish();
                        onPageError();
                    } else {
                        mView.loadMoreFinish();
                    }
                }
            });
        }else{
            // Offline counts as finished so onPageError can judge the page.
            isListResult = true;
            ToastUtil.showToast(mContext, BaseApplication.getAppContext().getString(R.string.network_not_conn_checkout),Toast.LENGTH_SHORT);
            mView.refreshFinish();
            onPageError();
        }
    }

    /**
     * 获取轮播图数据
     * @param type
     */
    @Override
    public void getBannerData(int type) {
        // Same flag pattern as the list: cleared before the request, set on every exit path.
        isBannerResult = false;
        if(PhoneUtil.isNetworkAvailable(mContext)) {
            PictureSaySource pictureSaySource = new PictureSaySource(mContext);
            // Always asks for page 1 of the given type; start passes 4.
            pictureSaySource.getPictureSayData(type, 1, true, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object data) {
                    isBannerResult = true;
                    bannerData = (PictureSayBean) data;
                    // Only a null list fails here; an empty non-null list still calls pageComplete
                    // and gives the view an empty banner.
                    if (bannerData.getList() != null) {
                        mView.pageComplete();
                        // The banner is capped at four items: for example 6 items become
                        // subList(0, 4), the first four, a view backed by the original list.
                        if(bannerData.getList().size() > 4) {
                            bannerData.setList(bannerData.getList().subList(0, 4));
                        }
                        mView.setBannerData(bannerData.getList());
                    }else{
                        onPageError();
                    }
                }

                @Override
                public void onError(ErrorConnectModel error) {
                    isBannerResult = true;
                    onPageError();
                }
            });
        }else{
            isBannerResult = true;
            ToastUtil.showToast(mContext,BaseApplication.getAppContext().getString(R.string.network_not_conn_checkout),Toast.LENGTH_SHORT);
            onPageError();
        }
    }

    @Override
    public void start() {
        // Page is reset before both requests fire; their responses may arrive in either order.
        page = 1;
        getBannerData(4);
        getListData(true);
    }

    /**
     * Sets the next list page to request; for example setPage(1) makes the next getListData
     * replace the list instead of appending.
     */
    public void setPage(int page){
        this.page = page;
    }

    /**
     * 界面加载完成处理方法
     */
    private void onPageError(){
        // pageError is shown unless both requests have finished with non-empty data; for example,
        // if the list fails while the banner is still loading, isBannerResult is false and
        // pageError is shown.
        if(!isBannerResult || !isListResult || listData == null || listData.list == null || listData.list.size() == 0 || bannerData == null || bannerData.getList() == null || bannerData.getList().size() == 0){
            mView.pageError();
        }else{
            mView.pageComplete();
        }
    }
}
