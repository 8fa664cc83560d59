package com.pelvera.shangwuyb.adapter.consume;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pelvera.shangwuyb.adapter.TitleFragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the consumption hub (ConsumeActivity), each under the title at the same index.
 */
public class ConsumeViewPagerAdapter extends TitleFragmentPagerAdapter {

    public ConsumeViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
