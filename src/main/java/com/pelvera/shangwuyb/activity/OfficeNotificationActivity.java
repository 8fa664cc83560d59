/*
 * Lists in-site notifications in a `RecyclerView`. While the request runs, or after it fails, the
 * list is hidden and the loading view is shown. The presenter answers through `setData` or
 * `netError`. The loading view's retry callback calls the same list request again.
 */
package com.pelvera.shangwuyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.AppinfoNotificationAdapter;
import com.pelvera.shangwuyb.contract.OfficeNotificationContract;
import com.pelvera.shangwuyb.data.NotifiOfficeDataList;
import com.pelvera.shangwuyb.presenter.NotificationOfficePresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;

/**
 * @className: OfficeNotificationActivity
 * @packageName: com.pelvera.shangwuyb.activity
 * @description: 站内通知
 */
public class OfficeNotificationActivity extends BaseActivity implements OfficeNotificationContract.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rc_data)
    RecyclerView rcData;
    private AppinfoNotificationAdapter mAppinfoNotificationAdapter;
    private NotificationOfficePresenter presenter;
    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_office_notification;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new NotificationOfficePresenter(this, this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("站内通知");
        titleBar.setRightImgGone();

    }

    @Override
    public void initActions() {
        // The layout manager is set up before any data arrives. `setData` only needs to attach an
        // adapter.
        rcData.setLayoutManager(new LinearLayoutManager(this));
        netLoadingView.showLoading();
        rcData.setVisibility(View.GONE);
        presenter.getNotificationList();
        // The retry callback is registered after the first request. It is used only when `error()`
        // puts the loading view into its failed state.
        netLoadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                presenter.getNotificationList();
            }
        });

    }

    @Override
    public void netError() {
        // Hides the list again, so old rows from an earlier success do not show under the error
        // state.
        rcData.setVisibility(View.GONE);
        netLoadingView.error();
    }

    @Override
    public void setData(NotifiOfficeDataList data) {
        netLoadingView.hideLoading();
        rcData.setVisibility(View.VISIBLE);
        // Null data or a null list still shows the list but attaches no new adapter. The list
        // stays empty, or keeps any rows from an earlier result.
        if (data != null && data.datas != null) {
            // A new adapter is built on each success instead of updating the old one.
            mAppinfoNotificationAdapter = new AppinfoNotificationAdapter(data.datas, this);
            rcData.setAdapter(mAppinfoNotificationAdapter);
        }
    }

    public static void startActivity(BaseActivity activity) {
        Intent intent = new Intent(activity, OfficeNotificationActivity.class);
        activity.startActivity(intent);
    }
}
