/*
 * Tabbed picture-series screen. A `ViewPager` holds three `PictureSayFragment` pages, built with
 * the arguments 1, 2 and 4, and one `PictureVideoFragment` page. A `TabLayout` linked to the pager
 * shows the four titles in the same order as the fragments.
 */
package com.pelvera.shangwuyb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.TitleFragmentPagerAdapter;
import com.pelvera.shangwuyb.fragment.PictureSayFragment;
import com.pelvera.shangwuyb.fragment.PictureVideoFragment;
import com.pelvera.shangwuyb.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class PictureSayActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewpager;
    private TitleBar titleBar;

    /**
     * Starts this screen from any `Activity`; the intent carries no extras.
     */
    public static void toActivity(Activity activity) {
        Intent i = new Intent(activity, PictureSayActivity.class);
        activity.startActivity(i);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_picture_say;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // The views are looked up by hand here, not bound by annotations, so they exist only after
        // this call.
        tabLayout = findViewById(R.id.tab);
        viewpager = findViewById(R.id.viewpager);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("图说系列");
        titleBar.setRightImgGone();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PictureSayFragment.getInstance(1));
        fragments.add(PictureSayFragment.getInstance(2));
        fragments.add(PictureSayFragment.getInstance(4));
        fragments.add(new PictureVideoFragment());
        // The title array is matched to the fragment list by position, so both must keep four
        // entries in the same order.
        TitleFragmentPagerAdapter adapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"农副产品", "生产资料", " 消费品", "  视频"});
        // Keeps up to two pages on each side of the current one alive. With four pages, moving
        // from the first to the third tab keeps the first page's fragment.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(adapter);
        // Linking the tabs after the adapter is set lets the tabs take their titles from the
        // adapter.
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void initActions() {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
