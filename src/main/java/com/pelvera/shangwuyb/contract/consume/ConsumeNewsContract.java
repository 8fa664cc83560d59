/*
 * Contract for a consumer news list with a banner. The presenter loads list pages, with a flag for
 * refreshing, and loads banner pages by number. The view has separate callbacks for a refreshed
 * list and for added items, each with its own finish call, and it has page start, complete and
 * error states.
 */
package com.pelvera.shangwuyb.contract.consume;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.PictureSayBean;
import com.pelvera.shangwuyb.data.consume.ConsumeNewBean;

import java.util.List;

public class ConsumeNewsContract {

    public interface Presenter extends BasePresenter {
        /**
         * When isRefresh is true, the view's answer is expected through refreshData and
         * refreshFinish. Otherwise it comes through addListData and loadMoreFinish.
         */
        void getListData(boolean isRefresh);
        void getBannerData(int page);
    }

    public interface View extends BaseView {
        void refreshData(List<ConsumeNewBean.ConsumeNewData> items);

        void addListData(List<ConsumeNewBean.ConsumeNewData> items);

        void setBannerData(List<PictureSayBean.PictureSayItem> items);

        void refreshFinish();

        void loadMoreFinish();

        void pageError();

        void pageStart();

        void pageComplete();
    }
}
