/*
 * Runs a keyword search over paged results in a pull-to-refresh list. Each edit that leaves the
 * search field non-empty resets pageNum to 1 and requests page 1, while loadNextPage increments
 * pageNum and requests the following page. showFirstPage replaces newsList and builds a new
 * adapter; showNextPage appends to that same list and notifies that adapter, so it depends on a
 * first page having been shown. A page with fewer than 15 items marks the end: noMoreData is set
 * and the loading footer is removed.
 */
package com.pelvera.shangwuyubao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.bean.SerachBean;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

@ContentView(R.layout.activity_serach)
public class SerachActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.iv_goback_serach)
	private ImageView backButton;

	@ViewInject(R.id.et_serach_top)
	private EditText searchEditText;

	/**
	 * The pull-to-refresh wrapper; the real ListView that gets the adapter and footer is taken
	 * from it in onCreate.
	 */
	@ViewInject(R.id.lv_serach_list)
	PullToRefreshListView resultList;

	ListView listView;

	private String nodeId;
	private String nodeName;

	/**
	 * Backs the adapter; after a first page it is the very list object that page returned, and
	 * later pages are appended into it.
	 */
	List<SerachBean.serachNews> newsList;
	private List<SerachBean.serachNews> fetchedNews;
	private SearchResultAdapter adapter;

	/**
	 * Page number last requested: 1 after each new search, incremented before each next-page
	 * request.
	 */
	int pageNum;
	View footerView;
	/**
	 * True once a page came back with fewer than 15 items.
	 */
	boolean noMoreData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		nodeId = intent.getStringExtra("nodeid");
		nodeName = intent.getStringExtra("ndname");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		resultList.setOnRefreshListener(new RefreshListener(this));
		resultList
				.setOnLastItemVisibleListener(new LastItemVisibleListener(this));
		listView = resultList.getRefreshableView();
		footerView = View.inflate(this, R.layout.listview_footer, null);
		// Added before any adapter is set, which older ListView versions require for footers.
		listView.addFooterView(footerView);
		searchEditText.addTextChangedListener(new SearchTextWatcher());
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	final void searchFirstPage() {
	    RequestParams params = new RequestParams();
        params.c("keyword", searchEditText.getText().toString());
        params.c("num", "1");
        MyApplication.getHttpClient().a(HttpRequest.HttpMethod.GET,
                "http://portal.example/cif/returnAppSearch.fhtml",
                params, new FirstPageCallback(this));
	}

	final void loadNextPage() {
		// Incremented before the request, so the first call after a new search asks for page 2.
		pageNum++;
		RequestParams params = new RequestParams();
		params.c("keyword", searchEditText.getText().toString());
		params.c("num", pageNum + "");
		MyApplication.getHttpClient().a(HttpRequest.HttpMethod.GET,
		        "http://portal.example/cif/returnAppSearch.fhtml",
		        params, new NextPageCallback(this));
	}

	protected void showFirstPage(String response) {
		if (response.equals("")) {
			listView.removeFooterView(footerView);
			resultList.onRefreshComplete();
			Toast.makeText(this, "暂无数据...", Toast.LENGTH_SHORT).show();
		} else {
			Gson gson = new Gson();
			SerachBean serachBean = gson.fromJson(response, SerachBean.class);
			fetchedNews = serachBean.getContentList();
			// No copy is made: newsList and fetchedNews point to the same list until a next page
			// arrives.
			newsList = fetchedNews;
			if (fetchedNews.size() > 0) {
				// 15 is treated as a full page: 15 items keeps the footer for more, while 14 marks
				// this as the last page.
				if (fetchedNews.size() < 15) {
					noMoreData = true;
					listView.removeFooterView(footerView);
				} else {
					noMoreData = false;
					// Removing first keeps exactly one footer whether an earlier search left it
					// attached or removed it, and it is re-added before setAdapter below.
					listView.removeFooterView(footerView);
					listView.addFooterView(footerView);
				}
			} else {
				listView.removeFooterView(footerView);
				Toast.makeText(this, "暂无数据...", Toast.LENGTH_SHORT).show();
			}
			adapter = new SearchResultAdapter();
			listView.setAdapter(adapter);
			resultList.onRefreshComplete();
		}
	}

	protected void showNextPage(String response) {
		if (response.equals("")) {
			listView.removeFooterView(footerView);
			resultList.onRefreshComplete();
			Toast.makeText(this, "暂无更多数据...", Toast.LENGTH_SHORT).show();
		} else {
			Gson gson = new Gson();
			SerachBean serachBean = gson.fromJson(response, SerachBean.class);
			fetchedNews = serachBean.getContentList();
			// Appending into newsList grows the list the existing adapter already reads, so
			// notifyDataSetChanged is enough to show the new rows.
			newsList.addAll(fetchedNews);
			if (fetchedNews.size() > 0) {
				if (fetchedNews.size() < 15) {
					noMoreData = true;
					listView.removeFooterView(footerView);
					Toast.makeText(this, "最后一页了", Toast.LENGTH_SHORT).show();
				} else {
					noMoreData = false;
				}
				adapter.notifyDataSetChanged();
				resultList.onRefreshComplete();
			} else {
				Toast.makeText(this, "暂无更多数据...", Toast.LENGTH_SHORT).show();
				listView.removeFooterView(footerView);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_goback_serach:
			finish();
			break;
		default:
			break;
		}
	}

	class SearchTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Clearing the field sends nothing and leaves the previous results on screen; every
			// other edit, each keystroke included, starts a new first-page search.
			if (!searchEditText.getText().toString().isEmpty()) {
				pageNum = 1;
				searchFirstPage();
			}
		}

	}

	class SearchResultAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return newsList.size();
		}

		@Override
		public Object getItem(int position) {
			return newsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ResultViewHolder holder = null;
			// Only a new row is inflated and gets a holder caching its text views; a recycled row
			// reuses the holder stored in its tag.
			if (convertView == null) {
				convertView = View.inflate(SerachActivity.this,
						R.layout.item_news, null);
				holder = new ResultViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_item_news_title);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_item_news_time);
				holder.collectionView = (TextView) convertView
						.findViewById(R.id.tv_item_news_collection);
				convertView.setTag(holder);
			} else {
				holder = (ResultViewHolder) convertView.getTag();
			}
			holder.titleView.setText(newsList.get(position).getTitle());
			holder.timeView.setText(newsList.get(position).getPublishDate());
			return convertView;
		}

		class ResultViewHolder {
			TextView titleView;
			TextView timeView;
			TextView collectionView;
		}
	}
}
