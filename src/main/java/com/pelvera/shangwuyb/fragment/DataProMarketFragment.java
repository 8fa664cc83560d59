/*
 * Nests a second tab strip inside a data page, with three child pages for price data, produce data
 * and a daily page. initData builds the pages and the adapter, initView finds the pager and the
 * tabs, and refreshData attaches the adapter and styles the tabs. The selected tab turns white and
 * the others turn grey.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.TitleFragmentPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 生产市场
 */

public class DataProMarketFragment  extends BaseViewPagerFragment {


    private SmartTabLayout tabLayout;
    private ViewPager viewpager;
    private TitleFragmentPagerAdapter titleFragmentPagerAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_data_market_produce;
    }

    @Override
    public void initData(Bundle bundle) {

        // The first two pages share one fragment class and are told apart only by the category
        // constant stored in each one's arguments.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DataProMarketPriceFragment.getInstance(DataProMarketPriceFragment.TYPE_PRICE));
        fragments.add(DataProMarketPriceFragment.getInstance(DataProMarketPriceFragment.TYPE_PRODUCE));
        fragments.add(new SpscRiBaoFragment());
        // The three titles pair with the three pages by position.
        titleFragmentPagerAdapter = new TitleFragmentPagerAdapter(getChildFragmentManager(), fragments, new String[]{"价格", "生产", "日度"});
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        viewpager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (SmartTabLayout) findViewById(R.id.tab);
    }

    @Override
    public void initActions() {
        System.out.println("============1");
    }

    private void initTabLayout() {
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The bound of 3 is the page count; every tab is greyed before the chosen one is
                // set to white.
                for (int i = 0; i < 3; i++) {
                    TextView textView = (TextView) tabLayout.getTabAt(i);
                    textView.setTextColor(mContext.getResources().getColor(R.color._757475));
                }

                TextView textView = (TextView) tabLayout.getTabAt(position);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Setting the adapter fires no page-selected callback for the first page, so tab 0 is set
        // to white here.
        TextView textView = (TextView) tabLayout.getTabAt(0);
        textView.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    @Override
    protected void setViewHint() {

    }

    @Override
    protected void refreshData() {
        // With only three pages, a limit of 3 keeps every page alive, so none is recreated when
        // the user switches tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(titleFragmentPagerAdapter);
        tabLayout.setViewPager(viewpager);
        initTabLayout();
    }
}
