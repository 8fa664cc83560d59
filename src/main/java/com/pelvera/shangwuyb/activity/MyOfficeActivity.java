/*
 * Office menu screen that opens one of four sub-screens: info statistics, in-site notifications,
 * account search, or app registration search. The address row is not a link. It shows the current
 * user's county name with an administrator suffix, taken from `UserManager`'s stored user info.
 */
package com.pelvera.shangwuyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.view.TitleBar;

/**
 * @className: MyOfficeActivity
 * @packageName: com.pelvera.shangwuyb.activity
 * @description: 我的办公
 */
public class MyOfficeActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_account_query)
    TextView tvAccountQuery;
    @BindView(R.id.tv_address_manager)
    TextView tvAddress;
    @BindView(R.id.tv_app_query)
    TextView tvAppQuery;
    @BindView(R.id.tv_info_count)
    TextView tvInfoCount;
    @BindView(R.id.tv_notification)
    TextView tvNotification;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_office;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        titleBar.setTitle("我的办公");
        titleBar.setRightImgGone();

    }

    @Override
    public void initActions() {
        // Reads the stored user info directly, so that info must already be loaded when this
        // screen opens. For example, a county name "X" shows as "X管理员".
        tvAddress.setText(String.format("%s管理员", UserManager.getInstance().getUserInfo().getCountyName()));

    }

    /**
     * Starts this screen from any `BaseActivity`; the intent carries no extras.
     */
    public static void startActivity(BaseActivity activity) {
        Intent intent = new Intent(activity, MyOfficeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Handles clicks for four of the five bound rows. The address row is left out, so it only
     * shows text.
     */
    @OnClick({R.id.tv_info_count, R.id.tv_account_query, R.id.tv_notification, R.id.tv_app_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_info_count://信息统计
                InfoPublishActivity.startActivity(this);
                break;
            case R.id.tv_notification://站内通知
                OfficeNotificationActivity.startActivity(this);
                break;
            case R.id.tv_account_query://账号查询
                SearchProvinceUserActivity.startActivity(this);
                break;
            case R.id.tv_app_query://应用注册查询
                SearchAppRegisterActivity.startActivity(this);
                break;
        }
    }
}
