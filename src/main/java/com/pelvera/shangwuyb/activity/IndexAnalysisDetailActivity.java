/*
 * Loads and shows the index-analysis pages for one node. initData reads the title and id from the
 * extras and creates the pager adapter and presenter, and initView attaches the adapter.
 * initActions asks the presenter for data once at start and again on each retry from the loading
 * view. The presenter answers through the View methods: refresh fills the adapter and then
 * connects the tab strip, while netError shows the error state.
 */
package com.pelvera.shangwuyb.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.IndexAnalysisDetailPagerAdapter;
import com.pelvera.shangwuyb.contract.IndexAnalysisDetailContract;
import com.pelvera.shangwuyb.data.IndexAnalysDataBean;
import com.pelvera.shangwuyb.presenter.IndexAnalysisDetailPresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;

/**
 * 指数分析详情: one page per sub-title of the index node (key_id), each a WebViewFragment.
 */
public class IndexAnalysisDetailActivity extends BaseActivity implements IndexAnalysisDetailContract.View {

    public static final String KEY_TITLE = "key_title";
    public static final String KEY_ID = "key_id";

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tab)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;

    private String title;
    private String id;
    private IndexAnalysisDetailPagerAdapter adapter;
    private IndexAnalysisDetailPresenter presenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_index_analysis_detail;
    }

    @Override
    public void initData(Bundle bundle) {
        // Launching without extras leaves the bundle null and throws here, so both KEY_TITLE and
        // KEY_ID are expected.
        title = bundle.getString(KEY_TITLE);
        id = bundle.getString(KEY_ID);
        adapter = new IndexAnalysisDetailPagerAdapter(getSupportFragmentManager());
        presenter = new IndexAnalysisDetailPresenter(this, this);
    }

    @Override
    public void initView() {
        titleBar.setTitle(title);
        titleBar.setRightGone();
        viewPager.setAdapter(adapter);
    }

    @Override
    public void initActions() {
        netLoadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                // The retry repeats the same request with the id read at start.
                presenter.getData(id);
            }
        });
        presenter.getData(id);
    }

    @Override
    public void refresh(IndexAnalysDataBean indexAnalysDataBean) {
        // A null bean, a null list or an empty list is handled like a network failure, so the
        // retry view appears instead of an empty pager.
        if (indexAnalysDataBean == null || indexAnalysDataBean.list == null || indexAnalysDataBean.list.isEmpty()) {
            netError();
            return;
        }
        hideLoading();
        adapter.refreshData(indexAnalysDataBean.list);
        // The tab strip takes its titles from the pager's adapter, so it is bound after
        // refreshData to match the new pages.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void netError() {
        netLoadingView.error();
    }

    @Override
    public void showLoading() {
        netLoadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        netLoadingView.hideLoading();
    }
}
