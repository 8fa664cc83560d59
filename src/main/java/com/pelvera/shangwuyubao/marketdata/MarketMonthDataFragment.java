/*
 * Opens ProductingoodsActivity from three tappable rows. Each row passes a node id and a display
 * name, picked by index from two parallel arrays.
 */
package com.pelvera.shangwuyubao.marketdata;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.base.BaseFragment;
import com.pelvera.shangwuyubao.marketdynamics.ProductingoodsActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MarketMonthDataFragment extends BaseFragment implements View.OnClickListener{

	@ViewInject(R.id.ll_month_01)
	private LinearLayout month01Layout;
	@ViewInject(R.id.ll_month_02)
	private LinearLayout month02Layout;
	@ViewInject(R.id.ll_month_03)
	private LinearLayout month03Layout;


	/**
	 * Parallel arrays: index 0 serves ll_month_01, 1 serves ll_month_02 and 2 serves ll_month_03,
	 * so entries must stay in the same order in both.
	 */
	String []nodeIds = {"35151","35152","35153"};
	String []nodeNames = {"月度数据商品","月度数据业态","月度数据地区"};

	@Override
	protected View createContentView() {
		View view = View.inflate(activity, R.layout.fragment_marketdata_month, null);
		ViewUtils.inject(this,view);

		// The fragment is the listener for all three rows, so onClick tells them apart by view id.
		month01Layout.setOnClickListener(this);
		month02Layout.setOnClickListener(this);
		month03Layout.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity,ProductingoodsActivity.class);
		// An id outside these cases still reaches openActivity, with an intent that carries no
		// extras.
		switch (view.getId()){
			case R.id.ll_month_01:
				intent.putExtra("nodeid",nodeIds[0]);
				intent.putExtra("ndname",nodeNames[0]);
				break;
			case R.id.ll_month_02:
				intent.putExtra("nodeid",nodeIds[1]);
				intent.putExtra("ndname",nodeNames[1]);

				break;
			case R.id.ll_month_03:
				intent.putExtra("nodeid",nodeIds[2]);
				intent.putExtra("ndname",nodeNames[2]);
				break;
		}
		openActivity(intent);
	}
}
