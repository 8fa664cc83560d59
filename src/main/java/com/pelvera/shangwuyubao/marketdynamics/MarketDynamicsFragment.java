/*
 * Loads market-node news in six categories from a paged JSON endpoint and shows it in a
 * pull-to-refresh grid. loadData picks the source. With no network it replays the cached first
 * page through handleFirstPage, or shows the no-network image if there is no cache; otherwise it
 * requests page 1. handleFirstPage points each category's page field and its accumulating list at
 * the same parsed list and installs a fresh GridAdapter, and handleNextPage appends later pages to
 * those accumulating lists. GridAdapter and ItemClickListener both decode a grid position as
 * category position%6 and row position/6 into the accumulated lists.
 */
package com.pelvera.shangwuyubao.marketdynamics;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.MyApplication;
import com.pelvera.shangwuyubao.base.BaseFragment;
import com.pelvera.shangwuyubao.bean.MarketdynamicsBean;
import com.pelvera.shangwuyubao.utils.CacheUtils;
import com.pelvera.shangwuyubao.utils.DensityUtils;
import com.pelvera.shangwuyubao.utils.NetworkUtils;
import com.pelvera.shangwuyubao.utils.ScreenUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressWarnings("rawtypes")
public class MarketDynamicsFragment extends BaseFragment{

	@ViewInject(a = R.id.pull_refresh_grid) PullToRefreshGridView pullRefreshGrid;
	@ViewInject(a = R.id.ll_marketdynamic_loading) LinearLayout loadingLayout;
	@ViewInject(a = R.id.iv_marketdynamic_nonet) ImageView noNetImage;
	
	Boolean loadingFlag;
	int pageNumber;
	boolean noMoreData;  //true ：没有更多数据；false：还有更多数据
	private GridView gridView;
	private GridAdapter adapter;

	private int screenWidth,itemHeight;
	/**
	 * In each pair on these lines, the first field holds only the most recently parsed page and
	 * feeds the more-data check. The second field (productingGoodsList for production goods)
	 * starts as the very same list as page 1 and grows with every later page. GridAdapter and
	 * ItemClickListener read only the second field.
	 */
	private List<MarketdynamicsBean.MarketdynamicsData.ProduceData> producePage,producePageSecond; //实体集合，对应种植和生产
	private List<MarketdynamicsBean.MarketdynamicsData.ConsumergoodsData> consumerGoodsPage,consumerPageSecond;   //实体集合，对应消费品市场
	private List<MarketdynamicsBean.MarketdynamicsData.HotPointData> hotPointPage,hotPointPageSecond;      //实体集合，对应市场热点
	private List<MarketdynamicsBean.MarketdynamicsData.LocalselectionData> localSelectionPage,localSelectionPageSecond;   //实体集合，对应地方精选
	private List<MarketdynamicsBean.MarketdynamicsData.EarlywarningData> earlyWarningPage,earlyWarningPageSecond;     //实体集合，对应产销形势监测预警台
	private List<MarketdynamicsBean.MarketdynamicsData.ProductingoodsData> productingGoodsPage,productingGoodsList;  //实体集合，对应生产资料市场
	private List<List> pageLists;

	private DisplayImageOptions imageOptions;
	private MarketdynamicsBean.MarketdynamicsData data;
	int[] placeholderImages = new int[]{
			R.drawable.dynamic11,R.drawable.dynamic12,
			R.drawable.dynamic13,R.drawable.dynamic14
	};
	
	@Override
	protected View createContentView() {
		// Rebuilt on every view creation and passed to each background-image load in getView.
		imageOptions=new DisplayImageOptions.Builder()
						.b(R.drawable.dynamic11)
						.c(R.drawable.dynamic11)
						.d(R.drawable.dynamic11)
						.b(true)
						.d(true)
						.build();
		
		// Starting at 1 means the first requestNextPage asks for num=2.
		pageNumber = 1;
		Log.e("TAG", "这是第一个页面");
		View view = View.inflate(activity, R.layout.fragment_marketdynamics,null);
		// Must run before any @ViewInject field is touched; the three injected fields are null
		// until then.
		ViewUtils.inject(this, view);
		pullRefreshGrid.setFocusable(false);
		// Usable height in pixels: the screen minus the status bar, minus a 48dp bar, minus a
		// further 98 pixels. getView gives each cell half of this and half of screenWidth.
		itemHeight = ScreenUtils.getScreenHeight((Context) activity) - ScreenUtils.getStatusBarHeight(activity) - DensityUtils.dip2px(activity, 48.0F) - 98;
		screenWidth = ScreenUtils.getScreenWidth((Context) activity);
		Log.e("TAG", "height---" + itemHeight/2);
		pullRefreshGrid.setOnRefreshListener(new PullRefreshListener(this));
		initGridView();//初始化GridView
		noNetImage.setOnClickListener(new NoNetClickListener(this)); //设置无网络点击更新事件
		// Runs after initGridView because the offline path can reach handleFirstPage and
		// gridView.setAdapter synchronously.
		loadData();
		return view;
	}

	final void loadData() {
		// Hidden on every call, so a repeated call clears the no-network image before deciding
		// again.
		noNetImage.setVisibility(View.GONE);
		// The key is the endpoint URL without a page number. In this code only handleFirstPage
		// writes under it, so it holds the last non-empty first page that parsed.
		String offlineCache = CacheUtils.getCache(activity, "http://market.example/api/getAllMarketNodes.fhtml?num=", ""); //读取缓存数据
		// A network type of 0 is treated as no connection.
		if (NetworkUtils.getNetworkType(activity) == 0) { //判断网络是否打开
			if (!TextUtils.isEmpty(offlineCache)) {
				handleFirstPage(offlineCache);//处理第一页的数据
			} else {
				noNetImage.setVisibility(View.VISIBLE); //显示无网络界面
			}
		} else { // 判断网络是否打开，如果打开
			// Reset so that paging restarts from num=2 after this fresh first page.
			pageNumber = 1;
			loadingFlag = false;
			loadingLayout.setVisibility(View.VISIBLE);
			requestFirstPage(); //请求第一页数据
		}
	}

	private void initGridView() {
		gridView = pullRefreshGrid.getRefreshableView();
	}
	
	/**
	 * 网络请求第一页数据
	 */
	final void requestFirstPage(){
        // Always asks for num=1 regardless of pageNumber.
        MyApplication.getHttpClient().send(
        		HttpRequest.HttpMethod.GET,"http://market.example/api/getAllMarketNodes.fhtml?num=1",new FirstPageCallback(this));
	}

	/**
	 * 网络请求下一页的数据
	 */
	final void requestNextPage(){
		// Incremented before the URL is built: after page 1 this requests num=2, then num=3, and
		// so on.
		pageNumber ++;
		MyApplication.getHttpClient().send(
				HttpRequest.HttpMethod.GET,"http://market.example/api/getAllMarketNodes.fhtml?num="+pageNumber,new NextPageCallback(this));
	}

	/**
	 * 第一次处理请求过来的第一页数据 
	 */
	protected void handleFirstPage(String json) {
		// On an empty response a toast is shown and the loading layout and refresh are ended; the
		// grid is left as it was.
		if (json.equals("")) {
			 Toast.makeText(activity, "出现异常，稍后再试！", Toast.LENGTH_SHORT).show();
			loadingLayout.setVisibility(View.GONE);
			pullRefreshGrid.onRefreshComplete();
		}else {
			loadingLayout.setVisibility(View.GONE);
			// The bean's json field carries the six category lists used below.
			data = new Gson().fromJson(json, MarketdynamicsBean.class).json;
			// Written only after Gson has parsed the text, so a response that fails to parse is
			// never cached.
			CacheUtils.putCache(activity, "http://market.example/api/getAllMarketNodes.fhtml?num=", json); //缓存数据
			//给各个实体集合赋值
			productingGoodsList = productingGoodsPage = data.list_10160; //生产资料
			producePageSecond = producePage = data.list_10161;           //种植和生产
			consumerPageSecond = consumerGoodsPage = data.list_10162;    //消费品市场
			hotPointPageSecond = hotPointPage = data.list_10220;	     //市场热点
			localSelectionPageSecond = localSelectionPage = data.list_10400; //地方精选
			earlyWarningPageSecond = earlyWarningPage = data.list_253;	 //产销形势监测预警台
			//判断是否还有更多数据
			int totalLength = productingGoodsPage.size()+producePage.size()+consumerGoodsPage.size()+
							      hotPointPage.size()+localSelectionPage.size()+earlyWarningPage.size();
			// Fewer than 12 items across the six lists marks the last page: 2 items in each list
			// gives 12 and more data, while 11 in total sets noMoreData.
			if (totalLength>0) {
				if (totalLength<12) {
					noMoreData = true;
				} else {
					noMoreData = false;
				}
			}else{
				Toast.makeText(activity, "暂无动态...", Toast.LENGTH_SHORT).show();
			}

			// A new adapter replaces the old one, so reloading the first page discards all
			// previously appended pages.
			adapter = new GridAdapter();
			gridView.setAdapter(adapter);
			pullRefreshGrid.onRefreshComplete();
		}
	}

	/**
	 * 处理请求过来的下一页数据
	 */
	protected void handleNextPage(String json){
		if (json.equals("")) {
			 Toast.makeText(activity, "出现异常，稍后再试！", Toast.LENGTH_SHORT).show();
			pullRefreshGrid.onRefreshComplete();
		}else {
			// Requires an earlier handleFirstPage, which set the accumulating lists and the
			// adapter used here. Nothing from later pages is cached.
			data = new Gson().fromJson(json, MarketdynamicsBean.class).json;
			//数据集合添加下一页的数据
			productingGoodsPage = data.list_10160;
			productingGoodsList.addAll(productingGoodsPage);
			producePage = data.list_10161;
			producePageSecond.addAll(producePage);
			consumerGoodsPage = data.list_10162;
			consumerPageSecond.addAll(consumerGoodsPage);
			hotPointPage = data.list_10220;
			hotPointPageSecond.addAll(hotPointPage);
			localSelectionPage = data.list_10400;
			localSelectionPageSecond.addAll(localSelectionPage);
			earlyWarningPage = data.list_253;
			earlyWarningPageSecond.addAll(earlyWarningPage);

			// Counts only the newly received page, not the accumulated totals, with the same
			// 12-item threshold as the first page.
			int totalLength = productingGoodsPage.size()+producePage.size()+consumerGoodsPage.size()+
					hotPointPage.size()+localSelectionPage.size()+earlyWarningPage.size();
			if (totalLength>0) {
				if (totalLength<12) {
					noMoreData = true;
					adapter.notifyDataSetChanged();
					pullRefreshGrid.onRefreshComplete();
					Toast.makeText(activity, "最后一页了", Toast.LENGTH_SHORT).show();
				}else {
					noMoreData = false;
					adapter.notifyDataSetChanged();
					pullRefreshGrid.onRefreshComplete();
				}
			}else {
				// No new items were appended, so the adapter is not notified.
				pullRefreshGrid.onRefreshComplete();
				Toast.makeText(activity, "暂无更多动态...", Toast.LENGTH_SHORT).show();
			}

		}
	}
	
	/**
	 *  创建内部类，完成gridview的数据绑定
	 *
	 */
	class GridAdapter extends BaseAdapter{
		/**
		 * Scratch values recomputed on every getView call; they carry no state between calls.
		 */
		private int type;
		private int index;

		@Override
		public int getCount() {
			// The count is driven by the shortest accumulated list, so get(index) stays in range
			// for every category.
			int count = Math.min(Math.min(productingGoodsList.size(), producePageSecond.size()), Math.min(consumerPageSecond.size(), hotPointPageSecond.size()));
			count = Math.min(count, Math.min(localSelectionPageSecond.size(), earlyWarningPageSecond.size()));
			// Each row index yields six cells, one per category. With list sizes 3, 4, 3, 5, 3, 3
			// the minimum is 3, giving 18 cells; items beyond the shortest list are not shown.
			return count*6;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than a data item.
			return position;
		} 

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View reuseView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and looks up child views only when no recycled view is offered; the holder
			// is kept in the view's tag for reuse.
			if (reuseView == null) {
				holder = new ViewHolder();
				reuseView = View.inflate(activity, R.layout.item_marketdynamics, null);
				// Each cell is half the screen wide and half of itemHeight tall.
				reuseView.setLayoutParams(new AbsListView.LayoutParams(screenWidth/2, itemHeight/2));
				holder.titleOne = (TextView) reuseView.findViewById(R.id.tv_gv_dynamics_title1);
				holder.nameOne = (TextView) reuseView.findViewById(R.id.tv_gv_dynamics_ntitle1);
				holder.titleTwo = (TextView) reuseView.findViewById(R.id.tv_gv_dynamics_title2);
				holder.nameTwo = (TextView) reuseView.findViewById(R.id.tv_gv_dynamics_ntitle2);
				holder.background = (ImageView) reuseView.findViewById(R.id.iv_gv_dynamics_bg);
				//两个标题对应的图标
				holder.iconOne = (ImageView) reuseView.findViewById(R.id.iv_gv_dynamics_ntitle1);
				holder.iconTwo = (ImageView) reuseView.findViewById(R.id.iv_gv_dynamics_ntitle2);
				reuseView.setTag(holder);
			}else {
				holder = (ViewHolder) reuseView.getTag();
			}
			// Because 6 is even, position%2 equals type%2. Even positions therefore carry types 0,
			// 2 and 4 in the first slot, and odd positions carry 1, 3 and 5 in the second. For
			// example, position 9 gives type 3 and index 1, so hotPointPageSecond.get(1) fills the
			// second slot.
			type = position%6;
			index = position/6;
			//当position是偶数时
			if (position%2 == 0) {
				// The opposite slot is hidden explicitly because a recycled view may last have
				// been bound at the other parity.
				holder.titleOne.setVisibility(View.VISIBLE);
				holder.nameOne.setVisibility(View.VISIBLE);
				holder.iconOne.setVisibility(View.VISIBLE);
				
				holder.titleTwo.setVisibility(View.GONE);
				holder.nameTwo.setVisibility(View.GONE);
				holder.iconTwo.setVisibility(View.GONE);
				//当type为0时，为生产资料
				if (type == 0) {
					holder.titleOne.setText(productingGoodsList.get(index).getTitle());
					holder.nameOne.setText(productingGoodsList.get(index).getNdName());
					// Reloads the shared background image for this item, using imageOptions.
					ImageLoader.getInstance().displayImage(productingGoodsList.get(index).getPicturePath(), holder.background, imageOptions);
				} else if (type == 2) { //当type为2时，为消费品市场
					holder.titleOne.setText(consumerPageSecond.get(index).getTitle());
					holder.nameOne.setText(consumerPageSecond.get(index).getNdName());
					ImageLoader.getInstance().displayImage(consumerPageSecond.get(index).getPicturePath(), holder.background, imageOptions);
				} else if (type == 4) { //当type为4时，为地方精选
					holder.titleOne.setText(localSelectionPageSecond.get(index).getTitle());
					holder.nameOne.setText(localSelectionPageSecond.get(index).getNdName());
					ImageLoader.getInstance().displayImage(localSelectionPageSecond.get(index).getPicturePath(), holder.background, imageOptions);
				}
			} else if (position%2 != 0){ //当position是奇数时
				holder.titleOne.setVisibility(View.GONE);
				holder.nameOne.setVisibility(View.GONE);
				holder.iconOne.setVisibility(View.GONE);
				
				holder.titleTwo.setVisibility(View.VISIBLE);
				holder.nameTwo.setVisibility(View.VISIBLE);
				holder.iconTwo.setVisibility(View.VISIBLE);
				if (type == 1) { //当type为1时，为种植和生产
					holder.titleTwo.setText(producePageSecond.get(index).getTitle());
					holder.nameTwo.setText(producePageSecond.get(index).getNdName());
					ImageLoader.getInstance().displayImage(producePageSecond.get(index).getPicturePath(), holder.background, imageOptions);
				} else if (type == 3) { //当type为3时，为市场热点
					holder.titleTwo.setText(hotPointPageSecond.get(index).getTitle());
					holder.nameTwo.setText(hotPointPageSecond.get(index).getNdName());
					ImageLoader.getInstance().displayImage(hotPointPageSecond.get(index).getPicturePath(), holder.background, imageOptions);
				} else if (type == 5) { //当type为5时，为产销形势监测预警台
					holder.titleTwo.setText(earlyWarningPageSecond.get(index).getTitle());
					holder.nameTwo.setText(earlyWarningPageSecond.get(index).getNdName());
					ImageLoader.getInstance().displayImage(earlyWarningPageSecond.get(index).getPicturePath(), holder.background, imageOptions);
				}
			}
			// A new listener per bind captures the current position, so a recycled view opens its
			// present item rather than an earlier one. The icons and the background get no
			// listener.
			View.OnClickListener onClickListener = new ItemClickListener(position);
			holder.titleOne.setOnClickListener(onClickListener);
			holder.nameOne.setOnClickListener(onClickListener);
			holder.titleTwo.setOnClickListener(onClickListener);
			holder.nameTwo.setOnClickListener(onClickListener);
			return reuseView;
		}
		
		class ViewHolder {
			TextView titleOne,nameOne,titleTwo,nameTwo;
			ImageView iconOne,iconTwo;
			ImageView background;
		}
	}

	/**
	 * Decodes the position exactly as getView does, but reads the accumulated lists at click time
	 * rather than at bind time.
	 */
	class ItemClickListener implements View.OnClickListener {
		Intent intent;
		int type;
		int index;

		public ItemClickListener(int position) {
			type = position%6;
			index = position/6;
		}

		@Override
		public void onClick(View v) {
			// A title tap opens NewsDetailActivity with contentid and weburl, and a name tap opens
			// ProductingoodsActivity with nodeid and ndname. Each inner switch handles only the
			// types that share that slot's parity.
			switch (v.getId()) {
				case R.id.tv_gv_dynamics_title1: //第0个子项
					intent = new Intent(activity, NewsDetailActivity.class);
					switch (type) {
						case 0: //生产资料
							intent.putExtra("contentid", productingGoodsList.get(index).getContentId());
							intent.putExtra("weburl", productingGoodsList.get(index).getUrl());
							break;
						case 2: //消费品市场
							intent.putExtra("contentid", consumerPageSecond.get(index).getContentId());
							intent.putExtra("weburl", consumerPageSecond.get(index).getUrl());
							break;
						case 4: //地方精选
							intent.putExtra("contentid", localSelectionPageSecond.get(index).getContentId());
							intent.putExtra("weburl", localSelectionPageSecond.get(index).getUrl());
							break;
					}
					break;
				case R.id.tv_gv_dynamics_ntitle1: //第1个子项
					intent = new Intent(activity, ProductingoodsActivity.class);
					switch (type) {
						case 0: //生产资料
							intent.putExtra("nodeid", productingGoodsList.get(index).getNodeId());
							intent.putExtra("ndname", productingGoodsList.get(index).getNdName());
							break;
						case 2: //消费品市场
							intent.putExtra("nodeid", consumerPageSecond.get(index).getNodeId());
							intent.putExtra("ndname", consumerPageSecond.get(index).getNdName());
							break;
						case 4: //地方精选
							intent.putExtra("nodeid", localSelectionPageSecond.get(index).getNodeId());
							intent.putExtra("ndname", localSelectionPageSecond.get(index).getNdName());
							break;
					}
					break;

				case R.id.tv_gv_dynamics_title2: //第2个子项
					intent = new Intent(activity, NewsDetailActivity.class);
					switch (type) {
						case 1: //种植和生产
							intent.putExtra("contentid", producePageSecond.get(index).getContentId());
							intent.putExtra("weburl", producePageSecond.get(index).getUrl());
							break;
						case 3: //市场热点
							intent.putExtra("contentid", hotPointPageSecond.get(index).getContentId());
							intent.putExtra("weburl", hotPointPageSecond.get(index).getUrl());
							break;
						case 5: //产销形势监测预警台
							intent.putExtra("contentid", earlyWarningPageSecond.get(index).getContentId());
							intent.putExtra("weburl", earlyWarningPageSecond.get(index).getUrl());
							break;
					}
					break;
				case R.id.tv_gv_dynamics_ntitle2: //第3个子项
					intent = new Intent(activity, ProductingoodsActivity.class);
					switch (type) {
						case 1: //种植和生产
							intent.putExtra("nodeid", producePageSecond.get(index).getNodeId());
							intent.putExtra("ndname", producePageSecond.get(index).getNdName());
							break;
						case 3: //市场热点
							intent.putExtra("nodeid", hotPointPageSecond.get(index).getNodeId());
							intent.putExtra("ndname", hotPointPageSecond.get(index).getNdName());
							break;
						case 5: //产销形势监测预警台
							intent.putExtra("nodeid", earlyWarningPageSecond.get(index).getNodeId());
							intent.putExtra("ndname", earlyWarningPageSecond.get(index).getNdName());
							break;
					}
					break;
			}
			startActivity(intent);
		}
	}

}
