/*
 * Shows a paged news list with pull-to-refresh and an optional banner header. initActions creates
 * the adapter and the presenter, sets page 1 and starts the presenter. The presenter then calls
 * back refreshData and addListData for rows, setBannerData for the banner, and pageStart,
 * pageComplete, pageError, refreshFinish and loadMoreFinish for the indicators. Pulling down
 * resets to page 1 and requests both banner and list again. Reaching the end of the list requests
 * more rows.
 */
package com.pelvera.shangwuyb.fragment.consume;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.adapter.consume.ConsumeNewsAdapter;
import com.pelvera.shangwuyb.app.BaseApplication;
import com.pelvera.shangwuyb.contract.consume.ConsumeNewsContract;
import com.pelvera.shangwuyb.data.PictureSayBean;
import com.pelvera.shangwuyb.data.consume.ConsumeNewBean;
import com.pelvera.shangwuyb.event.BaseEvent;
import com.pelvera.shangwuyb.event.FreshEvent;
import com.pelvera.shangwuyb.fragment.BaseFragment;
import com.pelvera.shangwuyb.presenter.consume.ConsumeNewsPresenter;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.NetLoadingHalfView;
import com.pelvera.shangwuyb.widget.MainListPtrFrameLayout;
import com.pelvera.shangwuyb.widget.PtrDefaultHandler;
import com.pelvera.shangwuyb.widget.PtrFrameLayout;
import com.pelvera.shangwuyb.widget.PullRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ConsumeNewsFragment extends BaseFragment implements ConsumeNewsContract.View {

    @BindView(R.id.recycleview)
    PullRecyclerView recyclerView;
    @BindView(R.id.loading_net)
    NetLoadingHalfView loadingView;

    /**
     * Found with findViewById in initView rather than through the binding.
     */
    private MainListPtrFrameLayout mPtr;

    private ConsumeNewsContract.Presenter presenter;

    // 是否同意下拉刷新
    private boolean canRefresh = true;

    /**
     * The banner layout is inflated once and reused. transBannerData detaches and re-adds it as
     * the list header.
     */
    private View headerView;
    /**
     * These three lists share indexes, so a banner slot's image, title and detail id stay paired.
     * They are filled by transBannerData and read by position in the banner callbacks.
     */
    public List<String> bannerImgs;
    public List<String> bannerTitles;
    public List<String> bannerContentIds;
    private BGABanner mBanner;
    private ConsumeNewsAdapter consumeNewsAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_dynamic_tab;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPtr = (MainListPtrFrameLayout) findViewById(R.id.store_house_ptr_frame);
        // Inflated with a null parent so it can be attached later as a list header.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.view_banner, null);
        mBanner = headerView.findViewById(R.id.banner_dynamic);
        // Hides the top view of the banner layout on this page.
        headerView.findViewById(R.id.dynamic_top_view).setVisibility(View.GONE);
        // setListener uses mPtr, mBanner and recyclerView, so it must run after the lookups above.
        setListener();
    }

    @Override
    public void initActions() {

        // The adapter is created before the presenter starts, so list callbacks find
        // consumeNewsAdapter already set.
        consumeNewsAdapter = new ConsumeNewsAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(consumeNewsAdapter);

        presenter = new ConsumeNewsPresenter(getActivity(), this);
        ((ConsumeNewsPresenter) presenter).setPage(1);
        presenter.start();
    }

    private void setListener() {

        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //多次请求
                ((ConsumeNewsPresenter) presenter).setPage(1);
                presenter.getBannerData(4);
                presenter.getListData(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Both must hold: the outer scroll permits refresh, and the list can be pulled
                // down.
                return canRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        recyclerView.setLoadMoreListener(new PullRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // The page argument is not forwarded. The request goes out 200 ms later using the
                // presenter's own paging.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getListData(false);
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
                // The title is read at the same position as the image, so bannerTitles must be at
                // least as long as the image list given to setData.
                textView.setText(bannerTitles.get(position));
            }
        });

        mBanner.setDelegate(new BGABanner.Delegate<CardView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, CardView itemView, String model, int position) {

                Intent intent = new Intent(mContext, NewsListDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the item id and the type "normal" as Serializable
                // extras.
                bundle.putSerializable("id", bannerContentIds.get(position));
                bundle.putSerializable("type", "normal");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        loadingView.setCallBack(new NetLoadingHalfView.CallBack() {
            @Override
            public void getData() {
                // Retrying restarts the presenter through start().
                presenter.start();
            }
        });
    }

    public void transBannerData(List<PictureSayBean.PictureSayItem> pictureSayItems) {

        // Null or empty input leaves the current banner and header unchanged.
        if (pictureSayItems != null && pictureSayItems.size() > 0) {

            // Each call replaces the three lists, so the banner callbacks read the newest data.
            bannerImgs = new ArrayList<>();
            bannerContentIds = new ArrayList<>();
            bannerTitles = new ArrayList<>();

            for (PictureSayBean.PictureSayItem dataItem : pictureSayItems) {
                bannerImgs.add(dataItem.getImgPath());
                bannerContentIds.add(dataItem.getId());
                bannerTitles.add(dataItem.getTitle());
            }
            //绑定数据
            mBanner.setData(R.layout.item_banner_fresco, bannerImgs, null);

            // Removing first means the header appears only once when banner data arrives again
            // after a refresh.
            recyclerView.removeHead();
            recyclerView.addHeaderView(headerView);
        }
    }


    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    @Override
    public void onEvent(BaseEvent baseEvent) {
        super.onEvent(baseEvent);
        // Only a FreshEvent with type 0 has an effect. scrollY 0 enables pull-down and any other
        // value disables it; for example, scrollY 120 blocks refresh until the scroll returns to
        // 0.
        if (baseEvent instanceof FreshEvent) {
            if (baseEvent.type == 0) {
                if (((FreshEvent) baseEvent).scrollY == 0) {
                    setCanRefresh(true);
                } else {
                    setCanRefresh(false);
                }
            }
        }
    }

    @Override
    public void refreshData(List<ConsumeNewBean.ConsumeNewData> listData) {

        // A null result leaves the screen untouched. An empty one hides the whole pull-to-refresh
        // frame.
        if (listData != null) {
            if(listData==null||listData.size()==0){
                mPtr.setVisibility(View.GONE);
            } else {
                mPtr.setVisibility(View.VISIBLE);
                // setData replaces the rows, and the notify call redraws the list.
                consumeNewsAdapter.setData(listData);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addListData(List<ConsumeNewBean.ConsumeNewData> listData) {
        // Appends a page of rows for load-more.
        consumeNewsAdapter.addData(listData);
    }

    @Override
    public void pageStart() {
        loadingView.showLoading();
    }

    @Override
    public void pageComplete() {
        loadingView.hideLoading();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void pageError() {
        //网络加载异常，但有数据
        if (consumeNewsAdapter != null && (consumeNewsAdapter == null || consumeNewsAdapter.getItemCount() != 0)) {
            ToastUtil.showToast(mContext, BaseApplication.getAppContext().getString(R.string.network_not_conn_checkout1), 0);
        } else {
            loadingView.error();
        }
        // Ends any pending load-more in both cases.
        recyclerView.loadMoreComplete();
    }

    @Override
    public void refreshFinish() {
        // The refresh header closes after a fixed 1000 ms delay.
        mPtr.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtr.refreshComplete();
            }
        }, 1000);

    }

    @Override
    public void loadMoreFinish() {
        recyclerView.loadMoreComplete();
    }

    @Override
    public void setBannerData(List<PictureSayBean.PictureSayItem> data) {
        transBannerData(data);
    }
}
