/*
 * Shows one in-site notification's title, time and content, fetched by the id passed in the
 * starting intent. The presenter is created in `initData`, and `initActions` shows a loading state
 * and then requests the details. The presenter answers through `setData` or `netError`. The
 * loading view's retry callback repeats the same request with the same stored id.
 */
package com.pelvera.shangwuyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.contract.OfficeNotificationDetailsContract;
import com.pelvera.shangwuyb.data.NotificationDetailsBean;
import com.pelvera.shangwuyb.presenter.NotificationOfficeDetailsPresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;

/**
 * @className: NotificationDetailActivity
 * @packageName: com.pelvera.shangwuyb.activity
 * @description: 通知详情
 */
public class NotificationDetailActivity extends BaseActivity implements OfficeNotificationDetailsContract.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;
    /**
     * Intent extra key used both by `startActivity` and by `initData`.
     */
    private static final String ID = "id";
    private String id;
    private NotificationOfficeDetailsPresenter mNotificationOfficeDetailsPresenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null when the screen is started without the extra. The null is then passed unchanged to
        // every details request.
        id = getIntent().getStringExtra(ID);
        mNotificationOfficeDetailsPresenter = new NotificationOfficeDetailsPresenter(this,this);

    }

    @Override
    public void initView() {
        titleBar.setRightImgGone();
        // Called from the loading view, as its retry action, after `error()` has put it in the
        // failed state.
        netLoadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                mNotificationOfficeDetailsPresenter.getNotificationDetails(id);
            }
        });

    }

    @Override
    public void initActions() {
        // The loading state must show before the request starts, so a fast answer in `setData`
        // hides it and does not leave it on screen.
        netLoadingView.showLoading();
        mNotificationOfficeDetailsPresenter.getNotificationDetails(id);
    }

    @Override
    public void netError() {
        netLoadingView.error();
    }

    /**
     * The only shown way to open this screen that sets the id extra `initData` needs.
     */
    public static void startActivity(BaseActivity activity, String id) {
        Intent intent = new Intent(activity, NotificationDetailActivity.class);
        intent.putExtra(ID, id);
        activity.startActivity(intent);
    }

    @Override
    public void setData(NotificationDetailsBean data) {
        // Assumes `data` is not null: its fields are read without a check.
        netLoadingView.hideLoading();
        tvContent.setText(data.content);
        tvTime.setText(data.createDate);
        tvTitle.setText(data.title);
    }
}
