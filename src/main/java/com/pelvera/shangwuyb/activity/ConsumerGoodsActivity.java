/*
 * Shows a single fixed column of market items in a pull-to-refresh list. initActions builds
 * DynamicMainListPresenter for column "10162", starts it at page 1 and wires three reload paths.
 * Pull-to-refresh and the loading view's retry both reset to page 1, while load-more fetches again
 * after a 200 ms delay without resetting. The presenter answers through
 * DynamicMainListContract.View, replacing or appending adapter data and driving the loading view,
 * refresh indicator and load-more footer.
 */
package com.pelvera.shangwuyb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.DynamicAdapter;
import com.pelvera.shangwuyb.app.BaseApplication;
import com.pelvera.shangwuyb.contract.DynamicMainListContract;
import com.pelvera.shangwuyb.data.MarketHomeBean;
import com.pelvera.shangwuyb.presenter.DynamicMainListPresenter;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.widget.MainListPtrFrameLayout;
import com.pelvera.shangwuyb.widget.PtrDefaultHandler;
import com.pelvera.shangwuyb.widget.PtrFrameLayout;
import com.pelvera.shangwuyb.widget.PullRecyclerView;

public class ConsumerGoodsActivity extends BaseActivity implements DynamicMainListContract.View {

    private PullRecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private MainListPtrFrameLayout mPtr;
    private DynamicAdapter adapter;
    private TitleBar titleBar;
    @BindView(R.id.loading_net)
    NetLoadingView loadingView;

    /**
     * Passed to the presenter and never reassigned, so this screen always asks for the same
     * column.
     */
    private String columnId = "10162";
    private boolean canRefresh = true;

    private DynamicMainListPresenter presenter;

    /**
     * Starts the screen without extras; initData reads none.
     */
    public static void toActivity(Activity activity){
        Intent intent = new Intent(activity,ConsumerGoodsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_consumer_goods;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

        recyclerView = findViewById(R.id.recycleview);
        // Found by id here rather than through the binding class, which binds only loadingView.
        mPtr = findViewById(R.id.store_house_ptr_frame);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("消费品");
        titleBar.setRightImgGone();
    }

    @Override
    public void initActions() {
        presenter = new DynamicMainListPresenter(this, this, columnId);
        presenter.setPage(1);
        presenter.start();
        // 设置刷新动作监听
        mPtr.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                presenter.setPage(1);
                // Refresh and load-more pass false as the second argument; the retry callback
                // below passes true.
                presenter.getMarketHomeData(false, false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return canRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        recyclerView.setLoadMoreListener(new PullRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore(int loadCount) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getMarketHomeData(false, false);
                    }
                }, 200);
            }
        });

        // Retry from the loading view's error state restarts at page 1.
        loadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                presenter.setPage(1);
                presenter.getMarketHomeData(false, true);
            }
        });

        adapter = new DynamicAdapter(this, "2000");
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }


    @Override
    public void refreshData(MarketHomeBean listData) {
        adapter.refreshData(listData);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void addListData(MarketHomeBean listData) {
        adapter.addListData(listData);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void pageStart() {
        loadingView.showLoading();
    }

    @Override
    public void pageComplete() {
        loadingView.hideLoading();
    }

    @Override
    public void pageError() {
        // When the adapter exists and already has items, a network toast is shown so the list
        // stays visible. With no adapter or an empty list, the loading view switches to its error
        // state instead.
        if (adapter != null && (adapter == null ||  adapter.getItemCount() != 0)) {
            ToastUtil.showToast(this, BaseApplication.getAppContext().getString(R.string.network_not_conn_checkout1), Toast.LENGTH_SHORT);
        } else {
            loadingView.error();
        }
    }

    @Override
    public void refreshFinish() {
        // The refresh indicator is closed 1000 ms after the presenter reports completion.
        mPtr.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtr.refreshComplete();
            }
        }, 1000);
    }

    @Override
    public void loadMoreFinish() {
        // Ends the list's load-more state once the presenter has finished appending.
        recyclerView.loadMoreComplete();
    }
}
