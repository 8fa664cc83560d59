/*
 * Supplies six report tabs, each a ReportTabFragment for the report type at the same index as its
 * title, and records the fragment currently shown.
 */
package com.pelvera.shangwuyb.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.pelvera.shangwuyb.fragment.ReportTabFragment;

public class ReportPagerAdapter extends FragmentStatePagerAdapter {

    private Fragment mCurrentFragment;
    private String[] title = {"重要商品", "消费市场", "流通行业", "外贸外资", "对外投资合作", "宏观综合"};
    /**
     * Parallel to title: index i pairs title[i] with reportType[i], and getCount uses the title
     * length, so both arrays must stay the same size.
     */
    private String[] reportType = {"35141","35142","35143","35145","35146","35147"};

    public ReportPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Updated on every primary-item change, so getCurrentFragment returns the visible tab; it
        // is null until the pager first sets one.
        mCurrentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public Fragment getItem(int i) {
        return ReportTabFragment.getInstance(reportType[i]);
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    public String[] getTitleData() {
        // Returns the array itself, so changes by the caller alter the tab titles.
        return title;
    }
}
