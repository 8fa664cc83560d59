/*
 * Pages through calendar entries with one WebViewFragment per entry, built from the entry's first
 * content item. Entries can be replaced, put in front or appended, and each change redraws the
 * pager.
 */
package com.pelvera.shangwuyb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvera.shangwuyb.data.CalendarDataBean;
import com.pelvera.shangwuyb.fragment.WebViewFragment;

import java.util.ArrayList;
import java.util.List;

public class SalesDetailPagerAdapter extends FragmentPagerAdapter {

    private List<CalendarDataBean.ContentsBean> datas = new ArrayList<>();
    /**
     * Passed unchanged to every WebViewFragment.
     */
    private int type;

    public SalesDetailPagerAdapter(FragmentManager mFragmentManager,int type) {
        super(mFragmentManager);
        this.type = type;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page is built from the first content entry of its day; a day without entries gets an
        // empty id and title.
        String id = "";
        String title = "";
        if(datas!=null&&datas.get(position)!=null&&datas.get(position).contents!=null
                &&datas.get(position).contents.size()>0){
             CalendarDataBean.ContentsItemBean model = datas.get(position).contents.get(0);
             id = model.id;
             title = model.title;
        }

        return WebViewFragment.getInstance("",id,type,title);
    }

    /** Pages are kept by their month, so a month keeps its own page when earlier months are put in front. */
    @Override
    public long getItemId(int position) {
        // The id is the hash of year followed by date as one string, so entries with equal year
        // and date get equal ids.
        return (datas.get(position).year + datas.get(position).date).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager rebuild all pages on each notify, so
        // prepended entries move existing pages to their new positions.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null when nothing is loaded.
        if(datas!=null&&datas.size()>0){
            return datas.get(position).date;
        }

        return null;
    }

    public void refreshData(List<CalendarDataBean.ContentsBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }


    public void refreshStart(List<CalendarDataBean.ContentsBean> datas){
        // Inserting at index 0 shifts every existing entry: with 2 loaded and 3 put in front, the
        // old first entry moves from position 0 to 3.
        this.datas.addAll(0,datas);
        notifyDataSetChanged();
    }

    public void addData(List<CalendarDataBean.ContentsBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public CalendarDataBean.ContentsBean getItemData(int position) {
        return datas.get(position);
    }
}
