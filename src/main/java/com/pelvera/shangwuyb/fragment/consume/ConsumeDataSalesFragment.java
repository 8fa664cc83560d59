/*
 * Static page with one ConsumeSalesItemView for the sales total. initView makes the view scroll
 * vertically, and initActions fills it; the fragment makes no data request of its own.
 */
package com.pelvera.shangwuyb.fragment.consume;

import android.os.Bundle;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.fragment.BaseFragment;
import com.pelvera.shangwuyb.view.ConsumeSalesItemView;

public class ConsumeDataSalesFragment extends BaseFragment {

    @BindView(R.id.view_total)
    ConsumeSalesItemView totalView;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_consume_data_sales;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        totalView.setCanScrollVertically(true);
    }

    @Override
    public void initActions() {
        totalView.setData();
    }
}
