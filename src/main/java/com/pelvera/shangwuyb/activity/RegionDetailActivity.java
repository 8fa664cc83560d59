/*
 * Pages through the registrations of one city. initData reads cityId and city from the extras, and
 * load asks the presenter for the current page and PAGE_SIZE, with two empty string arguments.
 * setData replaces the rows on page 1 and appends them after that, advances page and keeps the
 * footer when the page was full. The loading flag blocks further requests until setData or
 * netError answers. A scroll listener asks for the next page when the list cannot scroll further
 * down.
 */
package com.pelvera.shangwuyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.RegionDetailAdapter;
import com.pelvera.shangwuyb.contract.RegionDetailsContract;
import com.pelvera.shangwuyb.data.RegionDetailBean;
import com.pelvera.shangwuyb.presenter.RegionDetailsPresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;

/**
 * 地区注册详情: the phones registered in one city, newest first, a page at a time; scrolling to the
 * end loads the next page while the last one was full.
 */
public class RegionDetailActivity extends BaseActivity implements RegionDetailsContract.View {

    private static final String CITY_ID = "cityId";
    private static final String CITY = "city";
    /**
     * This is sent as the page size; a reply of exactly this many rows is read as a sign that more
     * may follow.
     */
    private static final int PAGE_SIZE = 20;

    private RecyclerView rcData;
    private NetLoadingView netLoadingView;
    private RegionDetailsPresenter presenter;
    private RegionDetailAdapter adapter;
    private String cityId;
    private String city;
    /**
     * Pages count from 1. The page advances only after one arrives, so a failed request retries
     * the same page.
     */
    private int page = 1;
    /**
     * load sets the flag and both replies clear it, so scrolling sends no duplicate requests while
     * one is pending.
     */
    private boolean loading;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_region_detail;
    }

    @Override
    public void initData(Bundle bundle) {
        cityId = bundle.getString(CITY_ID);
        city = bundle.getString(CITY);
        presenter = new RegionDetailsPresenter(this, this);
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(city);
        titleBar.setRightImgGone();
        rcData = findViewById(R.id.rc_data);
        netLoadingView = findViewById(R.id.loading_net);
        rcData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RegionDetailAdapter(this);
        rcData.setAdapter(adapter);
    }

    @Override
    public void initActions() {
        netLoadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                load();
            }
        });
        rcData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // All four checks must hold: no request pending, a list that isn't empty, the
                // bottom reached, and the last row of view type 1.
                if (!loading && adapter.getItemCount() > 0 && !recyclerView.canScrollVertically(1)
                        && adapter.getItemViewType(adapter.getItemCount() - 1) == 1) {
                    load();
                }
            }
        });
        // Only the first request shows the full loading view; later page loads don't call
        // showLoading.
        netLoadingView.showLoading();
        load();
    }

    private void load() {
        loading = true;
        presenter.getRegionInfoCity(cityId, "", "", String.valueOf(page), String.valueOf(PAGE_SIZE));
    }

    /**
     * Opens the detail of one city of the app registration list.
     */
    public static void startActivity(BaseActivity activity, String cityId, String city) {
        Intent intent = new Intent(activity, RegionDetailActivity.class);
        intent.putExtra(CITY_ID, cityId);
        intent.putExtra(CITY, city);
        activity.startActivity(intent);
    }

    @Override
    public void setData(RegionDetailBean data) {
        loading = false;
        netLoadingView.hideLoading();
        // A null reply ends the pending state but leaves page and rows unchanged.
        if (data == null || data.datas == null) {
            return;
        }
        if (page == 1) {
            adapter.setDatas(data.datas);
        } else {
            adapter.addDatas(data.datas);
        }
        // Example: with 20 rows on page 1, page becomes 2 and setLoadMore(true) keeps the footer;
        // with 7 rows it gets false, so scrolling starts no further load.
        page++;
        // The footer stays while the page was full, so reaching it asks for the next one.
        adapter.setLoadMore(data.datas.size() == PAGE_SIZE);
    }

    @Override
    public void netError() {
        loading = false;
        // Errors after page 1 are silent and leave the loaded rows visible; scrolling to the end
        // again retries the same page.
        if (page == 1) {
            netLoadingView.error();
        }
    }
}
