/*
 * Shows a list of statistics categories for one type inside an expandable list. getInstance stores
 * the type in the arguments, and initData reads it back and builds the adapter with it.
 * refreshData asks the presenter for that type. refresh removes entries whose Type is one fixed
 * string, fills the adapter and opens the first group. A floating image jumps the list back to its
 * first row.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.DataCommonAdapter;
import com.pelvera.shangwuyb.contract.DataCommonContract;
import com.pelvera.shangwuyb.data.DataCommonTitleAndIconListBean;
import com.pelvera.shangwuyb.presenter.DataCommonPresenter;

import java.util.Iterator;
import java.util.List;

public class DataCommonFragment extends BaseViewPagerFragment implements DataCommonContract.View {
    @BindView(R.id.data_common_list_view)
    ExpandableListView dataCommonListView;
    @BindView(R.id.img_scroll_top)
    ImageView scrollTopImg;

    private DataCommonAdapter adapter;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int type;
    private DataCommonContract.Presenter presenter;

    /**
     * Puts the type in the arguments bundle under "type", the same key initData reads. Fragment
     * arguments are kept when the system recreates the fragment.
     */
    public static DataCommonFragment getInstance(int type) {
        DataCommonFragment instance = new DataCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_data_common;
    }

    @Override
    public void initData(Bundle bundle) {
        presenter = new DataCommonPresenter(mContext, this);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // Created after type is read because the adapter is built with it.
        adapter = new DataCommonAdapter(mContext, type);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initActions() {
        dataCommonListView.setAdapter(adapter);

        //去掉ExpandableListView点击展开时左侧的箭头
        dataCommonListView.setGroupIndicator(null);

        scrollTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSelection(0) moves the list straight to its first row.
                dataCommonListView.setSelection(0);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void netError() {

    }

    @Override
    protected void setViewHint() {

    }

    @Override
    protected void refreshData() {

        presenter.getData(type);
    }

    @Override
    public void refresh(List<DataCommonTitleAndIconListBean> data) {

        Log.d("getDataCommon", "DataCommonFragment refresh data = " + data);

        if ( data != null && data.size() > 0) {
            //去掉“中国对外直接投资统计公报”这一类
            Iterator<DataCommonTitleAndIconListBean> iterator = data.iterator();
            while (iterator.hasNext()) {
                DataCommonTitleAndIconListBean bean = iterator.next();
                // Putting the literal first means a bean with a null Type is kept and does not
                // throw.
                if ("中国对外直接投资统计公报".equals(bean.Type)) {
                    iterator.remove();
                }
            }

            // Group 0 is expanded only after the adapter has the filtered data.
            adapter.refresh(data);
            dataCommonListView.expandGroup(0);
        }
    }

}
