/*
 * Lists app registration counts by area for the county id of the signed-in user. initActions hides
 * the list, shows the loading view and asks the presenter for data. The presenter answers through
 * one of two methods. setData inserts a header row and installs a new adapter. netError shows the
 * error state, and its retry repeats the same request.
 */
package com.pelvera.shangwuyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.AppRegisterAdapter;
import com.pelvera.shangwuyb.contract.SearchAPPRegisterContract;
import com.pelvera.shangwuyb.data.AppRegisterBean;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.presenter.SearchAppRegisterPresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;

public class SearchAppRegisterActivity extends BaseActivity implements SearchAPPRegisterContract.View {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;
    @BindView(R.id.rc_data)
    RecyclerView rcData;

    private SearchAppRegisterPresenter presenter;
    private AppRegisterAdapter mAppRegisterAdapter;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_search_province_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        presenter = new SearchAppRegisterPresenter(this, this);

    }

    @Override
    public void initView() {

        mTitleBar.setRightImgGone();
        mTitleBar.setTitle("APP注册信息查询");
        rcData.setLayoutManager(new LinearLayoutManager(this));

        netLoadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {

                // The county id is read from UserManager at each request, so a retry uses the
                // current user's value.
                presenter.getAPPRegisterByProvince(UserManager.getInstance().getUserInfo().getCountyId());
            }
        });
    }

    @Override
    public void initActions() {

        rcData.setVisibility(View.GONE);
        netLoadingView.showLoading();

        presenter.getAPPRegisterByProvince(UserManager.getInstance().getUserInfo().getCountyId());
    }


    /**
     * Needs no extras, because the county id comes from UserManager when the data loads.
     */
    public static void startActivity(BaseActivity activity) {
        Intent starter = new Intent(activity, SearchAppRegisterActivity.class);
        activity.startActivity(starter);
    }

    @Override
    public void netError() {

        rcData.setVisibility(View.GONE);
        netLoadingView.error();
    }

    @Override
    public void setData(AppRegisterBean calendarDataBean) {

        rcData.setVisibility(View.VISIBLE);
        netLoadingView.hideLoading();


        // With a null model or list, the loading view is still hidden and the list shown, but no
        // adapter is set.
        if (calendarDataBean != null && calendarDataBean.datas != null) {

            // Header row
            calendarDataBean.datas.add(0, new AppRegisterBean.DatasBean("所属地区", "注册量"));

            // The header goes in at index 0 of the response's own list, so the adapter shows it as
            // the first row. Each load replaces any earlier adapter with a new one.
            mAppRegisterAdapter = new AppRegisterAdapter(calendarDataBean.datas, this);

            rcData.setAdapter(mAppRegisterAdapter);


        }
    }
}
