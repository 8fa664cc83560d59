/*
 * Supplies one WebViewFragment page per analysis item to a ViewPager, with each page titled by the
 * item's subTitle. refreshData replaces the items and notifies the pager, and getItemData lets
 * callers read the item shown at a page position.
 */
package com.pelvera.shangwuyb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvera.shangwuyb.data.IndexAnalysDataBean;
import com.pelvera.shangwuyb.fragment.WebViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容分析详情页ViewPager的Adapter
 */

public class IndexAnalysisDetailPagerAdapter extends FragmentPagerAdapter {
    private List<IndexAnalysDataBean.Items> list = new ArrayList<>();

    public IndexAnalysisDetailPagerAdapter(FragmentManager mFragmentManager) {
        super(mFragmentManager);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page is built from the item's url, id and title, with a fixed 4 as the third
        // argument.
        return WebViewFragment.getInstance(list.get(position).url, list.get(position).id, 4, list.get(position).title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null when there are no items instead of indexing into an empty list.
        if (list != null && list.size() > 0) {
            return list.get(position).subTitle;
        }
        return null;
    }

    public void refreshData(List<IndexAnalysDataBean.Items> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    public IndexAnalysDataBean.Items getItemData(int position) {
        return list.get(position);
    }
}
