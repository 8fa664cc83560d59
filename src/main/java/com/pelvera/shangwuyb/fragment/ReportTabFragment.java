/*
 * Shows a pull-to-refresh, paged list of report items with an optional image banner as its list
 * header, acting as the View half of a presenter contract. initActions builds the adapter and
 * list, registers the refresh, load-more and retry callbacks, then creates the presenter and
 * starts it on page 1. The presenter reports back through refreshData, addListData and the page
 * and finish methods. Pull-to-refresh and retry reset the page to 1 before fetching, while
 * load-more fetches without resetting, leaving page advance to the presenter. The three banner
 * lists are rebuilt from each refreshed payload and read by banner position in the fill and click
 * callbacks.
 */
package com.pelvera.shangwuyb.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.adapter.ReportAdapter;
import com.pelvera.shangwuyb.app.BaseApplication;
import com.pelvera.shangwuyb.contract.ReportListContract;
import com.pelvera.shangwuyb.data.ReportBaseBean;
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

public class ReportTabFragment extends BaseFragment
        implements ReportListContract.View {

    @BindView(R.id.rv_list)
    PullRecyclerView rvList;
    /**
     * Sent as the "type" extra when a banner item opens the detail screen.
     */
    public static final String DETIAL_TYPE = "REPORT_DETAIL";
    /**
     * Assigned only when restoring from saved state, then handed to both the adapter and the
     * presenter.
     */
    private String mReportType;
    @BindView(R.id.ptr_refresh)
    MainListPtrFrameLayout ptrRefresh;

    private RePortListPresenter mRePortListPresenter;
    private ReportAdapter mReportAdapter;

    private View headerView;
    private BGABanner mBanner;

    /**
     * bannerImgs, bannerTitles and bannerContentIds are parallel: the same index describes the
     * same banner item. They stay null until a refresh carries image news.
     */
    public List<String> bannerImgs;
    public List<String> bannerTitles;
    public List<String> bannerContentIds;
    @BindView(R.id.loading_net)
    NetLoadingView loadingView;

    /**
     * Read by the pull handler on every pull attempt, so setCanRefresh takes effect on the next
     * gesture.
     */
    private boolean canRefresh = true;

    /**
     * Stores the type under the "reportType" key, the same key initData reads back from the
     * saved-state bundle.
     */
    public static ReportTabFragment getInstance(String reportType) {
        ReportTabFragment reportTabFragment = new ReportTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("reportType", reportType);
        reportTabFragment.setArguments(bundle);
        return reportTabFragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_report_tab;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mReportType = savedInstanceState.getString("reportType");
        }
    }

    @Override
    public void initView() {
        // Inflated with no parent, so it only appears once transBannerData adds it as the list
        // header.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.view_banner, null);
        headerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        mBanner = headerView.findViewById(R.id.banner_dynamic);
        headerView.findViewById(R.id.dynamic_top_view).setVisibility(View.GONE);
    }

    @Override
    public void initActions() {
        mBanner.setAdapter(new BGABanner.Adapter<CardView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, CardView itemView, String model, int position) {
                SimpleDraweeView scaleImageView = itemView.findViewById(R.id.sdv_item_fresco_content);
                scaleImageView.setImageURI(Uri.parse(model));
            }
        });
        mReportAdapter = new ReportAdapter(mContext,mReportType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(mReportAdapter);
        setListener();
        // Retry from the error view restarts at page 1. The callback only dereferences the
        // presenter when it fires, which is after it is created below.
        loadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                mRePortListPresenter.setPage(1);
                mRePortListPresenter.getListData(true, true);
            }
        });
        // Created after every callback is registered, so start() can report back into a fully
        // wired view.
        mRePortListPresenter = new RePortListPresenter(mContext, mReportType, this);
        mRePortListPresenter.setPage(1);
        mRePortListPresenter.start();
    }

    private void setListener() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh always restarts from page 1.
                mRePortListPresenter.setPage(1);
                mRePortListPresenter.getListData(false, false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when canRefresh is true and checkContentCanBePulledDown also
                // allows it.
                return canRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        rvList.setLoadMoreListener(new PullRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore(int pageIndex) {
                // Fetches 200 ms later without resetting the page, so moving to the next page is
                // left to the presenter.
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
                SimpleDraweeView scaleImageView = itemView.findViewById(R.id.sdv_item_fresco_content);
                scaleImageView.setImageURI(Uri.parse(model));
                TextView tvContent = itemView.findViewById(R.id.tv_content);
                // Reads the title at the same position as the image, so bannerTitles must be at
                // least as long as the banner data; transBannerData fills both lists from the same
                // loop.
                tvContent.setText(bannerTitles.get(position));
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate<CardView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, CardView itemView, String model, int position) {
                Intent intent = new Intent(mContext, NewsListDetailActivity.class);
                Bundle bundle = new Bundle();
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
    public void refreshData(ReportBaseBean reportBeanList) {
        // The adapter's data is replaced, then the whole list is redrawn before the banner is
        // rebuilt.
        mReportAdapter.refreshData(reportBeanList);
        rvList.getAdapter().notifyDataSetChanged();
        transBannerData(reportBeanList);

        // The data is still shown; the toast only warns when no network is available.
        if (!PhoneUtil.isNetworkAvailable(mContext)) {
            ToastUtil.showToast(mContext, BaseApplication.getAppContext().getString(R.string.network_not_conn_checkout1), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void addListData(ReportBaseBean reportBeanList) {
        mReportAdapter.addListData(reportBeanList);
    }

    @Override
    public void pageStart() {
        loadingView.showLoading();
    }

    @Override
    public void pageComplete() {
        // The Handler binds to the calling thread's looper. After 200 ms it hides the loading view
        // and ends any load-more state.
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
        // The full error view appears only when there are no items to show. Otherwise the list
        // stays visible and a toast appears only if the network is down.
        if (mReportAdapter == null || (mReportAdapter != null && mReportAdapter.getItemCount() == 0)) {
            loadingView.error();
        } else if (!PhoneUtil.isNetworkAvailable(mContext)) {
            ToastUtil.showToast(mContext, BaseApplication.getAppContext().getString(R.string.network_not_conn_checkout1), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void refreshFinish() {
        // The refresh header closes after 1 second, while load-more state is cleared at once.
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

    /**
     * Does nothing when imageNews is null or empty, leaving any earlier banner and header in
     * place. With three image news items, each list gets three entries in the same order and the
     * banner receives three images.
     */
    public void transBannerData(ReportBaseBean reportBeanList) {

        if (reportBeanList.imageNews != null) {
            if (reportBeanList.imageNews.size() > 0) {
                bannerImgs = new ArrayList<>();
                bannerContentIds = new ArrayList<>();
                bannerTitles = new ArrayList<>();
                for (int i = 0; i < reportBeanList.imageNews.size(); i++) {
                    bannerImgs.add(reportBeanList.imageNews.get(i).picturePath);
                    bannerContentIds.add(reportBeanList.imageNews.get(i).contentId);
                    bannerTitles.add(reportBeanList.imageNews.get(i).title);
                }
                mBanner.setData((R.layout.item_banner1_fresco), bannerImgs, null);
                // The current header is removed before headerView is added again, pairing removal
                // and addition on every refresh.
                rvList.removeHead();
                rvList.addHeaderView(headerView);
            }
        }
    }

}
