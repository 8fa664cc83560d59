/*
 * Presenter for a paged comment list tied to one content id, and for sending new comments, both
 * through a CommentListSource. The page field drives the list flow. Page 1 replaces the list and
 * ends the initial load or the refresh, later pages append and end the load-more state, and each
 * success advances page by one.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.app.BaseApplication;
import com.pelvera.shangwuyb.contract.CommentListContract;
import com.pelvera.shangwuyb.data.CommentBean;
import com.pelvera.shangwuyb.model.CommentListSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.PhoneUtil;
import com.pelvera.shangwuyb.util.ToastUtil;

public class CommentListPresenter implements CommentListContract.Presenter {

    private CommentListContract.View mView;
    private Context mContext;
    private CommentListSource source;
    /**
     * Package-visible and 0 by default. It must be set through setPage, e.g. to 1, before start()
     * for the first response to be treated as a refresh rather than appended.
     */
    int page;
    /**
     * Last successful response. A failed first-page request shows the error page only while this
     * is still null, i.e. nothing has been loaded yet.
     */
    private CommentBean listData;
    private String contentId;


    public CommentListPresenter(Context mContext, String id, CommentListContract.View mView) {
        this.contentId = id;
        this.mView = mView;
        this.mContext = mContext;
        source = new CommentListSource(mContext);
    }

    @Override
    public void start() {
        mView.pageStart();
        getCommentList(true);
    }

    @Override
    public void getCommentList(final boolean showLoading) {
        // Without a network the request is skipped entirely: a toast is shown, the refresh is
        // ended and the error page is shown.
        if (!PhoneUtil.isNetworkAvailable(mContext)) {
            ToastUtil.showToast(mContext,
                    BaseApplication.getAppContext().getString(R.string.network_not_conn_checkout), Toast.LENGTH_SHORT);
            mView.refreshFinish();
            mView.pageError();
        } else {
            source.getCommentList(contentId, page, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    listData = (CommentBean) obj;
                    // Example: after setPage(1) the first success calls refreshData, then
                    // pageComplete or refreshFinish depending on showLoading. Page becomes 2, so
                    // the next call appends.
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
                }

                @Override
                public void onError(ErrorConnectModel errorConnectModel) {
                    // Failures never advance page, so a retry asks for the same page again.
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

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void sendComment(String commentCont, String nickName, String id) {
        // On success the view gets the localized commit_success text; on failure it gets the
        // server's message from the error model.
        source.sendComment(commentCont, nickName, id, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object obj) {
                mView.loadDataSuccess(mContext.getString(R.string.commit_success));


            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {
                mView.loadDataFailure(errorConnectModel.getMessage());

            }
        });
    }
}
