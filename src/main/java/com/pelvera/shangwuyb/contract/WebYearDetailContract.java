/*
 * Presenter and view pair for a yearly detail page. Unlike the common web view contract, every
 * request here carries a yearTheme or a key-value map instead of using state stored in the
 * presenter. Results come back through the same kinds of callbacks: url, failure text, bottom bar
 * data, like and collect state, detail bean and loading visibility.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.data.WebInfoBottomBean;

import java.util.HashMap;

public class WebYearDetailContract {

    public interface Presenter extends BasePresenter {

        void getWebBottomData(String yearTheme);

        /**
         * Request parameters come as one map of string keys and string values instead of separate
         * arguments.
         */
        void getDataForSales(HashMap<String, String> hashMap);

        void getZanRequest(String s, int good);

        void getCollectRequest(String yearTheme, String s, int collentState);

        void sendComment(String content, String replyContentId, String replyCommentName);

    }

    public interface View extends BaseView {

        void loadDataSuccess(String url);

        void loadDataFailure(String s);

        void setBottomData(WebInfoBottomBean bean);

        void resetZanNum(boolean isZan);

        void resetCollectState(boolean isCollect);

        void refresh(NewsListDeatilBean detailBean);

        void showLoading();

        void hideLoading();
    }

}
