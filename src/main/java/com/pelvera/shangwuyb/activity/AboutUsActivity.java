/*
 * Shows the about screen: after BaseActivity inflates activity_about_us, initView titles the bar,
 * hides its right side and writes the version name read through AppUtil into the version text.
 */
package com.pelvera.shangwuyb.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.util.AppUtil;
import com.pelvera.shangwuyb.view.TitleBar;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * No extras are read, so the screen opens the same whatever intent starts it.
     */
    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("关于我们");
        titleBar.setRightGone();
        ((TextView) findViewById(R.id.about_version)).setText("版本" + AppUtil.getVersionName(this));
    }

    @Override
    public void initActions() {
    }
}
