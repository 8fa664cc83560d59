/*
 * Builds a two-tab screen in which a tab indicator sits above a view pager whose two pages are
 * list fragments, each built with its own numeric argument. The page titles and the fragment list
 * are paired by index, so the adapter reads both with the same position.
 */
package com.pelvera.shangwuyubao.marketreport;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.base.BaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MarketReportFragment extends BaseFragment {

	@ViewInject(a = R.id.indicator_report_title)
	private TabPageIndicator tabIndicator;

	@ViewInject(a = R.id.viewpager_report_content)
	private ViewPager viewPager;

	/**
	 * Filled in createContentView; the adapter reads it on every call, so it has to exist before
	 * the adapter is attached.
	 */
	private List<BaseFragment> fragments;
	/**
	 * Indexed by the same position as fragments; adding a page needs a title here too, or
	 * getPageTitle reads past the end of the array.
	 */
	private String[] titles = { "全国报告", "地方报告" };

	@Override
	protected View createContentView() {
		View view = View.inflate(activity, R.layout.fragment_marketreport, null);
		ViewUtils.inject(this, view);

		fragments = new ArrayList<BaseFragment>();

		// 全国报告fragment
		MarketListReportFragment national = new MarketListReportFragment(35131);
		fragments.add(national);

		// 地方报告fragment
		MarketListReportFragment local = new MarketListReportFragment(35132);
		fragments.add(local);

		// The adapter is set on the pager before the indicator is linked, because the indicator
		// builds its tabs from the pager's adapter.
		ReportPagerAdapter adapter = new ReportPagerAdapter(t());
		viewPager.setAdapter(adapter);
		tabIndicator.setViewPager(viewPager);
		return view;
	}
	class ReportPagerAdapter extends FragmentPagerAdapter {
		public ReportPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

	}
}
