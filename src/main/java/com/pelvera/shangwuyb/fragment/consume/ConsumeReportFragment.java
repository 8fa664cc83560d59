/*
 * Shows a pull-to-refresh list of reports under an optional image banner, driven by a
 * RePortListPresenter that calls back into the ReportListContract.View methods here. initView
 * inflates the banner header first, and initActions then wires the adapter, refresh, load-more,
 * retry and banner-click handlers before it creates and starts the presenter. refreshData replaces
 * the list and rebuilds the banner from the response's imageNews, while addListData appends later
 * pages. The canRefresh flag is set from FreshEvent scroll events and decides whether a pull
 * gesture may start a refresh.
 */
package com.pelvera.shangwuyb.fragment.consume;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.adapter.consume.ConsumeReportAdapter;
import com.pelvera.shangwuyb.app.BaseApplication;
import com.pelvera.shangwuyb.contract.ReportListContract;
import com.pelvera.shangwuyb.data.ReportBaseBean;
import com.pelvera.shangwuyb.event.BaseEvent;
import com.pelvera.shangwuyb.event.FreshEvent;
import com.pelvera.shangwuyb.fragment.BaseFragment;
import com.pelvera.shangwuyb.presenter.RePortListPresenter;
import com.pelvera.shangwuyb.util.PhoneUtil;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.widget.MainListPtrFrameLayout;
import com.pelvera.shangwuyb.widget.PtrDefaultHandler;
import com.pelvera.shangwuyb.widget.PtrFrameLayout;
import com.pelvera.shangwuyb.widget.PullRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ConsumeReportFragment extends BaseFragment implements ReportListContract.View {

    /**
     * Sent as the "type" extra, next to the content id, when a banner item opens
     * NewsListDetailActivity.
     */
    public static final String DETIAL_TYPE = "REPORT_DETAIL";
    @BindView(R.id.ptr_refresh)
    MainListPtrFrameLayout ptrRefresh;
    @BindView(R.id.rv_list)
    PullRecyclerView rvList;
    @BindView(R.id.loading_net)
    NetLoadingView loadingView;
    private RePortListPresenter mRePortListPresenter;
    private ConsumeReportAdapter mReportAdapter;
    private View headerView;
    private BGABanner mBanner;
    /**
     * Parallel lists filled by transBannerData: index i in each list describes the same banner
     * item, so the banner adapter and click delegate look up titles and ids by banner position.
     */
    public List<String> bannerImgs, bannerContentIds, bannerTitles;
    /**
     * Read by checkCanDoRefresh; onEvent sets it to false whenever a FreshEvent of type 0 reports
     * a non-zero scroll offset.
     */
    private boolean canRefresh = true;



    public static ConsumeReportFragment getInstance() {
        ConsumeReportFragment reportTabFragment = new ConsumeReportFragment();
        Bundle bundle = new Bundle();
        reportTabFragment.setArguments(bundle);
        return reportTabFragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_report_tab;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Inflated with no parent, and attached to the list as a header only when transBannerData
        // receives banner data.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.view_banner, null);
        mBanner = headerView.findViewById(R.id.banner_dynamic);

    }

    @Override
    public void initActions() {


        mBanner.setAdapter(new BGABanner.Adapter<CardView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, CardView itemView, String model, int position) {
                SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.sdv_item_fresco_content);
                simpleDraweeView.setImageURI(Uri.parse(model));
            }
        });


        mReportAdapter = new ConsumeReportAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(mReportAdapter);
        setListener();
        loadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                // Retry from the error view always restarts from page 1.
                mRePortListPresenter.setPage(1);
                mRePortListPresenter.getListData(true, true);
            }
        });
        // Created after the callbacks above, which read mRePortListPresenter only when they fire,
        // so none of them may fire before this line runs.
        mRePortListPresenter = new RePortListPresenter(mContext, "35451", this);
        mRePortListPresenter.setPage(1);
        mRePortListPresenter.start();
    }

    private void setListener() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull refresh resets to page 1 before requesting.
                mRePortListPresenter.setPage(1);
                mRePortListPresenter.getListData(false, false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return canRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        rvList.setLoadMoreListener(new PullRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // Load-more does not reset the page and leaves paging to the presenter; the
                // request is posted 200 ms later on the list view.
                rvList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRePortListPresenter.getListData(false, false);
                    }
                }, 200);
            }
        });
        mBanner.setAdapter(new BGABanner.Adapter<CardView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, CardView itemView, String model, int position) {
                SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.sdv_item_fresco_content);
                simpleDraweeView.setImageURI(Uri.parse(model));
                TextView textView = itemView.findViewById(R.id.tv_content);
                textView.setText(bannerTitles.get(position));
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate<CardView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, CardView itemView, String model, int position) {

                Intent intent = new Intent(mContext, NewsListDetailActivity.class);
                Bundle bundle = new Bundle();
                // Takes the id at the clicked banner position from bannerContentIds, which lines
                // up with the image list by index.
                bundle.putSerializable("id", bannerContentIds.get(position));
                bundle.putSerializable("type", DETIAL_TYPE);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }


    @Override
    public void refreshData(ReportBaseBean reportBaseBean) {
        mReportAdapter.refreshData(reportBaseBean);
        rvList.getAdapter().notifyDataSetChanged();
        transBannerData(reportBaseBean);

        // The toast warns the user when no network is available, even though data has just been
        // shown.
        if (!PhoneUtil.isNetworkAvailable(mContext)) {
            ToastUtil.showToast(mContext, BaseApplication.getAppContext().getString(R.string.network_not_conn_checkout1), 0);
        }
    }

    @Override
    public void addListData(ReportBaseBean reportBaseBean) {
        mReportAdapter.addListData(reportBaseBean);
    }

    @Override
    public void pageStart() {
        loadingView.showLoading();
    }

    @Override
    public void pageComplete() {
        // new Handler() binds to the calling thread's Looper, so this callback must arrive on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.hideLoading();
                rvList.loadMoreComplete();
            }
        }, 200);
    }

    @Override
    public void pageError() {
        // With nothing listed yet, the full-page error view takes over; if items are already
        // shown, they stay and a toast appears only when the device is offline.
        if (mReportAdapter == null || (mReportAdapter != null && mReportAdapter.getItemCount() == 0)) {
            loadingView.error();
        } else {
            if (!PhoneUtil.isNetworkAvailable(mContext)) {
                ToastUtil.showToast(mContext, BaseApplication.getAppContext().getString(R.string.network_not_conn_checkout1), 0);
            }
        }
    }

    @Override
    public void refreshFinish() {
        // The pull header closes one second later, while the load-more state is reset at once.
        ptrRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrRefresh.refreshComplete();
            }
        }, 1000);
        rvList.loadMoreComplete();
    }

    @Override
    public void loadMoreFinish() {
        rvList.loadMoreComplete();
    }

    public void transBannerData(ReportBaseBean listData) {
        // When imageNews is null or empty, the previous banner data and header are left unchanged.
        if (listData.imageNews != null && listData.imageNews.size() > 0) {
            bannerImgs = new ArrayList<String>();
            bannerContentIds = new ArrayList<>();
            bannerTitles = new ArrayList<>();
            for (int i = 0; i < listData.imageNews.size(); i++) {
                bannerImgs.add(listData.imageNews.get(i).picturePath);
                bannerContentIds.add(listData.imageNews.get(i).contentId);
                bannerTitles.add(listData.imageNews.get(i).title);
            }
            mBanner.setData(R.layout.item_banner1_fresco, bannerImgs, null);
            // The head is removed and then headerView is added again on every call that has banner
            // data.
            rvList.removeHead();
            rvList.addHeaderView(headerView);
        }
    }

    @Override
    public void onEvent(BaseEvent event) {
        super.onEvent(event);
        // Only a FreshEvent with type 0 matters here: scrollY 0 re-enables pulling, and any other
        // value, for example 120, disables it.
        if (event instanceof FreshEvent && event.type == 0) {
            if (((FreshEvent) event).scrollY == 0) {
                setCanRefresh(true);
            } else {
                setCanRefresh(false);
            }
        }
    }

}
