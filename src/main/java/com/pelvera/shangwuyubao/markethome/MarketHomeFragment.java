/*
 * Builds the market home screen: a pull-to-refresh news list with a banner pager as its header and
 * a load-more footer. loadNews picks the data source: with no network it parses the cached first
 * page, and otherwise it shows the loading layout and requests page 1. handleFirstPage replaces
 * newsList, caches the raw response and rebuilds the banner from imageNews. handleNextPage appends
 * to the same newsList and notifies the adapter. The banner's auto-scroll runs through delayed
 * handler messages that touch events cancel and post again.
 */
package com.pelvera.shangwuyubao.markethome;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.MyApplication;
import com.pelvera.shangwuyubao.base.BaseFragment;
import com.pelvera.shangwuyubao.bean.MarketHomeBean;
import com.pelvera.shangwuyubao.utils.CacheUtils;
import com.pelvera.shangwuyubao.utils.DensityUtils;
import com.pelvera.shangwuyubao.utils.NetworkUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/*主页市场信息的页面
* */
public class MarketHomeFragment extends BaseFragment {
	Boolean loadFromCache;
	/*市场信息列表*/
	ListView newsListView;
	/*下拉刷新的listview*/
	PullToRefreshListView refreshListView;
	/*加载动画*/
	LinearLayout loadingLayout;
	/*无网络的圖片*/
	ImageView noNetImage;
	/*首页轮播*/
	ViewPager bannerPager;

	//image options
	private DisplayImageOptions displayOptions;
	//自动轮播的Handler
	Handler handler = new MarketHomeHandler(this);
	/**
	 * Message code posted to handler with a 4000 ms delay when a banner page is created or a touch
	 * ends; the touch-down removal clears all messages on the handler, not only this code.
	 */
	public static final int AUTO_SCROLL_WHAT = 1;

	/*adapter*/
	private NewsAdapter newsAdapter;
	//当前显示页
	int currentPage;
	//当前的条目
	int selectedPosition;
	/**
	 * Header inflated once in createContentView; initBanner looks up the pager, title and dot
	 * views inside it on every first-page load.
	 */
	private View headerView;
	// 头条标题
	private TextView titleText;
	//展示图片的载体
	private List<ImageView> pageViews;
	//首页头条的新闻信息
	List<MarketHomeBean.ImageNews> imageNews;
	//首页头条的新闻Adapter
	private BannerAdapter bannerAdapter;
	//"下一页"布局
	View footerView;
	/**
	 * Set true when a page returns fewer than 10 items and false when it returns 10 or more.
	 */
	boolean noMoreData = false;
	/*滑动的点*/
	private LinearLayout dotLayout;
	//滑动点的High和Width
	private int dotSize;
	/*顯示的ListView的數據*/
	List<MarketHomeBean.HomeNews> newsList;
	/*缓存的數據*/
	private List<MarketHomeBean.HomeNews> currentNews;

	/**
	 * 创建新闻列表控件
	 * @return View
	 */
	@Override
	protected View createContentView() {
		// Built once per content view and shared by the banner images and the list thumbnails.
		displayOptions = new DisplayImageOptions.Builder()
				.b(R.drawable.home1).c(R.drawable.home1)
				.d(R.drawable.home1).b(true).d(true)
				.d();

		selectedPosition = 0;
		View view = View.inflate(activity, R.layout.fragment_news, null);
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		loadingLayout = (LinearLayout) view.findViewById(R.id.ll_markethome_loading);
		noNetImage = (ImageView) view.findViewById(R.id.iv_markethome_nonet);
		refreshListView.setOnRefreshListener(new RefreshListener(this));
		refreshListView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));
		// Header and footer are added to the inner ListView here, before handleFirstPage calls
		// setAdapter; on older platform versions addHeaderView after setAdapter throws.
		newsListView = refreshListView.getRefreshableView();
		headerView = View.inflate(activity, R.layout.viewpager_header, null);
		newsListView.addHeaderView(headerView);
		footerView = View.inflate(activity, R.layout.listview_footer, null);
		newsListView.addFooterView(footerView);

		noNetImage.setOnClickListener(new RetryClickListener(this));

		// Runs only after the header and footer exist, because the offline path removes the footer
		// and the banner setup reads headerView.
		loadNews();
		newsListView.setOnItemClickListener(new NewsItemClickListener(this));
		return view;
	}
	//对listview的数据进行加载
	final void loadNews(){
		noNetImage.setVisibility(View.GONE);
		//读取缓存
		String newsResult = CacheUtils.getCache( activity,"http://data.example/cif/getHomePage.fhtml?num=1","");
		// A network state of 0 is treated as no connection: the cached page is parsed and the
		// footer removed, since no further pages are requested offline.
		if(NetworkUtils.getNetworkState(activity) == 0){//当未联网的时候，直接获取缓存
			if(!TextUtils.isEmpty(newsResult)){
				Log.e("TAG","newsResult---" +newsResult);
				handleFirstPage(newsResult);
				newsListView.removeFooterView(footerView);
			}else{
				noNetImage.setVisibility(View.VISIBLE);
			}

		}else{//连中网络，则重新请求
			loadFromCache= false;
			// Reset to 1 so that a later loadNextPage asks for page 2.
			currentPage =1;
			loadingLayout.setVisibility(View.VISIBLE);
			requestHomePage();
		}
	}
	/**
	 * 设置首页轮播
	 */
	private void initBanner(){
		bannerPager =(ViewPager) headerView.findViewById(R.id.top_viewPager);
		titleText = (TextView) headerView.findViewById(R.id.tv_intro);
		dotLayout = (LinearLayout) headerView.findViewById(R.id.dot_layout);
		// 10 dp converted to pixels, used both as each dot's width and height and as the gap
		// between dots.
		dotSize = DensityUtils.dip2px(activity, 10.0F);
		// Old dots are removed first so that a refresh does not append a second set.
		dotLayout.removeAllViews();
		selectedPosition = 0;
		pageViews = new ArrayList<ImageView>();
		for(int i = 0; i < imageNews.size();i++){
			ImageView pageView = new ImageView(activity);
			pageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage(imageNews.get(i).getPicturePath(), pageView, displayOptions);
			pageViews.add(pageView);
			//设置滑动点的属性
			ImageView dotImg = new ImageView(activity);
			dotImg.setBackgroundResource(R.drawable.guide_point_selector);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
			dotImg.setLayoutParams(params);
			// Only the first dot starts enabled, matching page 0; each later dot gets a left
			// margin of one dot size, so 3 images place dots starting at 0, 2 and 4 dot widths.
			if(i == 0){
				//让第一个点为白色
				dotImg.setEnabled(true);
			}else{
				dotImg.setEnabled(false);//其余为灰色
				params.leftMargin = dotSize;
			}
			dotLayout.addView(dotImg);

		}
		// A new adapter is set on each call, so the pager starts again at page 0, in line with the
		// selectedPosition reset above.
		bannerAdapter =new BannerAdapter();
		bannerPager.setAdapter(bannerAdapter);
	}
	/*请求HomePage页面*/
	final void requestHomePage(){
		MyApplication.getHttpUtils().send(
				HttpRequest.HttpMethod.GET,
				"http://data.example/cif/getHomePage.fhtml?num=1",
				new HomePageCallback(this));
	}
	/**
	 * 请求新闻列表下一页数据
	 */
	public void loadNextPage() {

		// Incremented before the request, so the first call after a reload to 1 asks for num=2.
		currentPage++;
		MyApplication.getHttpUtils().send(HttpRequest.HttpMethod.GET,
				"http://data.example/cif/getHomePage.fhtml?num=" + currentPage,
				new NextPageCallback(this));
	}
	/**
	 * 处理请求第一页的数据
	 */
	private void handleFirstPage(String result) {
		// An empty string is treated as a failed request: the footer is dropped and the refresh
		// indicator is closed.
		if (result.equals("")) {
			int duration = 1;
			newsListView.removeFooterView(footerView);
			refreshListView.onRefreshComplete();
			Toast.makeText(activity, "请求数据失败...", duration).show();
		} else {
			loadingLayout.setVisibility(View.GONE);
			//解析HomePage数据
			MarketHomeBean bean = new Gson().fromJson(result,
					MarketHomeBean.class);
			// newsList and currentNews point to the same list here, so an addAll on newsList also
			// changes currentNews until handleNextPage reassigns it.
			newsList = currentNews = bean.getAppNews();
			imageNews = bean.getImageNews();
			//缓存数据
			CacheUtils.setCache(activity, "http://data.example/cif/getHomePage.fhtml?num=1",result);

			initBanner();
			//不足一页时移除加载更多
			if (currentNews.size() > 0) {
				if (currentNews.size() < 10) {
					noMoreData = true;
					newsListView.removeFooterView(footerView);
				} else {
					noMoreData = false;
				}
			} else {
				Toast.makeText(q(), "暂无新闻...", Toast.LENGTH_SHORT).show();
			}
			// A fresh adapter replaces the old one on every first-page load.
			newsAdapter = new NewsAdapter();
			newsListView.setAdapter(newsAdapter);
			refreshListView.onRefreshComplete();	//关闭刷新
		}
	}
	/**
	 * 处理请求下一页的数据
	 */
	private void handleNextPage(String result) {
		if (result.equals("")) {
			int duration = 1;
			newsListView.removeFooterView(footerView);
			refreshListView.onRefreshComplete();
			Toast.makeText(activity, "请求数据失败...", duration).show();
		} else {
			//将新数据存到currentData中
			MarketHomeBean bean = new Gson().fromJson(result,
					MarketHomeBean.class);
			// currentNews now holds only the new page, so the size checks below describe this page
			// while newsList keeps growing, for example 10 rows plus 4 gives 14.
			currentNews = bean.getAppNews();
			newsList.addAll(currentNews);
			//不足一页时移除加载更多
			if (currentNews.size() > 0) {
				if (currentNews.size() < 10) {
					noMoreData = true;
					newsListView.removeFooterView(footerView);
					Toast.makeText(activity , "最后一页了", Toast.LENGTH_SHORT).show();
				} else {
					noMoreData = false;
				}
				newsAdapter.notifyDataSetChanged(); //更新界面
				refreshListView.onRefreshComplete();	//关闭刷新
			} else {
				Toast.makeText(activity, "获取数据失败...", Toast.LENGTH_SHORT).show();
				newsListView.removeFooterView(footerView);
			}
		}
	}
	//首页轮播的Adapter
	class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageNews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			//对ViewPager页号求模取出View列表中对应的view
			ImageView imageView = pageViews.get(position % pageViews.size());
			container.addView(imageView);
			imageView.setOnTouchListener(new TouchListener());
			//发送延迟消息，自动滑动
			handler.sendEmptyMessageDelayed(AUTO_SCROLL_WHAT, 4000);
			//添加滑动监听
			bannerPager.setOnPageChangeListener(new PageChangeListener());

			// Each page gets a listener holding this adapter and the page position.
			imageView.setOnClickListener(new BannerClickListener(this,position));

			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}
	}

	class NewsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return newsList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the news item; rows are read from newsList by
			// position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row already carries its ViewHolder as a tag, so the findViewById lookups
			// run only for newly inflated rows.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(activity,R.layout.item_news_nophotos, null);

				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_item_home_title);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.tv_item_home_data);
				holder.thumbnail = (ImageView)  convertView
						.findViewById(R.id.iv_item_home_photos);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.titleView.setText(newsList.get(position).getTitle());
			holder.dateView.setText(newsList.get(position).getPublishDate());
			ImageLoader.getInstance().displayImage(newsList.get(position).getPicturePath(), holder.thumbnail, displayOptions);

			return convertView;
		}

		class ViewHolder {
			TextView titleView;
			TextView dateView;
			ImageView thumbnail;
		}
	}
	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset,

								   int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// 当前显示的page ndindex
			// 把之前的设置为false
			dotLayout.getChildAt(selectedPosition).setEnabled(false);
			dotLayout.getChildAt(position).setEnabled(true);

			// The title comes from imageNews at the same index as the page.
			titleText.setText(imageNews.get(position).getTitle());
			selectedPosition = position;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
	class TouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// ACTION_DOWN clears every pending message, pausing auto-scroll while a finger is
			// down; UP or CANCEL posts the message again with the 4000 ms delay.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 停止所有的延迟消息
					if (handler != null) {
						handler.removeCallbacksAndMessages(null);
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:// 取消事件
					if (handler != null) {
						// 重新发送延迟消息
						handler.sendEmptyMessageDelayed(AUTO_SCROLL_WHAT, 4000);
					}
					break;
				default:
					break;
			}
			// Returning false leaves the event unconsumed, so the image's click listener still
			// receives the tap.
			return false;
		}

	}
	@Override
	public void j() {
		super.j();
		// 移出listView底部加载更多布局
		newsListView.removeFooterView(footerView);
		// 停止handler上所有消息或代码
		handler.removeCallbacksAndMessages(null);
	}
}
