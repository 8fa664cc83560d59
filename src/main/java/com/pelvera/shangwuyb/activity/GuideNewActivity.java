/*
 * Builds the first-launch guide: initView gives guide_pager an adapter that creates one
 * GuideFragment per position, and PAGE_COUNT fixes how many positions exist.
 */
package com.pelvera.shangwuyb.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.fragment.GuideFragment;

/**
 * 首次启动的引导页：五页 GuideFragment，最后一页的按钮进入主页面
 */
public class GuideNewActivity extends BaseActivity {

    /**
     * getCount returns this, so getItem is asked only for positions 0 through 4.
     */
    private static final int PAGE_COUNT = 5;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_guide_new;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {
        ViewPager pager = findViewById(R.id.guide_pager);
        // FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so getItem
        // builds a page only when that position has none yet.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return GuideFragment.getInstance(position);
            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }
        });
    }

    @Override
    public void initActions() {

    }
}
