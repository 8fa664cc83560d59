/*
 * Shows four groups of market indexes from one response: order and stock indexes in lists, and
 * economy and price indexes in grids. A tap on an entry opens a product quote screen.
 * createContentView injects the annotated views, then uses the cached response when offline, or
 * otherwise posts a request whose callback receives the fragment. showIndexData parses the JSON
 * into indexData, caches the raw string and gives each view an adapter over its list, with the
 * fragment as their shared click listener. onItemClick relies on indexData being set, since it
 * reads those same lists by view id and position.
 */
package com.pelvera.shangwuyubao.marketindex;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.MyApplication;
import com.pelvera.shangwuyubao.base.BaseFragment;
import com.pelvera.shangwuyubao.bean.MarketIndexBean;
import com.pelvera.shangwuyubao.marketdynamics.ProductingoodsActivity;
import com.pelvera.shangwuyubao.utils.CacheUtils;
import com.pelvera.shangwuyubao.utils.NetworkUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 行情指数界面
 *
 */
public class MarketIndexFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/** 价格指数 网格视图 */
	@ViewInject(R.id.gv_marketindex_price)
	private GridView priceGrid;
	/** 经济指数 网格视图 */
	@ViewInject(R.id.gv_marketindex_economy)
	private GridView economyGrid;
	/** 贸易 订单指数 */
	@ViewInject(R.id.lv_marketindex_order)
	private ListView orderList;
	/** 库存指数 */
	@ViewInject(R.id.lv_marketindex_stock)
	private ListView stockList;
	/** 指数数据集合 */
	private MarketIndexBean.MarketIndexData indexData;
	/*请求指数返回的字符串*/
	private String indexResult;
	/**
	 * 创建行情指数界面：ListView 经济指数 价格指数
	 * @return View
	 */
	@Override
	protected View createContentView() {
		View view = View.inflate(activity, R.layout.fragment_marketindex, null);
		// Must run before showIndexData, which uses all four injected fields.
		ViewUtils.inject(this, view);
		indexResult = CacheUtils.getCache(activity,"http://data.example/cif/getAllIndex.fhtml","");
		if(NetworkUtils.getNetworkState(activity) == 0){
			// Offline with an empty cache leaves all four views without adapters and shows no
			// message.
			if (!TextUtils.isEmpty(indexResult)){
				showIndexData(indexResult);
			}

		}else{
			requestIndexData();
		}

		return view;
	}

	/**
	 * 请求指数数据**/
	private void requestIndexData() {
		MyApplication.getHttpUtils().send(HttpRequest.HttpMethod.POST,
				"http://data.example/cif/getAllIndex.fhtml", new IndexRequestCallback(this));
	}

	/**
	 * 显示指数数据
	 */
	protected void showIndexData(String result) {
		// An empty string is handled as a failure and shows a toast; duration 0 equals
		// Toast.LENGTH_SHORT.
		if (result.equals("")){
			int duration = 0;
			Toast.makeText(activity,  "出现异常，稍后再试！", duration).show();
		} else {
			// The cache is written only after the JSON has parsed, so a parse exception leaves the
			// previously cached response in place.
			indexData = new Gson().fromJson(result, MarketIndexBean.class).index;
			//初始化 订单指数 库存指数 经济指数 价格指数 的数据
			CacheUtils.setCache(activity, "http://data.example/cif/getAllIndex.fhtml", result);
			// Each adapter gets the fragment, the context, its own index list and the same
			// single-string item layout.
			orderList.setAdapter(new OrderIndexAdapter(this, activity, indexData.orderIndex, R.layout.item_single_str));
			orderList.setOnItemClickListener(this);
			stockList.setAdapter(new StockIndexAdapter(this, activity, indexData.leftIndex, R.layout.item_single_str));
			stockList.setOnItemClickListener(this);
			economyGrid.setAdapter(new EconomyIndexAdapter(this, activity, indexData.jingqiIndex, R.layout.item_single_str));
			economyGrid.setOnItemClickListener(this);
			priceGrid.setAdapter(new PriceIndexAdapter(this, activity, indexData.priceIndex, R.layout.item_single_str));
			priceGrid.setOnItemClickListener(this);
		}


	}

	/**
	 * 响应点击事件
	 * 设置 商品行情指数 意图
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(activity,ProductingoodsActivity.class);
		// The clicked view's id selects which list the position indexes; an id not matched by any
		// case leaves the intent without extras.
		switch (parent.getId()) {
			case R.id.gv_marketindex_price:
				intent.putExtra("nodeid", indexData.priceIndex.get(position).nodeId);
				intent.putExtra("ndname", indexData.priceIndex.get(position).ndName);
				break;
			case R.id.lv_marketindex_order:
				intent.putExtra("nodeid", indexData.orderIndex.get(position).nodeId);
				intent.putExtra("ndname", indexData.orderIndex.get(position).ndName);
				break;
			case R.id.lv_marketindex_stock:
				intent.putExtra("nodeid", indexData.leftIndex.get(position).nodeId);
				intent.putExtra("ndname", indexData.leftIndex.get(position).ndName);
				break;
			case R.id.gv_marketindex_economy:
				intent.putExtra("nodeid", indexData.jingqiIndex.get(position).nodeId);
				intent.putExtra("ndname", indexData.jingqiIndex.get(position).ndName);

				break;
		}
		/*启动Activity*/
		startActivity(intent);

	}

}
