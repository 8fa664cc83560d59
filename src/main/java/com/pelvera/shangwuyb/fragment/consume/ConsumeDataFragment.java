/*
 * Hosts three child pages in a ViewPager under a SmartTabLayout, showing the selected tab's title
 * in white and the others in grey. initData builds the pages and their adapter. The adapter is
 * attached to the pager only in refreshData, which then links the tab strip and sets up the
 * colouring. refreshData therefore has to run after the views are bound and after initData has
 * run.
 */
package com.pelvera.shangwuyb.fragment.consume;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.TitleFragmentPagerAdapter;
import com.pelvera.shangwuyb.fragment.BaseViewPagerFragment;
import com.pelvera.shangwuyb.fragment.SalesFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ConsumeDataFragment extends BaseViewPagerFragment {

    @BindView(R.id.tab)
    SmartTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Created in initData and attached to the pager in refreshData, so each refresh sets the same
     * adapter and the same page instances.
     */
    private TitleFragmentPagerAdapter titleFragmentPagerAdapter;


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_consume_data;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ConsumeDataIndustryFragment());
        fragmentList.add(new SalesFragment());
        fragmentList.add(new ConsumeDataSalesFragment());
        // Titles pair with fragmentList by index. Adding a page needs a title here and a higher
        // loop bound in onPageSelected.
        titleFragmentPagerAdapter = new TitleFragmentPagerAdapter(getChildFragmentManager(), fragmentList, new String[]{"工业消费品", "消费数据", "零售总额"});
    }

    @Override
    public void initView() {

    }

    @Override
    public void initActions() {

    }

    /**
     * Casts each tab to TextView, so the tab layout must produce TextView tabs.
     */
    private void initTabLayout() {

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Resets all three tabs to grey before the selected one is painted white. The
                // bound 3 matches the page count.
                for (int j = 0; j < 3; j++) {

                    TextView textView = (TextView) tabLayout.getTabAt(j);
                    textView.setTextColor(mContext.getResources().getColor(R.color._757475));
                }

                TextView textView = (TextView) tabLayout.getTabAt(i);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The listener reacts only to later selections, so the first tab is coloured here.
        TextView textView = (TextView) tabLayout.getTabAt(0);
        textView.setTextColor(mContext.getResources().getColor(R.color.white));


    }

    @Override
    protected void setViewHint() {

    }

    @Override
    protected void refreshData() {
        // The adapter must be set before setViewPager builds the tabs, and the tabs must exist
        // before initTabLayout looks them up with getTabAt.
        viewPager.setAdapter(titleFragmentPagerAdapter);
        tabLayout.setViewPager(viewPager);

        initTabLayout();
    }
}
