/*
 * Declares the view and presenter interfaces for a comment list that can send a comment and load
 * pages, either replacing or extending the shown list.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.CommentBean;

public class CommentListContract {

    public interface View extends BaseView{

        void loadDataSuccess(String msg);

        void loadDataFailure(String msg);

        void pageStart();

        void pageComplete();

        void pageError();

        void refreshData(CommentBean commentBean);

        /**
         * Adds a further page to the list, where refreshData replaces it.
         */
        void addListData(CommentBean commentBean);

        void refreshFinish();

        void loadMoreFinish();

    }

    public interface Presenter extends BasePresenter {

        void sendComment(String type, String content, String txid);

        void getCommentList(boolean isLoadMore);

    }
}
