/*
 * Shows the report screen: its layout holds a tab strip and a view pager, which initView looks up
 * and initActions connects through a ReportPagerAdapter.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.ReportPagerAdapter;

/**
 * The Report tab: a tab strip over the report categories of ReportPagerAdapter, one
 * ReportTabFragment each.
 */
public class ReportFragment extends BaseFragment {

    private SmartTabLayout tabLayout;
    private ViewPager viewpager;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_report;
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
        // The pages are fragments nested in this one, so they use its child manager; the adapter
        // is set before setViewPager because the strip builds its tabs from the pager's adapter.
        viewpager.setAdapter(new ReportPagerAdapter(getChildFragmentManager()));
        tabLayout.setViewPager(viewpager);
    }
}
