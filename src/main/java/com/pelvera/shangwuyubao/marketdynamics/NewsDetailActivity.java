/*
 * Shows one news article in a pull-to-refresh WebView and lets the reader comment, like, favourite
 * and share it. onCreate loads the page from the "weburl" intent extra, then calls loadNewsDetail,
 * which fetches the article's JSON by "contentid" and fills detailData and the like count.
 * onResume re-reads the login state and uid from CacheUtils and redraws the like and favourite
 * buttons from cached flags keyed by contentId, plus uid when logged in. Each toggle sends a GET
 * request and flips the flag, button image and cache entry only after the response's "code" equals
 * API.RESULTCODE. Opening the comment list and sharing both stay inactive until detailData has
 * loaded.
 */
package com.pelvera.shangwuyubao.marketdynamics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.LoginActivity;
import com.pelvera.shangwuyubao.MyApplication;
import com.pelvera.shangwuyubao.bean.NewsDetailDataBean;
import com.pelvera.shangwuyubao.user.CommentListActivity;
import com.pelvera.shangwuyubao.utils.CacheUtils;
import com.pelvera.shangwuyubao.utils.NetworkUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_newsdetail)
public class NewsDetailActivity extends FragmentActivity implements
		View.OnClickListener {

	@ViewInject(R.id.pull_refresh_webview)
	private PullToRefreshWebView pullRefreshWebView;

	@ViewInject(R.id.iv_detail_goback)
	private ImageView goBackButton;

	@ViewInject(R.id.iv_detail_comment)
	private ImageView commentButton;
	@ViewInject(R.id.et_newsdetail_comment)
	EditText commentInput;
	@ViewInject(R.id.et_newsdetail_commentpublic)
	private EditText commentPublishInput;
	@ViewInject(R.id.ll_newsdetail_comment)
	LinearLayout commentLayout;

	@ViewInject(R.id.iv_newsdetail_bottom_comment)
	private ImageView bottomCommentButton;
	@ViewInject(R.id.iv_newsdetail_bottom_store)
	ImageView bottomStoreButton;
	@ViewInject(R.id.iv_newsdetail_bottom_share)
	private ImageView bottomShareButton;
	@ViewInject(R.id.iv_newsdetail_bottom_zan)
	ImageView bottomZanButton;
	@ViewInject(R.id.tv_newsdetail_zantime)
	TextView zanCountText;
	@ViewInject(R.id.ll_newsdetail_share)
	private LinearLayout shareLayout;
	@ViewInject(R.id.gv_share)
	private GridView shareGrid;
	/**
	 * Read from commentInput when the publish field is tapped; submitComment sends this value, not
	 * the live input text.
	 */
	private String commentText;
	/**
	 * Article id from the "contentid" extra; every request and every like and favourite cache key
	 * is built from it.
	 */
	String contentId;

	/**
	 * Like flag, reloaded from cache in onResume and before each like tap; toggleZan flips it only
	 * after the server confirms.
	 */
	private boolean isZan;
	private boolean isLogin;
	private String userName;
	/**
	 * Favourite flag; it is only read from cache when logged in, so otherwise it keeps its
	 * previous value.
	 */
	private boolean isStore;
	/**
	 * Stays null until loadNewsDetail succeeds; the comment-list button and shareTo check it
	 * before use.
	 */
	private NewsDetailDataBean detailData;

	private static final int SHARE_TYPE_QZONE = 1;
	private static final int SHARE_TYPE_WEIXIN = 2;
	private static final int SHARE_TYPE_WEIXIN_CIRCLE = 3;
	private static final int SHARE_TYPE_SINA = 4;

	private WebView webView;
	private String webUrl;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be injected before anything below touches pullRefreshWebView or shareGrid.
		ViewUtils.inject(this);

		// Only a warning: the page load and detail request still run when offline.
		if (NetworkUtils.getNetworkType(this) == 0) {
			Toast.makeText(this, "您的网络不可用，请检查网络连接...", Toast.LENGTH_SHORT).show();
		}
		// 设置WebView通用配置参数
		webView = pullRefreshWebView.getRefreshableView();
		// 启用js功能
		webView.getSettings().setJavaScriptEnabled(true);
		// 点击链接由自己处理
		webView.setWebViewClient(new UrlLoadingWebViewClient());
		// Together with the client set above, pages that open windows or follow links stay inside
		// this WebView.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// 通过Intent传递url参数给WebView加载
		Intent intent = getIntent();
		// A missing extra leaves contentId null, which then becomes the text "null" inside cache
		// keys.
		contentId = intent.getStringExtra("contentid");
		Log.e("TAG", "contentid" + contentId);
		webUrl = intent.getStringExtra("weburl");
		webView.loadUrl(webUrl);

		// The grid position clicked is passed straight to shareTo, so the adapter's icon order
		// must match the platform order there.
		shareGrid.setAdapter(new ShareGridAdapter());
		shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				shareTo(position);

			}
		});

		// 获取新闻详情
		loadNewsDetail();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("TAG", "onResume");

		// 判断用户登录状态
		isLogin = CacheUtils.getBoolean(this, "islogin", false);
		userName = CacheUtils.getString(this, "username", "");
		uid = CacheUtils.getString(this, "uid", "");

		// The flags must be loaded before the button images below are chosen from them.
		loadZanAndStoreState();
		bottomZanButton
				.setBackgroundResource(isZan ? R.drawable.detail_zan_down
						: R.drawable.detail_zan_up);
		bottomStoreButton
				.setBackgroundResource(isStore ? R.drawable.detail_stroe_down
						: R.drawable.detail_stroe_up);

		bottomCommentButton.setOnClickListener(this);
		bottomShareButton.setOnClickListener(this);
		bottomStoreButton.setOnClickListener(this);
		bottomZanButton.setOnClickListener(this);
		goBackButton.setOnClickListener(this);

		commentButton.setOnClickListener(this);
		commentPublishInput.setOnClickListener(this);
	}

	/**
	 * 加载点赞和收藏的状态
	 */
	private void loadZanAndStoreState() {
		// Key choice, e.g. contentId "123", uid "45": logged in reads "iszhan12345" and
		// "isstore12345", otherwise only "iszhan123". saveZanState uses the same rule, so reads
		// and writes agree.
		if (!isLogin || userName == "") {// 如果未登录，则点赞缓存键为新闻id
			isZan = CacheUtils.getBoolean(this, "iszhan" + contentId, false);
		} else {// 如果已登录，则点赞、收藏缓存键为新闻id+用户id
			isZan = CacheUtils.getBoolean(this, "iszhan" + contentId + uid,
					false);
			isStore = CacheUtils.getBoolean(this, "isstore" + contentId + uid,
					false);
		}
	}

	/**
	 * ------加载资讯详情----------
	 */
	private void loadNewsDetail() {
		RequestParams params = new RequestParams();
		params.c("contentId", contentId);
		// The current time in milliseconds goes under "random", so no two detail requests carry
		// identical values.
		params.c("random", String.valueOf(System.currentTimeMillis()));
		MyApplication.getHttpClient().send(HttpMethod.GET,
				"http://cif.mofcom.gov.cn/cif/getContentDetailById.fhtml",
				params, new RequestCallBack<String>() {

					// A failed request leaves detailData null and the like count blank, so
					// commenting and sharing stay inactive.
					@Override
					public void onFailure(HttpException error, String msg) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// A null code, from an unparseable body or one without "code", never
						// equals API.RESULTCODE, so nothing is shown.
						String resultCode = parseResultCode(responseInfo);
						if (API.RESULTCODE.equals(resultCode)) {
							// Passes the same response string that parseResultCode parsed.
							showNewsDetail(responseInfo.a);
						}

					}
				});

	}

	/**
	 * 请求数据成功加载方法
	 * 
	 * @param result
	 *            json字符串
	 */
	private void showNewsDetail(String result) {

		// An empty body only shows a toast; detailData keeps its earlier value.
		if (result.equals("")) {
			Toast.makeText(this, "出现异常，稍后再试！", Toast.LENGTH_SHORT).show();
		} else {
			Gson gson = new Gson();
			detailData = gson.fromJson(result, NewsDetailDataBean.class);
			// The like count arrives as a string, e.g. "12" becomes 12; a non-numeric value makes
			// parseInt throw NumberFormatException.
			zanNum = Integer.parseInt(detailData.getZanNum());

			zanCountText.setText(String.valueOf(zanNum));
			Log.e("TAG", "zanNum" + zanNum);
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; all these views got this activity as their listener
		// in onResume.
		switch (v.getId()) {
		case R.id.iv_detail_goback:
			finish();
			break;
		case R.id.iv_detail_comment:
			if (NetworkUtils.getNetworkType(this) == 0) {
				Toast.makeText(this, "您的网络不可用，请检查网络连接", Toast.LENGTH_SHORT)
						.show();
			} else {
				// Stops here until the detail request has succeeded, since the comment list needs
				// its title, date and comment count.
				if (detailData == null) {
					Toast.makeText(this, "data" + detailData, Toast.LENGTH_SHORT)
							.show();
					return;
				}
				Intent intent = new Intent(this, CommentListActivity.class);
				intent.putExtra("title", detailData.getTitle());
				intent.putExtra("publictime", detailData.getPublishDate());
				intent.putExtra("contentid", contentId);
				intent.putExtra("commentnum", detailData.getCommentNum());
				startActivity(intent);
			}
			break;
		case R.id.iv_newsdetail_bottom_comment:
			// Writing a comment needs a login; otherwise LoginActivity opens and the next onResume
			// picks up the new state.
			if (isLogin) {
				commentLayout.setVisibility(View.VISIBLE);
				commentInput.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.showSoftInput(commentInput, 0);
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.iv_newsdetail_bottom_share:
			shareLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_newsdetail_bottom_store:
			if (isLogin) {
				// Re-reads the cached flag so the toggle starts from the most recently stored
				// state.
				isStore = CacheUtils.getBoolean(this, "isstore"
						+ contentId + uid, false);
				if (NetworkUtils.getNetworkType(this) == 0) {
					Toast.makeText(this, "您的网络不可用，请检查网络连接",
							Toast.LENGTH_SHORT).show();
					return;
				}
				toggleStore();
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.iv_newsdetail_bottom_zan:
			// Liking needs no login; the flag is refreshed from whichever cache key matches the
			// current login state.
			loadZanAndStoreState();
			if (NetworkUtils.getNetworkType(this) == 0) {
				Toast.makeText(this, "您的网络不可用，请检查网络连接",
						Toast.LENGTH_SHORT).show();
				return;
			}

			toggleZan();
			break;

		// The publish field works as a send button: empty text is ignored, and anything else is
		// sent after the network check.
		case R.id.et_newsdetail_commentpublic:
			commentText = commentInput.getText().toString();
			if (!commentText.equals("")) {
				if (NetworkUtils.getNetworkType(this) == 0) {
					Toast.makeText(this, "您的网络不可用，请检查网络连接",
							Toast.LENGTH_SHORT).show();
					return;
				}
				submitComment();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Cached user id set in onResume, used in favourite requests and logged-in cache keys.
	 */
	String uid;
	/**
	 * Like count from the server, then adjusted locally by toggleZan without fetching it again.
	 */
	int zanNum;

	/**
	 * 收藏，取消收藏
	 */
	private void toggleStore() {
		String type;
		// Type "1" removes the favourite and "0" adds it, chosen from the state before the tap.
		if (isStore) {
			type = "1";// 取消收藏
		} else {
			type = "0";// 收藏
		}
		// 设置收藏请求参数
		RequestParams params = new RequestParams();
		params.c("user_id", uid);
		params.c("article_id", contentId);
		params.c("type", type);
		MyApplication.getHttpClient().send(HttpMethod.GET,
				"http://cif.mofcom.gov.cn/cif/savegcollection.fhtml",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {

						String resultCode = parseResultCode(info);
						if (API.RESULTCODE.equals(resultCode)) {
							// The flag, image and cache change only on a success code; on failure
							// or any other code all three stay as they were.
							if (isStore) {
								bottomStoreButton
										.setBackgroundResource(R.drawable.detail_stroe_up);
								isStore = false;
							} else {
								bottomStoreButton
										.setBackgroundResource(R.drawable.detail_stroe_down);
								isStore = true;
							}
							CacheUtils
									.putBoolean(NewsDetailActivity.this, "isstore"
											+ contentId + uid, isStore);
						}
					}
				});
	}

	/**
	 * 点赞，取消赞
	 */
	private void toggleZan() {

		String zanType;
		// Sends "-1" to take a like back or "1" to add one, based on the state before the tap.
		if (isZan) {
			zanType = "-1";// 取消赞
		} else {
			zanType = "1";// 赞
		}
		// 设置点赞请求参数
		RequestParams params = new RequestParams();
		params.c("zanNum", zanType);
		params.c("content.contentId", contentId);
		params.c("random", String.valueOf(System.currentTimeMillis()));
		MyApplication.getHttpClient().send(HttpMethod.GET,
				"http://cif.mofcom.gov.cn/cif/updateOrSaveContentCount.fhtml",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {

						String resultCode = parseResultCode(info);
						if (API.RESULTCODE.equals(resultCode)) {
							if (isZan) {
								bottomZanButton
										.setBackgroundResource(R.drawable.detail_zan_up);
								isZan = false;
							} else {
								bottomZanButton
										.setBackgroundResource(R.drawable.detail_zan_down);
								isZan = true;
							}
							// Example: count 12 and not liked; success sets isZan true and shows
							// 13, and a later cancel returns it to 12.
							saveZanState(isZan);
							zanNum += isZan ? 1 : -1;
							zanCountText.setText(String.valueOf(zanNum));
						}
					}
				});
	}

	/**
	 * 缓存保存点赞状态
	 * 
	 * @param isZan2 是否点赞
	 */
	protected void saveZanState(boolean isZan2) {

		if (!isLogin || userName == "") {// 如果未登录，则点赞缓存键为新闻id
			CacheUtils.putBoolean(this, "iszhan" + contentId, isZan2);
		} else {// 如果已登录，则点赞缓存键为新闻id+用户id
			CacheUtils.putBoolean(this, "iszhan" + contentId + uid, isZan2);
		}
	}

	/**
	 * Sends the user name, comment text and article id; success clears and hides the comment
	 * panel, API.RESULTCODE_ERROR shows an error toast, any other code does nothing.
	 */
	private void submitComment() {
		// 设置评论请求参数
		RequestParams params = new RequestParams();

		params.c("username", userName);
		params.c("content", commentText);
		params.c("article_id", contentId);
		MyApplication.getHttpClient().send(HttpMethod.GET,
				"http://cif.mofcom.gov.cn/cif/savegcomment.fhtml",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {

						String resultCode = parseResultCode(info);
						if (API.RESULTCODE.equals(resultCode)) {
							Toast.makeText(NewsDetailActivity.this, "评论成功",
									Toast.LENGTH_SHORT).show();
							commentInput.setText("");
							commentLayout.setVisibility(View.GONE);
						} else if (API.RESULTCODE_ERROR.equals(resultCode)) {
							Toast.makeText(NewsDetailActivity.this, "发表评论出错！",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

	}

	/**
	 * -----该篇新闻分享统计+1-----
	 */
	protected void updateShareCount() {
		// Reports one share for this article; the response is ignored.
		RequestParams params = new RequestParams();
		params.c("shareNum", "1");
		params.c("content.contentId", contentId);
		MyApplication.getHttpClient().send(HttpMethod.GET,
				"http://cif.mofcom.gov.cn/cif/updateOrSaveContentCount.fhtml",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
					}
				});

	}

	/**
	 * 解析返回状态码
	 */
	private String parseResultCode(ResponseInfo<String> info) {
		// Returns null when the body is not JSON or has no "code" key, since getString then throws
		// JSONException.
		String resultCode = null;
		try {
			JSONObject jsonObject = new JSONObject(info.a);
			resultCode = jsonObject.getString("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultCode;
	}

	/**
	 * 分享平台网格的adapter
	 */
	class ShareGridAdapter extends BaseAdapter {
		/**
		 * Icons and labels are parallel arrays indexed by grid position, in the same order as the
		 * platform array in shareTo.
		 */
		private int[] shareIcons = { R.drawable.umeng_socialize_qq_on,
				R.drawable.umeng_socialize_qzone_on,
				R.drawable.umeng_socialize_wechat,
				R.drawable.umeng_socialize_wxcircle,
				R.drawable.umeng_socialize_sina_on };
		private String[] shareLabels = { "QQ", "QQ空间", "微信", "微信朋友圈", "新浪" };

		@Override
		public int getCount() {
			return shareIcons.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh item each call without reusing convertView.
			View dylayoutView = View.inflate(NewsDetailActivity.this,
					R.layout.item_detail_share, null);
			ImageView icon = (ImageView) dylayoutView
					.findViewById(R.id.item_share_icon);
			TextView title = (TextView) dylayoutView
					.findViewById(R.id.item_share_title);
			icon.setImageResource(shareIcons[position]);
			title.setText(shareLabels[position]);
			return dylayoutView;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open comment panel, then an open share panel; only when neither is
		// visible does the normal back handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& commentLayout.getVisibility() == View.VISIBLE) {
			commentLayout.setVisibility(View.GONE);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& shareLayout.getVisibility() == View.VISIBLE) {
			shareLayout.setVisibility(View.GONE);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private UMShareListener shareListener = new UMShareListener() {

		@Override
		public void onCancel(SHARE_MEDIA platform) {
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable throwable) {
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {

		}

	};

	/**
	 * shareTo maps the grid position to a platform: 0 sends title and link with no image, 2 uses a
	 * fixed title with the launcher icon, every other position sends title, link and icon. Nothing
	 * happens offline or before detailData loads.
	 */
	private void shareTo(int shareType) {
		SHARE_MEDIA platform[] = {
				SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE, 
				SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.SINA };

		if (NetworkUtils.getNetworkType(this) == 0) {
			Toast.makeText(this, "您的网络不可用，请检查网络连接", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (detailData != null) {
			UMImage image = new UMImage(this, R.drawable.ic_launcher);
			if (shareType == 0) {
				new ShareAction(this).setPlatform(platform[shareType])
						.setCallback(shareListener)
						.withText(detailData.getTitle())
						.withTitle(detailData.getTitle()).withTargetUrl(webUrl)
						.share();
			} else if (shareType == 2) {
					new ShareAction(this).setPlatform(platform[shareType])
						.setCallback(shareListener)
						.withText(detailData.getTitle())
						.withTitle("商务预报").withTargetUrl(webUrl)
						.withMedia(image).share();
			} else {
				new ShareAction(this).setPlatform(platform[shareType])
						.setCallback(shareListener)
						.withText(detailData.getTitle())
						.withTitle(detailData.getTitle()).withTargetUrl(webUrl)
						.withMedia(image).share();
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result to the share SDK so it learns the outcome of a share done in another
		// app.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		Log.d("result", "onActivityResult");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("TAG", "onStop()");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("TAG", "onDestroy()");
	}

	 /**
	  * Loads every clicked link in the same WebView and returns true, so no outside browser is
	  * opened.
	  */
	 private static class UrlLoadingWebViewClient extends WebViewClient {
	    
		 @Override
		 public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            view.loadUrl(url);
	            return true;
	        }
	    }

	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			return false;
		}
	});

}
