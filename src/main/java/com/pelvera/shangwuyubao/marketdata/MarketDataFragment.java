/*
 * Builds the market data screen: a tab strip over a ViewPager that holds three child fragments,
 * for daily, weekly and monthly data. createContentView inflates the layout and calls d_2.a(this,
 * contentView). It then creates the three fragments in tab order, gives the pager a
 * TabPagerAdapter backed by that list, and binds the indicator to the pager. tabTitles and
 * fragments are matched by index, so they must keep the same order and the same length.
 */
package com.pelvera.shangwuyubao.marketdata;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.base.BaseFragment;
import com.lidroid.xutils.d_2;
import com.lidroid.xutils.g.a.d;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

// 市场数据界面
public class MarketDataFragment extends BaseFragment {
	@d(a = R.id.indicator_data_title)
	private TabPageIndicator tabIndicator;
	// 定义顶部内容
	private String currentTitle;
	String[] tabTitles = new String[] { "日度数据", "周度数据", "月度数据" };
	private List<BaseFragment> fragments;
	@d(a = R.id.viewpager_data_content)
	private ViewPager contentPager;

	@Override
	protected View createContentView() {
		View contentView = View.inflate(activity, R.layout.fragment_marketdata,
				null);
		d_2.a(this, contentView);

		fragments = new ArrayList<BaseFragment>();

		MarketDayDataFragment marketDayDataFragment = new MarketDayDataFragment();
		fragments.add(marketDayDataFragment);
		MarketWeekDataFragment marketWeekDataFragment = new MarketWeekDataFragment();
		fragments.add(marketWeekDataFragment);
		MarketMonthDataFragment marketMonthDataFragment = new MarketMonthDataFragment();
		fragments.add(marketMonthDataFragment);

        // The adapter gets the manager returned by t(). getItem hands back the same fragment
        // instances every time rather than creating new ones.
        contentPager.setAdapter(new TabPagerAdapter(t()));
		 
		contentPager.setCurrentItem(0);
		tabIndicator.setViewPager(contentPager);
		return contentView;
	}

	class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager manager) {
			super(manager);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Reads tabTitles by position; adding a fourth fragment without a fourth title would
			// throw ArrayIndexOutOfBoundsException here.
			return tabTitles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			// The page count follows the fragment list, so three pages as built here.
			return fragments.size();
		}

	}
}
