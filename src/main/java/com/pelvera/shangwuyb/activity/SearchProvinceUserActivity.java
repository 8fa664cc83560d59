/*
 * Lists user accounts for the signed-in user's county, showing area, real name, last login time
 * and phone. initActions hides the list, shows the loading view and asks the presenter for data.
 * The presenter answers through one of two methods. setData adds a header row and installs a new
 * adapter. netError shows the error state, whose retry repeats the request.
 */
package com.pelvera.shangwuyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.UserProvinceAdapter;
import com.pelvera.shangwuyb.contract.SearchUserByProvinceContract;
import com.pelvera.shangwuyb.data.UserProvinceBean;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.presenter.SearchUserByProvincePresenter;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;

public class SearchProvinceUserActivity extends BaseActivity implements SearchUserByProvinceContract.View {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;
    @BindView(R.id.rc_data)
    RecyclerView rcData;

    private UserProvinceAdapter mUserProvinceAdapter;
    private SearchUserByProvincePresenter mSearchUserByProvincePresenter;

    @Override
    public int getContentLayoutId() {
        // Uses the same layout as the app registration query screen.
        return R.layout.activity_search_province_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSearchUserByProvincePresenter = new SearchUserByProvincePresenter(this, this);
    }

    @Override
    public void initView() {

        mTitleBar.setRightImgGone();
        mTitleBar.setTitle("账户查询");
        rcData.setLayoutManager(new LinearLayoutManager(this));

        netLoadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {

                // The county id is read from UserManager at each request, so a retry uses the
                // current user's value.
                mSearchUserByProvincePresenter.getUserListByProvince(UserManager.getInstance().getUserInfo().getCountyId());
            }
        });
    }

    @Override
    public void initActions() {
        rcData.setVisibility(View.GONE);
        netLoadingView.showLoading();
        mSearchUserByProvincePresenter.getUserListByProvince(UserManager.getInstance().getUserInfo().getCountyId());
    }


    /**
     * Needs no extras, because the county id is looked up when the data loads.
     */
    public static void startActivity(BaseActivity activity) {
        Intent starter = new Intent(activity, SearchProvinceUserActivity.class);
        activity.startActivity(starter);
    }


    @Override
    public void netError() {

        rcData.setVisibility(View.GONE);
        netLoadingView.error();
    }

    @Override
    public void setData(UserProvinceBean calendarDataBean) {


        rcData.setVisibility(View.VISIBLE);
        netLoadingView.hideLoading();

        // With a null model or list, the loading view is still hidden and the list shown, but no
        // adapter is set.
        if (calendarDataBean != null && calendarDataBean.datas != null) {

            // Header row
            calendarDataBean.datas.add(0, new UserProvinceBean.DatasBean("地区", "真实姓名", "最近登录时间", "手机"));

            // The header row is the first element of the response's own list, so the adapter draws
            // it above the data rows. A new adapter replaces any earlier one on each load.
            mUserProvinceAdapter = new UserProvinceAdapter(calendarDataBean.datas, this);

            rcData.setAdapter(mUserProvinceAdapter);


        }
    }
}
