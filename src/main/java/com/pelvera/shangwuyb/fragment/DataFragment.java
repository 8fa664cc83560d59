/*
 * Hosts nine data sections as child fragments in a pager under a tab strip. refreshData builds the
 * pages and their titles, attaches them to the pager and the strip, and then styles the tabs so
 * the selected one stands out. It uses the views found in initView, so it needs them to exist
 * first.
 */
package com.pelvera.shangwuyb.fragment;

import android.graphics.Typeface;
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
 * 数据快讯
 */
public class DataFragment  extends BaseViewPagerFragment {


    private SmartTabLayout tabLayout;
    private ViewPager viewpager;

    public static DataFragment getInstance(int index) {
        DataFragment fragment = new DataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_data;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initView() {
        tabLayout = (SmartTabLayout) findViewById(R.id.tab);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    public void initActions() {
    }

    /**
     * Runs after setViewPager, because the strip only builds the tab views that getTabAt returns
     * once it has the pager.
     */
    private void initTabLayout() {
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The bound of 9 must match the nine pages built in refreshData; every tab is
                // reset to normal 15sp text before the chosen one is highlighted.
                for (int i = 0; i < 9; i++) {
                    TextView textView = (TextView) tabLayout.getTabAt(i);
                    textView.setTextColor(mContext.getResources().getColor(R.color.divider_color));
                    textView.setTextSize(15);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                // The selected tab keeps the same color and differs only in size and weight:
                // selecting position 2 makes tab 2 bold at 17sp and sets the other eight to normal
                // at 15sp.
                TextView textView = (TextView) tabLayout.getTabAt(position);
                textView.setTextColor(mContext.getResources().getColor(R.color.divider_color));
                textView.setTextSize(17);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager fires no page-selected callback for the first page when an adapter is set, so
        // tab 0 gets the selected style here.
        TextView textView = (TextView) tabLayout.getTabAt(0);
        textView.setTextColor(mContext.getResources().getColor(R.color.divider_color));
        textView.setTextSize(17);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    @Override
    protected void setViewHint() {

    }

    @Override
    protected void refreshData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new IndexDatanamicsFragment());
        fragments.add(new DataProMarketFragment());
        fragments.add(new DataCirculateXiaoFaiFragment());
        // 流通行业
        fragments.add(new DataCirculateLiuTongFragment());
        // 对外贸易
        fragments.add(DataCommonFragment.getInstance(7));
        // 利用外资
        fragments.add(DataCommonFragment.getInstance(8));
        // 电子商务
        fragments.add(DataCommonFragment.getInstance(10));
        // 对外投资合作
        fragments.add(DataCommonFragment.getInstance(9));
        fragments.add(new DataEconomyNewFragment());

        // Titles pair with fragments by position, so both must keep the same order and the same
        // length of nine.
        TitleFragmentPagerAdapter titleFragmentPagerAdapter = new TitleFragmentPagerAdapter(getChildFragmentManager(), fragments, new String[]{"首页", "重要商品", "消费市场", "流通行业", "对外贸易", "利用外资", "电子商务", "对外投资合作","宏观经济"});
        // Keeps up to four pages on each side of the current one alive, so nearby tabs are not
        // recreated when the user switches.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(titleFragmentPagerAdapter);
        tabLayout.setViewPager(viewpager);
        initTabLayout();
    }
}
