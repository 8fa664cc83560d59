/*
 * Builds the consumption statistics page. initActions hands each of four fixed item views a type
 * code, and refreshData starts two presenter requests. refresh passes a non-empty list into the
 * adapter. refreshQcxs adds one SalesItemView, built from the second entry of the first item's
 * datas, to the root layout. The annotated fields are filled by the matching _ViewBinding class,
 * and the presenter must be created in initData before refreshData uses it.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.MarketPriceExpandableListAdapter;
import com.pelvera.shangwuyb.constant.MainConstants;
import com.pelvera.shangwuyb.contract.CirculationContract;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.pelvera.shangwuyb.data.MarketDataSellBean;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.presenter.CirculatePresenter;
import com.pelvera.shangwuyb.presenter.SalesPresenter;
import com.pelvera.shangwuyb.view.DataCirculateItemView;
import com.pelvera.shangwuyb.view.DataXfltPicItemView;
import com.pelvera.shangwuyb.view.SalesItemView;

import java.util.List;

/*
 * 统计数据--国内市场--消费
 */
public class DataCirculateXiaoFaiFragment extends BaseViewPagerFragment implements CirculationContract.View {

    /**
     * Type codes passed to the item views' setData in initActions; the view decides what each code
     * loads.
     */
    public static final int TYPE_SHXFPLSZE = 1;                                    //社会消费品零售总额
    public static final int TYPE_XEYSQY = 2;                                       //限额以上企业
    public static final int TYPE_REANDEX = 5;
    public static final int TYPE_SHEHUIYONGDIAN = 9;
    public static final int TYPE_qiecexiaos = 10;

    /**
     * Filled by DataCirculateXiaoFaiFragment_ViewBinding through findRequiredViewAsType, which
     * throws if the layout lacks this id.
     */
    @BindView(R.id.view_shxfplsze)
    DataXfltPicItemView shxfplszeView;

    @BindView(R.id.view_xeysqy)
    DataXfltPicItemView xeysqyView;

    @BindView(R.id.view_shehuiyongdian)
    DataCirculateItemView shehuiyongdianView;

    @BindView(R.id.view_reAndEx)
    DataCirculateItemView reAndExView;

    /**
     * Container that refreshQcxs appends SalesItemView children to.
     */
    @BindView(R.id.layout_root)
    LinearLayout linearLayout;

    private MarkerPriceSource source;
    private MarketPriceExpandableListAdapter adapter;                      //ExpandableListView的Adapter
    private CirculatePresenter presenter;
    private SalesPresenter salesPresenter;
    private ViewPager viewpager;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_data_circulate_xiaofai;
    }

    @Override
    public void initData(Bundle bundle) {
        // refreshData calls this presenter, so it has to exist before the first refresh.
        presenter = new CirculatePresenter(mContext, this);
        // The 6 here is the same code that refreshData passes to presenter.getData.
        adapter = new MarketPriceExpandableListAdapter(mContext, 6);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initActions() {
        // Each view receives its code once here; the codes come from the constants above, for
        // example reAndExView gets 5 and shehuiyongdianView gets 9.
        reAndExView.setData(TYPE_REANDEX);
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
        Log.d("xuefei", "获取——数据——消费流通——前n项动态获取的数据（图标、id、相关数据）");
        // Two separate requests are started one after the other, and this method does not wait for
        // either to finish.
        presenter.getData(6);
        presenter.getDataQcxs();
    }

    @Override
    public void refresh(List<MarketDataProduceBean> data) {    //前n项动态获取的数据
        Log.d("xuefei", "DataProMarketPriceFragment refresh data = " + data);
        //图标、id、数据等

        if (data != null && data.size() > 0) {
            //必须得有数据，不然应该是空list
            adapter.refresh(data);
        }
    }

    @Override
    public void refreshQcxs(final MarketDataSellBean data) {
        // Each level is checked before it is read. For example, Items holding one element whose
        // datas has size 1 adds nothing, while datas of size 2 or more uses datas.get(1).
        if (data != null && data.Items != null && data.Items.size() > 0) {
            if (data.Items.get(0) != null && data.Items.get(0).datas != null
                    && data.Items.get(0).datas.size() > 1) {
                List<MarketDataSellBean.Datas> datas = data.Items.get(0).datas;
                // A new view is created on each call that passes the checks, using the fragment's
                // context.
                SalesItemView salesItemView = new SalesItemView(mContext);
                // Passes the element at index 1 together with position 1 and MainConstants.DATA.
                salesItemView.setData(datas.get(1), 1, MainConstants.DATA);
                // Added after any children already in linearLayout.
                linearLayout.addView(salesItemView);
            }
        }
    }


}
