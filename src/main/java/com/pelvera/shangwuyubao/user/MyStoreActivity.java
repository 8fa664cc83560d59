/*
 * Shows the current user's saved articles as a paged pull-to-refresh list. onCreate reads the
 * cached uid, wires the listeners and requests page 1. That response goes to showFirstPage, which
 * replaces the list, caches the raw JSON and builds a new StoreAdapter; later pages come through
 * loadNextPage and appendPage, which add to that same list. A page with fewer than 15 entries
 * marks the end: isLastPage is set and the footer view is removed. StoreAdapter renders the title,
 * date and node name of each entry, and when it is built it records every listed article as
 * collected in the cache.
 */
package com.pelvera.shangwuyubao.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.MyApplication;
import com.pelvera.shangwuyubao.SerachActivity;
import com.pelvera.shangwuyubao.bean.MyStoreListBean;
import com.pelvera.shangwuyubao.bean.MyStoreListBean.MyStoreListData;
import com.pelvera.shangwuyubao.utils.CacheUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.d_2;
import com.lidroid.xutils.e.b.c_2;
import com.lidroid.xutils.g.a.a_2;
import com.lidroid.xutils.g.a.d;

import java.util.List;

/**
 * 我的收藏页面
 */
@a_2(a = R.layout.activity_producingoods)
public class MyStoreActivity extends Activity implements View.OnClickListener {
	@d(a = R.id.iv_serach)
	private ImageView searchButton;
	@d(a = R.id.lv_news_list)
	PullToRefreshListView refreshList;

	@d(a = R.id.iv_goback)
	private ImageView backButton;

	@d(a = R.id.tv_title)
	private TextView titleText;
	private StoreAdapter adapter;
	private String nodeId, nodeName;
	/**
	 * Holds only the most recently parsed page; items is the accumulated list that the adapter
	 * reads.
	 */
	private List<MyStoreListData> pageItems;
	List<MyStoreListData> items;
	ListView listView;
	private String userId;
	/**
	 * Page index last requested; it starts at 1 and loadNextPage raises it before each request.
	 */
	int pageNumber;
	boolean isLastPage;
	View footerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		d_2.a(this);
		Intent intent = getIntent();
		nodeId = intent.getStringExtra("nodeid");
		nodeName = intent.getStringExtra("ndname");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		titleText.setText("我的收藏");
		// An absent uid gives an empty string, which is still sent as the uid parameter.
		userId = CacheUtils.getString(this, "uid", "");
		Log.e("TAG", "uid" + userId);

		refreshList.setOnRefreshListener(new RefreshListener(this));
		refreshList.setOnLastItemVisibleListener(new LastItemVisibleListener(
				this));
		listView = refreshList.getRefreshableView();

		// The footer stays attached while more pages may exist and is removed once the last page
		// or an empty response arrives.
		footerView = View.inflate(this, R.layout.listview_footer, null);
		listView.addFooterView(footerView);
		pageNumber = 1;
		loadFirstPage();

		listView.setOnItemClickListener(new ItemClickListener(this));

	}

	final void loadFirstPage() {
		com.lidroid.xutils.e.d params = new com.lidroid.xutils.e.d();
		params.c("uid", userId);
		params.c("num", "1");
		// A current-time value makes the parameters of each first-page request differ.
		params.c("random", System.currentTimeMillis()+"");
		MyApplication
				.getHttpClient()
				.a(c_2.a.GET,
						"http://service.example/cif/getgcollectionjson.fhtml",
						params, new FirstPageCallback(this));
	}

	final void loadNextPage() {
		// Incremented before the request is built, so the first call after page 1 asks for num=2.
		pageNumber++;
		com.lidroid.xutils.e.d params = new com.lidroid.xutils.e.d();
		params.c("uid", userId);
		params.c("num", pageNumber + "");
		MyApplication
				.getHttpClient()
				.a(c_2.a.POST,
						"http://service.example/cif/getgcollectionjson.fhtml",
						params, new NextPageCallback(this));
	}

	protected void showFirstPage(String result) {
		if (result.equals("")) {
			listView.removeFooterView(footerView);
			refreshList.onRefreshComplete();
			Toast.makeText(MyStoreActivity.this, "暂无数据...", Toast.LENGTH_SHORT)
					.show();
		} else {
			Gson gson = new Gson();
			MyStoreListBean fromJson = gson.fromJson(result, MyStoreListBean.class);
			// Both fields point to the same list here, so items starts out as exactly the first
			// page.
			items = pageItems = fromJson.getList();
			// The raw response is stored under the request address joined with the uid, which
			// keeps one cached copy per user.
			CacheUtils.putString(this,
					"http://service.example/cif/getgcollectionjson.fhtml"+userId, result);
			if (pageItems.size() > 0) {
				// Fewer than 15 entries is taken as the final page: 9 entries sets isLastPage and
				// drops the footer, while 15 keeps the footer for another request.
				if (pageItems.size() < 15) {
					isLastPage = true;
					listView.removeFooterView(footerView);
				} else {
					isLastPage = false;
				}
			} else {
				Toast.makeText(MyStoreActivity.this, "暂无收藏...",
						Toast.LENGTH_SHORT).show();
			}
			// A fresh adapter is built on every first-page result, and its constructor marks each
			// listed article again.
			adapter = new StoreAdapter();
			listView.setAdapter(adapter);
			refreshList.onRefreshComplete();

		}

	}

	/**
	 * Requires showFirstPage to have run first with a non-empty response, since this appends to
	 * items and notifies the adapter created there.
	 */
	protected void appendPage(String result) {
		if (result.equals("")) {
			listView.removeFooterView(footerView);
			refreshList.onRefreshComplete();
			Toast.makeText(MyStoreActivity.this, "暂无数据...", Toast.LENGTH_SHORT)
					.show();
		} else {
			Gson gson = new Gson();
			MyStoreListBean fromJson = gson.fromJson(result, MyStoreListBean.class);
			pageItems = fromJson.getList();
			// pageItems is a new list from this response, so addAll copies its entries onto the
			// accumulated list.
			items.addAll(pageItems);
			if (pageItems.size() > 0) {
				if (pageItems.size() < 15) {
					isLastPage = true;
					listView.removeFooterView(footerView);
					Toast.makeText(MyStoreActivity.this, "最后一页了",
							Toast.LENGTH_SHORT).show();
				} else {
					isLastPage = false;
				}
				// The adapter reads items directly, so notifying it is enough to show the appended
				// rows.
				adapter.notifyDataSetChanged();
				refreshList.onRefreshComplete();
			} else {
				Toast.makeText(MyStoreActivity.this, "暂无更多收藏...",
						Toast.LENGTH_SHORT).show();
				listView.removeFooterView(footerView);
			}

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_goback:
			finish();
			break;
		case R.id.iv_serach:
			Intent intent = new Intent(MyStoreActivity.this,
					SerachActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	class StoreAdapter extends BaseAdapter {
	

		public StoreAdapter() {
			// mark every listed article as collected
			for(int i=0;i<items.size();i++){
				// The cache key joins the article id and the uid, so each mark is kept per user
				// and per article.
				CacheUtils.putBoolean(MyStoreActivity.this, "isstore"+items.get(i).getArticle_id()+userId, true);
			}
			
		}

		@Override
		public int getCount() {

			return items.size();
		}

		@Override
		public Object getItem(int position) {

			return items.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row is inflated only when no recycled view is offered; otherwise the holder stored
			// in the tag avoids repeating the findViewById lookups.
			if (convertView == null) {
				convertView = View.inflate(MyStoreActivity.this,
						R.layout.item_mystore, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView
						.findViewById(R.id.tv_item_mystore_title);
				holder.time = (TextView) convertView
						.findViewById(R.id.tv_item_mystore_time);
				holder.type = (TextView) convertView
						.findViewById(R.id.tv_item_mystore_type);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.title.setText(items.get(position).getTitle());
			holder.time.setText(items.get(position).getCreatdate());
			holder.type.setText(items.get(position).getNodename());
			return convertView;
		}

		class ViewHolder {
			TextView title;
			TextView time;
			TextView type;
			ImageView image;
		}

	}

}
