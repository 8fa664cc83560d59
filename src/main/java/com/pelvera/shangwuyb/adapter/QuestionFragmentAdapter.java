/*
 * Pages through question results with one QuestionFragment per entry, telling each fragment its
 * entry, its index and whether a later page follows.
 */
package com.pelvera.shangwuyb.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvera.shangwuyb.data.QuestionResultBean;
import com.pelvera.shangwuyb.fragment.QuestionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:填答题
 */

public class QuestionFragmentAdapter extends FragmentPagerAdapter {
    private List<QuestionResultBean> list = new ArrayList<>();

    public QuestionFragmentAdapter(FragmentManager fm, List<QuestionResultBean> list) {
        super(fm);
        // The list is copied, so later changes to the caller's list don't change the page count.
        this.list.addAll(list);
    }

    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", list.get(i));
        // False only on the last page: with 3 entries, pages 0 and 1 get true and page 2 gets
        // false.
        bundle.putBoolean("hasNext",i<list.size()-1);
        bundle.putInt("position",i);
        QuestionFragment fragment = QuestionFragment.getInstance(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
