/*
 * Shows a scrolling page of item views and gives each one, in initActions, the numeric type it
 * displays. It also wires a CirculatePresenter to the CirculationContract.View methods below.
 * Loading goes through the base class: refreshData, run at most once per created view, asks the
 * presenter for data with the argument 6, and refresh hands any non-empty list to the
 * expandable-list adapter. The loading, hiding and refreshQcxs callbacks do nothing here.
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

public class DataCirculateFragment extends BaseViewPagerFragment implements CirculationContract.View {
    /**
     * Type codes handed to the item views. The numbers match the same-named constants in
     * DataCirculateLiuTongFragment, and no 6 or 7 is declared here.
     */
    public static final int TYPE_SHXFPLSZE = 1;
    public static final int TYPE_XEYSQY = 2;
    public static final int TYPE_HIS = 3;
    public static final int TYPE_INDUSTRY = 4;
    public static final int TYPE_REANDEX = 5;
    public static final int TYPE_SHEHUIYONGDIAN = 9;
    public static final int TYPE_LVYOU = 8;

    /**
     * Fields are package-private so the binding class in this package can assign them; they are
     * null before binding and after unbind.
     */
    @BindView(R.id.view_his)
    DataCirculateItemView hisView;
    @BindView(R.id.view_hangye)
    DataCirculateItemView hangyeView;
    @BindView(R.id.view_reAndEx)
    DataCirculateItemView reAndExView;
    @BindView(R.id.view_lvyou)
    DataCirculateItemView lvyouView;
    @BindView(R.id.view_shehuiyongdian)
    DataCirculateItemView shehuiyongdianView;
    @BindView(R.id.view_shxfplsze)
    DataXfltPicItemView shxfplszeView;
    @BindView(R.id.view_xeysqy)
    DataXfltPicItemView xeysqyView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;


    /**
     * Created in initData and dereferenced by refreshData, so initData must have run before the
     * first load.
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
        return R.layout.fragment_data_circulate;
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
        // Needs the bound views, so it runs only after binding; each view receives just its own
        // type code.
        hisView.setData(TYPE_HIS);
        hangyeView.setData(TYPE_INDUSTRY);
        reAndExView.setData(TYPE_REANDEX);
        lvyouView.setData(TYPE_LVYOU);
        shehuiyongdianView.setData(TYPE_SHEHUIYONGDIAN);
        shxfplszeView.setData(TYPE_SHXFPLSZE);
        xeysqyView.setData(TYPE_XEYSQY);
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
        // A null or empty result is ignored, so the adapter keeps whatever it showed before.
        if (data != null && data.size() > 0) {
            adapter.refresh(data);
        }
    }

    @Override
    public void refreshQcxs(MarketDataSellBean data) {

    }
}
