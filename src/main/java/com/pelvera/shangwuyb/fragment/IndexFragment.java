/*
 * Hosts the home tab: a ViewPager with two child pages, "重要商品" (IndexMarketFragment) and "宏观经济"
 * (DataEconomyFragment at index 2), titled by a SmartTabLayout. refreshData builds the pager
 * adapter, binds the tab strip to the pager, then styles the tabs. The selected tab is 17sp bold
 * and the others 15sp normal. initView has to run first so the tab layout and pager references
 * exist.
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

public class IndexFragment extends BaseViewPagerFragment {

    private SmartTabLayout tabLayout;
    private ViewPager viewpager;

    /**
     * Stores the index under "index" in the arguments.
     */
    public static IndexFragment getInstance(int index) {
        IndexFragment invesFragment = new IndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        invesFragment.setArguments(bundle);
        return invesFragment;

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {
        tabLayout = (SmartTabLayout) findViewById(R.id.tab_index);
        viewpager = (ViewPager) findViewById(R.id.viewpager_index);
    }

    @Override
    public void initActions() {

    }


    /**
     * Must run after tabLayout.setViewPager, because getTabAt returns the tab views the layout
     * creates from the pager adapter. The selected style is applied to tab 0 at the end, since no
     * page change has fired yet.
     */
    private void initTabLayout() {

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets both tabs to the unselected style, and then the selected one is restyled
                // below. The loop bound of 2 matches the two pages built in refreshData.
                for (int i = 0; i < 2; i++) {
                    TextView textView = (TextView) tabLayout.getTabAt(i);
                    textView.setTextColor(mContext.getResources().getColor(R.color.divider_color));
                    textView.setTextSize(15);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                TextView textView = (TextView) tabLayout.getTabAt(position);
                textView.setTextColor(mContext.getResources().getColor(R.color.divider_color));
                textView.setTextSize(17);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
        // Each call builds a new pair of child fragments and a new adapter.
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(new IndexMarketFragment());
        fragments.add(DataEconomyFragment.getInstance(2));
        TitleFragmentPagerAdapter pagerAdapter=new TitleFragmentPagerAdapter(getChildFragmentManager(),
                fragments,new String[]{"重要商品", "宏观经济"});
        // An off-screen limit of 2 keeps both pages alive while switching between them.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewpager);
        initTabLayout();
    }
}
