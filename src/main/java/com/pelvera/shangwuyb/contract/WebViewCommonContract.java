/*
 * Defines both sides of an article page screen. The presenter loads page data, article text and
 * the like, dislike and collect figures, and it sends likes, collects, download counts and
 * comments. The view gets the results back through matching callbacks, which take a url, a failure
 * string, a bottom bean, like and collect states, a detail bean and the article content. It can
 * also show or hide a loading state and report a loading error.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.NewsContentBean;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.data.WebInfoBottomBean;

public class WebViewCommonContract {

    public interface Presenter extends BasePresenter {

        void getData();

        //获取赞/踩/收藏数据
        void getWebBottomData();

        //获取文章详情
        void getContent(String contentId);

        /**
         * The like value is passed as a plain int and is not checked here. The view can show the
         * resulting like state through resetZanNum(boolean).
         */
        void getZanRequest(int good);

        /**
         * collentState is an int, but the view's resetCollectState takes a boolean, so the
         * presenter must turn one into the other.
         */
        void getCollectRequest(String userId, String contentId, int collentState);

        void insertDownloadCount(String contentId);

        void sendComment(String content, String replyContentId, String replyCommentName);

    }

    public interface View extends BaseView {

        void loadDataSuccess(String url);

        void loadDataFailure(String s);

        void setBottomData(WebInfoBottomBean bean);

        void resetZanNum(boolean isZan);

        void resetCollectState(boolean isCollect);

        void refresh(NewsListDeatilBean detailBean);

        void canSpeak(NewsContentBean content);

        void errorLoading();

        void showLoading();

        void hideLoading();

    }

}
