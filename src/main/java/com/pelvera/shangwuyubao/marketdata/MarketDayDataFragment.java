/*
 * Shows daily market figures as a grid of categories above a detail list holding the selected
 * category's rows. createContentView picks one source: a non-empty "daydataresult" cache string,
 * else the copy saved under the request URL when NetworkUtils.getNetworkType returns 0, else a
 * POST to that URL. Every source ends in loadData, which parses the JSON into DayDataBean, saves
 * it under the URL key, fills dayDataList and the grid, and calls updateViews to select the first
 * category. Later grid taps rebuild detailAdapter from the tapped category, so dayDataList,
 * dayAdapter and detailAdapter are shared by these steps.
 */
package com.pelvera.shangwuyubao.marketdata;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.MyApplication;
import com.pelvera.shangwuyubao.adapter.DataAdapter;
import com.pelvera.shangwuyubao.adapter.ViewHolder;
import com.pelvera.shangwuyubao.base.BaseFragment;
import com.pelvera.shangwuyubao.bean.DayDataBean;
import com.pelvera.shangwuyubao.utils.CacheUtils;
import com.pelvera.shangwuyubao.view.CustomListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MarketDayDataFragment extends BaseFragment {

	@ViewInject(R.id.gv_daydata)
	private GridView gridView;
	@ViewInject(R.id.lv_custom)
	CustomListView listView;
	/**
	 * Categories from the last parsed response. DayAdapter reads this list directly for its count
	 * and titles, and each category's getDatas() feeds the detail list.
	 */
	List<DayDataBean.Data> dayDataList;
	DayAdapter dayAdapter;

	/**
	 * Replaced by a new adapter on each category change rather than updated in place.
	 */
	DataAdapter detailAdapter;
	// ListView弹开项的位置
	int selectedIndex;


	private String responseCache;
	private String cachedResult;
	private SimpleDateFormat dateFormat;
	
	private List<String> testItems =null;


	@Override
	protected View createContentView() {
		View view = View.inflate(activity, R.layout.fragment_marketdata_day, null);
		ViewUtils.inject(this, view);
		// A non-empty value here wins over both the URL-keyed copy and the network, so no request
		// is sent when it exists.
		cachedResult = CacheUtils.getString(activity,"daydataresult", "");
		responseCache = CacheUtils.getString(activity, "http://cif.mofcom.gov.cn/cif/getvariety.fhtml?type=1", "");
		// 加载数据
		if (!TextUtils.isEmpty(cachedResult)) {
			loadData(cachedResult);
			// Keeps responseCache pointing at the string actually shown.
			responseCache = cachedResult;
			Log.e("TAG", "dayDataResult");
		} else {
			// With type 0 and no URL-keyed copy, nothing is loaded and no toast appears. Any other
			// type goes to the network.
			switch (com.pelvera.shangwuyubao.utils.NetworkUtils.getNetworkType(activity)) {
				case 0:
					if (!TextUtils.isEmpty(responseCache)) {
						loadData(responseCache);
					}
					break;
				default:
					loadFromNet();
					Log.e("TAG", "getDataFromNet");
					break;
			}
		}
		return view;
	}

	private void loadFromNet() {
		// The request URL is also the cache key used by loadData. onFailure shows the same toast as
		// an empty result, and leaves whatever is already on screen.
		MyApplication.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://cif.mofcom.gov.cn/cif/getvariety.fhtml?type=1",
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						loadData(responseInfo.result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						loadData("");
					}
				});
	}

	protected void loadData(String result) {
		// An empty string, such as the one passed on request failure, only shows the toast and
		// leaves the existing views as they are.
		if (result.equals("")) {
			Toast.makeText(activity,"出现异常，稍后再试！",Toast.LENGTH_SHORT).show();
		} else {

			DayDataBean dayDataBean;
			try {
				dayDataBean = new Gson().fromJson(result,DayDataBean.class);
			} catch (JsonSyntaxException e) {
				Toast.makeText(activity,"出现异常，稍后再试！",Toast.LENGTH_SHORT).show();
				return;
			}
			// Saving happens after parsing, so a response Gson cannot parse never
			// reaches the cache.
			CacheUtils.saveString(activity, "http://cif.mofcom.gov.cn/cif/getvariety.fhtml?type=1", result);
			// Returning here keeps updateViews from calling get(0) on an empty list. The string
			// has already been saved above.
			if (dayDataBean.getData().isEmpty()) {
				Toast.makeText(activity,"出现异常，稍后再试！",Toast.LENGTH_SHORT).show();
				return;
			}
			// Must be assigned before the adapter is attached, because DayAdapter's getCount and
			// getView read this field.
			dayDataList = dayDataBean.getData();
			// 初始化控件和 数据
			dayAdapter = new DayAdapter();
			gridView.setAdapter(dayAdapter);
			// 设置listView的间距
			listView.setDividerHeight(20);
			listView.setDividerWidth(30);
			updateViews();
			handler.sendEmptyMessage(0);
			gridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Remembered so the detail adapter below reads the tapped category.
					selectedIndex = position;
					// Storing the position does not redraw anything on its own.
					// notifyDataSetChanged makes the visible cells re-run getView, so tapping 2
					// after 0 turns cell 0 back to the normal background with black text and gives
					// cell 2 the pressed style.
					dayAdapter.setSelectedPosition(position);
					dayAdapter.notifyDataSetChanged();
					// ListView弹开
					listView.notifyDataChange();
					listView.closeStartItem();
					// Same row binding as updateViews, built over the tapped category's entries.
					detailAdapter = new DataAdapter<DayDataBean.Data.Datas>(activity,dayDataList.get(selectedIndex).getDatas(),R.layout.item_daydata_detail){

						@Override
						public void convert(ViewHolder viewHolder, DayDataBean.Data.Datas datas) {
							viewHolder.setText(R.id.tv_daydata_unit,datas.getUnit());
							viewHolder.setText(R.id.tv_daydata_name,datas.getName());
							viewHolder.setText(R.id.tv_daydata_npri,datas.getNprice());
							viewHolder.setText(R.id.tv_daydata_yoy,datas.getYoy());
							viewHolder.setText(R.id.tv_daydata_color,datas.getColors());

						}
					};
					listView.setAdapter(detailAdapter);
					listView.setOnItemClickListener( new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Toast.makeText(activity,"111",Toast.LENGTH_SHORT).show();

						}
					});
				}
			});
		}

	}



	/**
	 * 让gridView的第一项被选中
	 */
	@SuppressWarnings("unchecked")
	final void updateViews() {
		// Expects dayAdapter and a non-empty dayDataList, which loadData sets before calling here.
		dayAdapter.setSelectedPosition(0);
		dayAdapter.notifyDataSetChanged();
		// 详细数据添加给ListView
		detailAdapter=new DataAdapter<DayDataBean.Data.Datas>(activity,dayDataList.get(0).getDatas(), R.layout.item_daydata_detail){

			@Override
			public void convert(ViewHolder viewHolder, DayDataBean.Data.Datas datas) {
				// Each entry fills five TextViews in item_daydata_detail from getUnit, getName,
				// getNprice, getYoy and getColors.
				viewHolder.setText(R.id.tv_daydata_unit,datas.getUnit());
				viewHolder.setText(R.id.tv_daydata_name,datas.getName());
				viewHolder.setText(R.id.tv_daydata_npri,datas.getNprice());
				viewHolder.setText(R.id.tv_daydata_yoy,datas.getYoy());
				viewHolder.setText(R.id.tv_daydata_color,datas.getColors());

			}
		};
		listView.setAdapter(detailAdapter);
		listView.setOnItemClickListener( new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Toast.makeText(activity,"111",Toast.LENGTH_SHORT).show();

			}
		});

	}

	/**
	 * dayDataFragment中gridView的数据源
	 */
	class DayAdapter extends BaseAdapter {

		/**
		 * -1 matches no position, so no cell is highlighted until setSelectedPosition is called.
		 */
		private int selectedPosition = -1;
		private List<DayDataBean.Data.Datas> datas;

		/**
		 * Only stores the index. Callers follow it with notifyDataSetChanged so the cells repaint.
		 */
		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		@Override
		public int getCount() {
			return dayDataList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// A recycled row already carries its Holder in the tag, so findViewById runs once per
			// inflated row.
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.item_daydata, null);
				holder = new Holder();
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_daydata_title);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.titleView.setText(dayDataList.get(position).getEjname());
			// Both branches set the background and the text color, because a recycled view may
			// still carry the other style.
			if (selectedPosition == position) {
				//			如果被选中 改变背景
				holder.titleView.setBackgroundResource(R.drawable.tv_daydata_bg_press);
				holder.titleView.setTextColor(Color.parseColor("#3769b2"));
			} else {
				//如果未被选中，改变背景
				holder.titleView.setBackgroundResource(R.drawable.tv_daydata_bg_normal);
				holder.titleView.setTextColor(Color.BLACK);
			}
			return convertView;
		}

		class Holder {
			TextView titleView;
		}

	}

	private void initTestItems() {
		testItems = new ArrayList<String>();
		testItems.add("哈哈");
		testItems.add("哈哈哈");
		testItems.add("哈哈");
		testItems.add("哈哈哈哈哈");
		testItems.add("哈哈");
		testItems.add("哈哈哈哈哈哈哈");
		testItems.add("哈哈");
		testItems.add("哈哈哈");
		testItems.add("哈哈");
		testItems.add("哈哈哈哈哈");
		testItems.add("哈哈");
	}


	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0:

					break;
				default:
					break;
			}
			return false;
		}
	});

}
