package com.pelvera.shangwuyb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvera.shangwuyb.data.SubscribeItemBean;
import com.pelvera.shangwuyb.fragment.DynamicsTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One news column page (DynamicsTabFragment) per subscribed column, titled with the column's name.
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private final List<SubscribeItemBean> columns = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm, List<SubscribeItemBean> list) {
        super(fm);
        columns.addAll(list);
    }

    public void refreshData(List<SubscribeItemBean> list) {
        columns.clear();
        columns.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return DynamicsTabFragment.getInstance(columns.get(position).getId());
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    /** Pages are rebuilt after the columns change, since a position may now hold another column. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return columns.get(position).getName();
    }
}
