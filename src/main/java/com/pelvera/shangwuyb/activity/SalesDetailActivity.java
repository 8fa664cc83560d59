/*
 * Shows sales detail as swipeable tabs and adds another year of tabs when the user reaches either
 * end of the list. initData takes the starting CalendarDataBean, tab position, id and type from
 * the bundle, and initActions stamps each item with its year and fills the pager adapter.
 * Selecting the first tab asks the presenter for the previous year, down to minYear. Selecting the
 * last tab asks for the next year, up to the current calendar year. The presenter answers through
 * refreshStart or refreshEnd, which prepend or append the new items, rebuild the tab bar and
 * re-select the tab the user was on.
 */
package com.pelvera.shangwuyb.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.SalesDetailPagerAdapter;
import com.pelvera.shangwuyb.contract.SalesDetailContract;
import com.pelvera.shangwuyb.data.CalendarDataBean;
import com.pelvera.shangwuyb.presenter.SalesDetailPresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.Calendar;

public class SalesDetailActivity extends BaseActivity implements SalesDetailContract.View {


    /**
     * Keys read in initData. The title is read from the intent extras; the others come from the
     * bundle.
     */
    public static final String KEY_MODEL = "key_model";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_POSITIOTN = "key_position";
    public static final String KEY_ID = "key_id";
    public static final String TYPE = "type";

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab)
    SmartTabLayout tabLayout;

    @BindView(R.id.text_year)
    TextView yearText;
    private String title;


    private SalesDetailPagerAdapter adapter;
    private int position = 0;
    private CalendarDataBean calendarDataBean;
    private String id;
    private int type;

    /**
     * Year of the data most recently requested. refreshStart and refreshEnd stamp every incoming
     * item with it, so it must not change between a presenter request and its reply.
     */
    private int currentYear = 0;
    /**
     * Lower bound for backward loading. maxYear, set in initData to the device's current year, is
     * the upper bound.
     */
    private int minYear = 2016;
    private int maxYear;

    private SalesDetailPresenter presenter;

    /**
     * Year of the last tab that already triggered a forward load. Selecting that tab again does
     * not request the same next year a second time. Only the forward direction uses this guard.
     */
    Integer year = null;
    /**
     * Runs the delayed tab re-selection after the tab bar has been rebuilt.
     */
    private Handler handler;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_sales_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        // The model must be present, because currentYear is read from it on the next line.
        calendarDataBean = (CalendarDataBean) savedInstanceState.get(KEY_MODEL);

        currentYear = calendarDataBean.year;


        title = getIntent().getStringExtra(KEY_TITLE);
        position = savedInstanceState.getInt(KEY_POSITIOTN);
        id = savedInstanceState.getString(KEY_ID);
        type = savedInstanceState.getInt(TYPE);
        adapter = new SalesDetailPagerAdapter(getSupportFragmentManager(), type);

        maxYear = Calendar.getInstance().get(Calendar.YEAR);

        presenter = new SalesDetailPresenter(this, this);

        handler = new Handler();

    }

    @Override
    public void initView() {
        Log.d("详情页加载","com.pelvera.shangwuyb.activity.SalesDetailActivity");
        netLoadingView.hideLoading();
    }

    @Override
    public void initActions() {

        yearText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        viewPager.setAdapter(adapter);
        titleBar.setTitle(title);
        titleBar.setRightGone();
        titleBar.setLineGone();
        if (calendarDataBean != null && calendarDataBean.datas != null) {


            // Each item gets the model's year, so the year label and getNextData can read a year
            // per tab.
            for (int i = 0; i < calendarDataBean.datas.size(); i++) {

                calendarDataBean.datas.get(i).year = currentYear;
            }

            adapter.refreshData(calendarDataBean.datas);
        }
        tabLayout.setViewPager(viewPager);

        yearText.setText(calendarDataBean.year + "");


        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Every tab is reset to the grey, normal style, and then only the selected tab is
                // turned white.
                for (int i = 0; i < adapter.getCount(); i++) {
                    TextView linearLayout = (TextView) tabLayout.getTabAt(i);

                    linearLayout.setTextColor(getResources().getColor(R.color._C9C9C9));
                    linearLayout.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                TextView linearLayout = (TextView) tabLayout.getTabAt(position);

                linearLayout.setTextColor(getResources().getColor(R.color.white));

                // Once tabs from two years sit side by side, the label shows the year of the
                // selected tab, not the starting year.
                yearText.setText(adapter.getItemData(position).year + "");

                getNextData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });




        // Position 0 is the pager's starting item, so no selection change happens for it. That tab
        // is highlighted by hand below.
        viewPager.setCurrentItem(position,false);
        if (position == 0 && tabLayout.getChildCount() > 0) {
            TextView linearLayout = (TextView) tabLayout.getTabAt(position);

            linearLayout.setTextColor(getResources().getColor(R.color.white));
        }

        // Also handles starting on the first or last tab, which loads the neighbouring year at
        // once.
        getNextData(position);

    }

    // Loads the previous year on the first tab and the next year on the last tab
    private void getNextData(int position) {

        Log.d("传递过来的位置下标", String.valueOf(position));
        Log.d("获取到的年度", String.valueOf(adapter.getItemData(position).year));

        // Example: if the first tab holds 2017, then 2016 is not below minYear 2016, so
        // currentYear becomes 2016 and it is requested with the flag true. If the first tab holds
        // 2016, nothing is loaded.
        if (position == 0 && adapter.getItemData(position).year - 1 >= minYear) {

            currentYear = adapter.getItemData(position).year - 1;

            presenter.getData(id, currentYear+"", true);

        } else if (position == adapter.getCount() - 1 && adapter.getItemData(position).year + 1 <= maxYear) {

            // year is an Integer compared against an int, so it is unboxed and the values are
            // compared. A last tab in 2023 with maxYear 2024 requests 2024 with the flag false,
            // once only.
            if(year == null || year != adapter.getItemData(position).year) {

                this.year = adapter.getItemData(position).year;

                currentYear = year + 1;

                presenter.getData(id, currentYear + "", false);
            }
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void refreshStart(final CalendarDataBean data) {
        // After the prepend, the tab the user was on has moved right by data.datas.size(). For
        // example, 12 new items put the old first tab at index 12, which the delayed call selects.
        if(data != null && data.datas != null){
            for (int i = 0; i < data.datas.size(); i++) {

                data.datas.get(i).year = currentYear;
            }

            adapter.refreshStart(data.datas);

            // The pager's listeners are cleared before setViewPager attaches the tab bar again, so
            // the rebuilt tabs match the new count and are not registered twice.
            viewPager.clearOnPageChangeListeners();
            tabLayout.setViewPager(viewPager);



            // The jump back to the former first tab runs 200 ms later, without animation.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    viewPager.setCurrentItem(data.datas.size(), false);
                }
            },200);



        }
    }

    @Override
    public void refreshEnd(final CalendarDataBean data) {
        if(data != null && data.datas != null){
            for (int i = 0; i < data.datas.size(); i++) {

                data.datas.get(i).year = currentYear;
            }

            adapter.addData(data.datas);

            viewPager.clearOnPageChangeListeners();
            tabLayout.setViewPager(viewPager);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Example: 10 tabs with 12 appended gives 22 tabs, and 22 - 12 - 1 = 9, the
                    // former last tab. It is reached with animation after 300 ms.
                    viewPager.setCurrentItem(adapter.getCount() - data.datas.size() - 1, true);
                }
            },300);


        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so share actions started from this screen get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
