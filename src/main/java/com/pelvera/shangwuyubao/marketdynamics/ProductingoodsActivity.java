/*
 * Shows a paged list of news for the node given by the "nodeid" and "ndname" extras. loadNews
 * either restarts from page 1 over the network or, when offline, shows the cached first-page JSON
 * or a tap-to-retry image. The first page replaces allNews and is cached under the list URL plus
 * nodeId. Scrolling to the last item fetches further pages into the same list. A page shorter than
 * 15 items marks the end and removes the loading footer, and isLoading blocks overlapping page
 * requests.
 */
package com.pelvera.shangwuyubao.marketdynamics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.MyApplication;
import com.pelvera.shangwuyubao.SerachActivity;
import com.pelvera.shangwuyubao.bean.ProducingGoodsBean;
import com.pelvera.shangwuyubao.bean.ProducingGoodsBean.News;
import com.pelvera.shangwuyubao.utils.CacheUtils;
import com.pelvera.shangwuyubao.utils.NetworkUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

@ContentView(R.layout.activity_producingoods)
public class ProductingoodsActivity extends Activity implements View.OnClickListener {
	@ViewInject(R.id.iv_goback)
	private ImageView goBackButton;
	@ViewInject(R.id.tv_title)
	private TextView titleText;
	@ViewInject(R.id.iv_serach)
	private ImageView searchButton;
	@ViewInject(R.id.ll_producting_loading)
	LinearLayout loadingLayout;
	@ViewInject(R.id.iv_producing_nonet)
	ImageView noNetView;

	@ViewInject(R.id.lv_news_list)
	PullToRefreshListView listView;
	/**
	 * The list inside the pull-to-refresh wrapper; the footer view is attached to it and removed
	 * once the last page is known.
	 */
	ListView newsListView;
	View footerView;
	/**
	 * pageNews holds the latest page, while allNews is the growing list the adapter reads.
	 */
	private List<News> pageNews;
	List<News> allNews;
	private NewsListAdapter newsAdapter;

	private String nodeId;
	private String nodeName;
	/**
	 * The last page number requested, starting at 1.
	 */
	int pageNum;
	boolean isLastPage;
	Boolean isLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		Intent intent = getIntent();
		nodeId = intent.getStringExtra("nodeid");
		nodeName = intent.getStringExtra("ndname");

		goBackButton.setVisibility(View.VISIBLE);
		goBackButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		titleText.setText(nodeName);

		// Pulling down reloads from page 1, replacing the list.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadNews();
			}
		});

		// 监听滚动到最下方事件
		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// The next page is requested only when the last page is not yet known. isLastPage
				// is set once a page has fewer than 15 items, or none.
				if (!isLoading && !isLastPage) {
					requestNextPage();
				}
			}
		});

		newsListView = listView.getRefreshableView();
		footerView = View.inflate(this, R.layout.listview_footer, null);
		// The footer is added before any adapter is set, which older Android versions require for
		// footer views.
		newsListView.addFooterView(footerView);

		// The no-network image doubles as a retry button.
		noNetView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadNews();
			}
		});

		loadNews();

		newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});
	}

	/**
	 * 加载新闻
	 */
	final void loadNews() {
		noNetView.setVisibility(View.GONE);
		// The cache holds the raw JSON of the first page only, written by showNewsList, e.g. the
		// list URL followed by node id "7".
		String result = CacheUtils.getString(this,
				"http://cif.mofcom.gov.cn/cif/getListByNodeId.fhtml" + nodeId, "");
		// 检测网络
		if (NetworkUtils.getNetworkType(this) == 0) {
			if (!TextUtils.isEmpty(result)) {
				showNewsList(result);
			} else {
				noNetView.setVisibility(View.VISIBLE);
			}
		} else {
			pageNum = 1;
			isLoading = false;
			loadingLayout.setVisibility(View.VISIBLE);
			// The loading panel shown here is hidden by showNewsList on non-empty data or by
			// onFailure.
			requestFirstPage();
		}
	}

	/**
	 * 请求第一页数据
	 */
	final void requestFirstPage() {
		RequestParams params = new RequestParams();
		params.c("nodeId", nodeId);
		params.c("num", "1");
		MyApplication.getHttpClient().send(HttpMethod.GET,
				"http://cif.mofcom.gov.cn/cif/getListByNodeId.fhtml", params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						loadingLayout.setVisibility(View.GONE);
						listView.onRefreshComplete();
						Toast.makeText(ProductingoodsActivity.this, "加载失败...", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
							// The body is handed over unchecked; there is no result-code test as
							// in the detail screen.
							showNewsList(responseInfo.a);
					}
				});

	}

	/**
	 * 请求下一页数据
	 */
	final void requestNextPage() {
		// The page is incremented before sending and decremented on failure, e.g. 2 becomes 3, and
		// a failure returns it to 2 so the same page is retried.
		pageNum++;
		// Set before the request so repeated last-item events do nothing until a callback clears
		// it.
		isLoading = true;
		RequestParams params = new RequestParams();
		params.c("nodeId", nodeId);
		params.c("num", pageNum + "");

		MyApplication.getHttpClient().send(HttpMethod.GET,
				"http://cif.mofcom.gov.cn/cif/getListByNodeId.fhtml", params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						pageNum--;
						isLoading = false;
						listView.onRefreshComplete();
						Toast.makeText(ProductingoodsActivity.this, "加载失败...", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						isLoading = false;
						appendNewsList(responseInfo.a);

					}
				});
	}

	/**
	 * 请求首页数据成功方法
	 * 
	 * @param result
	 *            json字符串
	 */
	protected void showNewsList(String result) {
		if (result.equals("")) {
			newsListView.removeFooterView(footerView);
			listView.onRefreshComplete();
			Toast.makeText(this, "暂无数据...", Toast.LENGTH_SHORT).show();
		} else {
			loadingLayout.setVisibility(View.GONE);
			Gson gson = new Gson();
			ProducingGoodsBean productingoodsBean = gson.fromJson(result,
					ProducingGoodsBean.class);
			pageNews = productingoodsBean.getList();
			// 缓存首页
			allNews = pageNews;
			CacheUtils.putString(this, "http://cif.mofcom.gov.cn/cif/getListByNodeId.fhtml" + nodeId, result);

			// e.g. 15 items leave more pages possible; 7 items end the list and remove the footer;
			// 0 items end it with a toast.
			if (pageNews.size() > 0) {
				// 不满15条表示最后一页
				if (pageNews.size() < 15) {
					isLastPage = true;
					newsListView.removeFooterView(footerView);
				} else {
					isLastPage = false;
				}
			} else {
				isLastPage = true;
				Toast.makeText(this, "暂无新闻...", Toast.LENGTH_SHORT).show();
			}
			// A new adapter is set for each first page, so a refresh shows only the new data.
			newsAdapter = new NewsListAdapter();
			newsListView.setAdapter(newsAdapter);
			listView.onRefreshComplete();
		}
	}

	/**
	 * 请求下一页数据成功方法
	 * 
	 * @param result
	 *            json字符串
	 */
	protected void appendNewsList(String result) {
		if (result.equals("")) {
			newsListView.removeFooterView(footerView);
			listView.onRefreshComplete();
			Toast.makeText(this, "暂无更多数据...", Toast.LENGTH_SHORT).show();
		} else {
			Gson gson = new Gson();
			ProducingGoodsBean productingoodsBean = gson.fromJson(result,
					ProducingGoodsBean.class);
			pageNews = productingoodsBean.getList();
			// Appends the new page to the list the adapter already shows.
			allNews.addAll(pageNews);

			if (pageNews.size() > 0) {
				// 不满15条表示最后一页
				if (pageNews.size() < 15) {
					isLastPage = true;
					newsListView.removeFooterView(footerView);
					Toast.makeText(this, "最后一页了", Toast.LENGTH_SHORT).show();
				} else {
					isLastPage = false;
				}
				// The adapter is told to redraw only when the page brought items.
				newsAdapter.notifyDataSetChanged();
				listView.onRefreshComplete();
			} else {
				isLastPage = true;
				Toast.makeText(this, "暂无更多新闻...", Toast.LENGTH_SHORT).show();
				newsListView.removeFooterView(footerView);
			}
		}
	}

	/**
	 * 新闻列表适配器
	 */
	class NewsListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The adapter is created only after allNews has been assigned, so it is non-null here.
			return allNews.size();
		}

		@Override
		public Object getItem(int position) {
			return allNews.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			NewsItemHolder holder;
			// A recycled row reuses its holder from the tag instead of repeating the findViewById
			// calls.
			if (convertView == null) {
				convertView = View.inflate(ProductingoodsActivity.this,
						R.layout.item_news, null);
				holder = new NewsItemHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_item_news_title);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_item_news_time);
				holder.collectionView = (TextView) convertView
						.findViewById(R.id.tv_item_news_collection);

				convertView.setTag(holder);
			} else {
				holder = (NewsItemHolder) convertView.getTag();
			}

			holder.titleView.setText(allNews.get(position).getTitle());
			holder.timeView.setText(allNews.get(position).getPublishDate());

			return convertView;
		}

		class NewsItemHolder {
			TextView titleView;
			TextView timeView;
			TextView collectionView;
		}
	}

	@Override
	public void onClick(View v) {
		// The back arrow closes the screen and the search icon opens the search screen.
		switch (v.getId()) {
		case R.id.iv_goback:
			finish();
			break;
		case R.id.iv_serach:
			Intent intent = new Intent(this, SerachActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

}
