/*
 * Shows a scrolling page of four item views, two of each view class, and gives each one a type
 * code in initActions. Its loading path matches DataCirculateFragment: the base class runs
 * refreshData once per created view, which calls the presenter with the argument 6. refresh then
 * forwards a non-empty list to the adapter, while the loading, hiding and refreshQcxs callbacks do
 * nothing.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.MarketPriceExpandableListAdapter;
import com.pelvera.shangwuyb.contract.CirculationContract;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.pelvera.shangwuyb.data.MarketDataSellBean;
import com.pelvera.shangwuyb.presenter.CirculatePresenter;
import com.pelvera.shangwuyb.view.DataCirculateItemView;
import com.pelvera.shangwuyb.view.DataXfltPicItemView;

import java.util.List;

public class DataCirculateLiuTongFragment extends BaseViewPagerFragment implements CirculationContract.View {
    /**
     * Type codes. Names shared with DataCirculateFragment carry the same numbers, and 10 and 11
     * are the added ones, given to cyView and qcxiaoliangView.
     */
    public static final int TYPE_LVYOU = 8;
    public static final int TYPE_cy = 10;
    public static final int TYPE_qcxiaoliang = 11;
    public static final int TYPE_INDUSTRY = 4;
    public static final int TYPE_SHXFPLSZE = 1;
    public static final int TYPE_SHEHUIYONGDIAN = 9;
    public static final int TYPE_REANDEX = 5;
    public static final int TYPE_XEYSQY = 2;
    public static final int TYPE_HIS = 3;

    /**
     * Package-private so the binding class can fill them; only these five are bound here.
     */
    @BindView(R.id.view_hangye)
    DataCirculateItemView hangyeView;
    @BindView(R.id.view_lvyou)
    DataCirculateItemView lvyouView;
    @BindView(R.id.view_cy)
    DataXfltPicItemView cyView;
    @BindView(R.id.view_qcxiaoliang)
    DataXfltPicItemView qcxiaoliangView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;


    /**
     * Set in initData and used by refreshData, so initData must run before the first load.
     */
    private CirculatePresenter presenter;
    private MarketPriceExpandableListAdapter adapter;

    /**
     * 页面布局的ID
     *
     * @return
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_data_circulate_litong;
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new CirculatePresenter(mContext, this);
        adapter = new MarketPriceExpandableListAdapter(mContext, 6);
    }

    /**
     * 初始化View，包括设置点击事件等
     */
    @Override
    public void initView() {

    }

    /**
     * 为各数据项设置类型
     */
    @Override
    public void initActions() {
        // Relies on the bound views being present; each view gets a single type code.
        hangyeView.setData(TYPE_INDUSTRY);
        lvyouView.setData(TYPE_LVYOU);
        cyView.setData(TYPE_cy);
        qcxiaoliangView.setData(TYPE_qcxiaoliang);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void setViewHint() {

    }

    @Override
    protected void refreshData() {
        Log.d("appdebug", "获取——数据——消费流通——前n项动态获取的数据（图标、id、相关数据）");
        presenter.getData(6);

    }

    @Override
    public void refresh(List<MarketDataProduceBean> data) {
        Log.d("appdebug", "DataProMarketPriceFragment refresh data = " + data);
        // Null or empty results leave the adapter as it was.
        if (data != null && data.size() > 0) {
            adapter.refresh(data);
        }
    }

    @Override
    public void refreshQcxs(MarketDataSellBean data) {

    }
}
