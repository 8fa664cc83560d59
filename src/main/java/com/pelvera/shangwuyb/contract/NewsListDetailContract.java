/*
 * Declares view and presenter interfaces for a news detail screen: the presenter loads the
 * article, content and bottom data, sends Zan, collect and comment requests, and counts downloads;
 * the view shows results and success or failure.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.NewsContentBean;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.data.WebInfoBottomBean;

public class NewsListDetailContract {

    public interface View extends BaseView {

        void refresh(NewsListDeatilBean bean);

        void hideLoading();

        void showLoading();

        void resetZanNum(boolean suc);

        void resetCollectState(boolean suc);

        void canSpeak(NewsContentBean newsContentBean);


        void loadDataFailure(String string);

        void loadDataSuccess(String string);

        void errorLoading();

        void setBottomData(WebInfoBottomBean newsBottomData);
    }

    public interface Presenter extends BasePresenter {

        void getData();

        void getZanRequest(int type);

        /**
         * Carries id and title along with the int type, unlike getZanRequest.
         */
        void getCollectRequest(String id, String title, int type);

        void sendComment(String type, String content, String txid);

        void getContent(String id);

        void getWebBottomData();

        void insertDownloadCount(String type);
    }
}
