/*
 * Connects a PullRecyclerView, a pull-to-refresh frame and a loading view to
 * PictureSayListPresenter, which keeps the page counter. Pull-to-refresh and the retry button both
 * reset the presenter to page 1 before fetching. Load-more fetches without touching the page and
 * leaves the counter to the presenter. Results come back through refreshData, which replaces the
 * list, and addListData, which appends. The finish callbacks stop whichever indicator is running.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.PictureSayAdapter;
import com.pelvera.shangwuyb.contract.PictureSayContract;
import com.pelvera.shangwuyb.data.PictureSayBean;
import com.pelvera.shangwuyb.presenter.PictureSayListPresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.widget.MainListPtrFrameLayout;
import com.pelvera.shangwuyb.widget.PtrDefaultHandler;
import com.pelvera.shangwuyb.widget.PtrFrameLayout;
import com.pelvera.shangwuyb.widget.PullRecyclerView;

/**
 * 图说系列: one tab of picture stories of a type (argument "type"), pulled to refresh and loaded
 * page by page at the end of the list.
 */
public class PictureSayFragment extends BaseFragment implements PictureSayContract.View {

    private int type;
    private PullRecyclerView rvList;
    private MainListPtrFrameLayout ptrRefresh;
    private NetLoadingView loadingView;
    private PictureSayAdapter adapter;
    private PictureSayListPresenter presenter;

    /**
     * Putting the type in the arguments lets it survive a recreation of the fragment; initData
     * reads it back.
     */
    public static PictureSayFragment getInstance(int type) {
        PictureSayFragment fragment = new PictureSayFragment();
        fragment.setArguments(typeArguments(type));
        return fragment;
    }

    /**
     * This method is package-private so PictureVideoFragment can build the same arguments from its
     * constructor.
     */
    static Bundle typeArguments(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        return bundle;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_picture_say;
    }

    @Override
    public void initData(Bundle bundle) {
        // Requires arguments: a fragment made without getInstance or typeArguments has null
        // arguments, and this line then throws NullPointerException.
        type = bundle.getInt("type");
    }

    @Override
    public void initView() {
        rvList = (PullRecyclerView) findViewById(R.id.rv_list);
        ptrRefresh = (MainListPtrFrameLayout) findViewById(R.id.ptr_refresh);
        loadingView = (NetLoadingView) findViewById(R.id.loading_net);
    }

    @Override
    public void initActions() {
        adapter = new PictureSayAdapter(mContext, type);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.setPage(1);
                presenter.getPictureSayData(false, false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        rvList.setLoadMoreListener(new PullRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // The page argument is ignored; the presenter's own counter decides which page is
                // fetched.
                presenter.getPictureSayData(false, false);
            }
        });
        loadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                presenter.setPage(1);
                presenter.getPictureSayData(true, true);
            }
        });
        // The listeners above read presenter only when they fire, after initActions has returned,
        // so creating it last is enough.
        presenter = new PictureSayListPresenter(mContext, this, type);
        presenter.setPage(1);
        presenter.start();
    }

    @Override
    public void refreshData(PictureSayBean pictureSayBean) {
        adapter.refreshData(pictureSayBean);
    }

    @Override
    public void addListData(PictureSayBean pictureSayBean) {
        adapter.addListData(pictureSayBean);
    }

    @Override
    public void pageStart() {
        loadingView.showLoading();
    }

    @Override
    public void pageComplete() {
        loadingView.hideLoading();
        rvList.loadMoreComplete();
    }

    @Override
    public void refreshFinish() {
        ptrRefresh.refreshComplete();
        // A finished refresh also ends any pending load-more on the list.
        rvList.loadMoreComplete();
    }

    @Override
    public void loadMoreFinish() {
        rvList.loadMoreComplete();
    }

    @Override
    public void pageError() {
        // The full-page error shows only while the list is empty; with items on screen, a failed
        // refresh or load-more leaves the list as it is.
        if (adapter.getItemCount() == 0) {
            loadingView.error();
        }
    }
}
