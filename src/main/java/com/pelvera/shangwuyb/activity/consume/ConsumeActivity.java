/*
 * Hosts a four-page channel screen made of a tinted title bar with search, a collapsing app bar,
 * and a ViewPager of news, data, index and report fragments tied to a SmartTabLayout. initView
 * builds the fragment list and pager adapter, then styles the tabs and wires the listeners, so the
 * views bound through BindView must already exist when it runs. Tab styling is done by hand: every
 * page change resets all four tab texts to normal, then enlarges and bolds the selected one. App
 * bar scroll offsets are forwarded as FreshEvent posts on the default EventBus.
 */
package com.pelvera.shangwuyb.activity.consume;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.BaseActivity;
import com.pelvera.shangwuyb.activity.SearchActivity;
import com.pelvera.shangwuyb.adapter.consume.ConsumeViewPagerAdapter;
import com.pelvera.shangwuyb.event.FreshEvent;
import com.pelvera.shangwuyb.fragment.consume.ConsumeDataFragment;
import com.pelvera.shangwuyb.fragment.consume.ConsumeIndexFragment;
import com.pelvera.shangwuyb.fragment.consume.ConsumeNewsFragment;
import com.pelvera.shangwuyb.fragment.consume.ConsumeReportFragment;
import com.pelvera.shangwuyb.util.PhoneUtil;
import com.pelvera.shangwuyb.view.SearchTitleBar;
import com.flyco.systembar.SystemBarHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消费观察频道主页
 */
public class ConsumeActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_bar)
    FrameLayout titleBar;
    @BindView(R.id.toolBar)
    SearchTitleBar searchTitleBar;
    @BindView(R.id.tab)
    SmartTabLayout tabLayout;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbar;

    private List<Fragment> fragmentList;
    private ConsumeViewPagerAdapter consumeViewPagerAdapter;
    /**
     * Last app bar offset that was posted. It starts at 1, which the collapsing offset never takes
     * because it runs from zero downward, so the first callback always posts.
     */
    private int offsetOld =1;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_consume;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        initTitle();
        // The order of this list must match the four titles given to the adapter and the four tabs
        // styled in initTabLayout, because page i takes title i.
        fragmentList = new ArrayList<>();
        fragmentList.add(new ConsumeNewsFragment());
        fragmentList.add(new ConsumeDataFragment());
        fragmentList.add(ConsumeIndexFragment.getInstance());
        fragmentList.add(ConsumeReportFragment.getInstance());
        consumeViewPagerAdapter = new ConsumeViewPagerAdapter(getSupportFragmentManager(), fragmentList, new String[]{"消费速递", "数见消费", "指数观察", "消费解析"});
        mViewPager.setAdapter(consumeViewPagerAdapter);
        // With four pages, a limit of 4 keeps every page's fragment alive instead of destroying
        // the off-screen ones as the user swipes.
        mViewPager.setOffscreenPageLimit(4);
        tabLayout.setViewPager(mViewPager);
        // Must come after setViewPager, since the tab views it styles are created by that call.
        initTabLayout();
        setListener();

    }

    private void initTitle() {
        SystemBarHelper.tintStatusBar(this, Color.parseColor("#1995FF"));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        // From API 19 the title bar gets a top margin equal to the status bar height so it sits
        // below the tinted status bar. On older versions the margin is set to zero.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = PhoneUtil.getStatusBarHeight(this);
            layoutParams.topMargin = statusBarHeight;
        } else {
            layoutParams.topMargin = 0;
        }
        titleBar.setLayoutParams(layoutParams);
        title.setText("消费观察");
        searchTitleBar.setPadding(0);
        searchTitleBar.setBackgroundColor(Color.parseColor("#1995FF"));
    }

    @Override
    public void initActions() {

    }

    @OnClick(R.id.back_btn)
    public void setOnClick(View v) {
        // Only the back button is bound here, so any click that reaches this method finishes the
        // activity.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    private void setListener() {
        searchTitleBar.setOnClickSearchImgListener(new SearchTitleBar.OnClickSearchImgListener() {
            @Override
            public void onClickSearchImg() {
                Intent intent = new Intent(ConsumeActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Posts only when the offset changes, so repeated callbacks with the same value do
                // not flood subscribers.
                if (offset != offsetOld) {
                    EventBus.getDefault().post(new FreshEvent(0, offset));
                    offsetOld = offset;
                }
            }
        });
    }

    private void initTabLayout() {

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every tab because the previously selected tab is not tracked. The fixed
                // count 4 must match the number of fragments, and each tab view is cast to
                // TextView, so a custom tab layout must keep a TextView as its view.
                for (int i = 0; i < 4; i++) {
                    TextView textView = (TextView) tabLayout.getTabAt(i);
                    textView.setTextColor(getResources().getColor(R.color.tablayout_data_normal));
                    textView.setTextSize(14.0f);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                TextView selectButton = (TextView) tabLayout.getTabAt(position);
                selectButton.setTextColor(getResources().getColor(R.color.tablayout_data_selected));
                selectButton.setTextSize(16.0f);
                selectButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not call onPageSelected for the initial page, so the first tab is styled
        // as selected directly here.
        TextView selectButton = (TextView) tabLayout.getTabAt(0);
        selectButton.setTextColor(getResources().getColor(R.color.tablayout_data_selected));
        selectButton.setTextSize(16.0f);
        selectButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Static launcher, so callers need only a Context to open this screen.
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent(context, ConsumeActivity.class);
        context.startActivity(intent);
    }
}
