/*
 * Shows one article in a WebView, with a bottom bar for comment, like, collect and share. initData
 * reads the arguments from getInstance, creates the presenter and asks it for the bottom-bar
 * counts. refreshData either loads the passed url directly or asks the presenter for the article,
 * whose first content url arrives through refresh. Presenter callbacks (setBottomData,
 * resetZanNum, resetCollectState, loadDataSuccess, loadDataFailure) update the bar, while
 * UserManager keeps the per-id like and collect flags that the bar reads back. The page client
 * drives the loading view, and tapping that view reruns refreshData.
 */
package com.pelvera.shangwuyb.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.BaseActivity;
import com.pelvera.shangwuyb.activity.CommentListActivity;
import com.pelvera.shangwuyb.activity.LoginActivity;
import com.pelvera.shangwuyb.adapter.GvAdapter;
import com.pelvera.shangwuyb.contract.WebYearDetailContract;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.data.WebInfoBottomBean;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.presenter.WebYearDetailPresenter;
import com.pelvera.shangwuyb.util.AntiShakeUtils;
import com.pelvera.shangwuyb.util.CustomDialog;
import com.pelvera.shangwuyb.util.KeyBoardUtil;
import com.pelvera.shangwuyb.util.ShareUtils;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.js.CommonJsWebView;

import java.util.HashMap;

public class WebViewFragment extends BaseViewPagerFragment implements WebYearDetailContract.View {
    public static final String URL = "url";
    public static final String TYPE = "type";
    public static final String ID = "id";
    public static final String TITLE = "title";
    @BindView(R.id.webView)
    CommonJsWebView mWebView;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.tv_like_number)
    TextView tvLikeNumber;
    @BindView(R.id.et_dynamic_comment)
    EditText etDynamicComment;
    @BindView(R.id.fl_look_comment)
    FrameLayout flLookComment;
    @BindView(R.id.fl_share)
    FrameLayout flShare;
    @BindView(R.id.fl_collection)
    FrameLayout flCollection;
    @BindView(R.id.fl_give_like)
    FrameLayout flGiveLike;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.loading_net)
    NetLoadingView netLoadingView;
    /**
     * Argument url; when non-empty it is loaded directly for type 4 and is preferred over mUrl
     * when sharing.
     */
    private String url;
    private String id;
    private int type;
    private String title;
    private WebYearDetailPresenter presenter;
    private CustomDialog shareDialog;
    private ShareUtils mShareUtils;
    /**
     * Mirrors the like state: it decides whether a like tap sends -1 or 1, and setBottomData
     * reloads it from UserManager.
     */
    private boolean isZan;
    private boolean isCollect;
    /**
     * First content url received in refresh; sharing uses it only when the url argument is empty.
     */
    private String mUrl;


    /**
     * Packs the four values into the fragment arguments so they survive fragment re-creation;
     * initData reads them back under the same keys.
     */
    public static WebViewFragment getInstance(String url, String id, int type, String title) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        bundle.putString(URL, url);
        bundle.putInt(TYPE, type);
        bundle.putString(TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_webview;

    }

    @Override
    public void initData(Bundle bundle) {
        // A missing key gives null from getString and 0 from getInt, so an absent type never takes
        // the direct-load branch in refreshData.
        url = bundle.getString(URL);
        id = bundle.getString(ID);
        type = bundle.getInt(TYPE);
        title = bundle.getString(TITLE);
        presenter = new WebYearDetailPresenter(mContext, this);
        mShareUtils = new ShareUtils();
        // The bottom-bar request starts as soon as the presenter exists; its answer comes back
        // through setBottomData.
        presenter.getWebBottomData(id);

    }


    @Override
    public void initView() {
        initWebview();
        setTypeCommentConfig();
        setRequestPermissionCode();
    }

    /**
     * 软件信息采集权限管理
     */
    public void setRequestPermissionCode() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
        }
    }

    @Override
    public void initActions() {
        // Tapping the loading view reruns refreshData, so the view also serves as a retry after
        // error() has been shown.
        netLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    // 配置获取动态评论框
    private void setTypeCommentConfig() {
        // Focus swaps the bar. With focus the four action buttons hide, the field grows to three
        // lines and send appears; losing focus restores the buttons, one line and a hidden send.
        etDynamicComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    flLookComment.setVisibility(View.GONE);
                    flCollection.setVisibility(View.GONE);
                    flGiveLike.setVisibility(View.GONE);
                    flShare.setVisibility(View.GONE);
                    etDynamicComment.setMaxLines(3);
                    tvSend.setVisibility(View.VISIBLE);
                } else {
                    flLookComment.setVisibility(View.VISIBLE);
                    flCollection.setVisibility(View.VISIBLE);
                    flGiveLike.setVisibility(View.VISIBLE);
                    flShare.setVisibility(View.VISIBLE);
                    etDynamicComment.setMaxLines(1);
                    tvSend.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 初始化webview
     */
    private void initWebview() {
        // JavaScript and DOM storage are on for the page's scripts.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // Built-in zoom stays on for pinch gestures while the on-screen zoom buttons are hidden.
        if (Build.VERSION.SDK_INT >= 11) {
            mWebView.getSettings().setDisplayZoomControls(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it has expired, so an edited
            // article can show old content while it is still cached.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Without this client, the loading view would not follow page loads or switch to its error
        // state on failure.
        mWebView.setWebViewClient(new SampleWebViewClient());
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * Loading state follows page start and finish, and main-page errors switch the loading view to its error
     * state. This onReceivedError overload is only called on API 23 and later. It fires for any
     * failed resource, not only the main page.
     */
    private class SampleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation loads in this same WebView instead of going to another app;
            // returning true marks the load as handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each redirect or followed link also fires onPageStarted, so the loading view
            // reappears for every page.
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failed subresources such as images or scripts are ignored, so a page with one broken
            // image still shows.
            if (request.isForMainFrame()) {
                netLoadingView.error();
            }
        }
    }

    @Override
    protected void setViewHint() {
    }

    @Override
    protected void refreshData() {
        HashMap<String, String> map = new HashMap<>();
        // Type 4 with a non-empty url loads that url directly. Every other case, including type 4
        // with an empty url, asks the presenter by id, and the page url then arrives through
        // refresh. The map is filled only on the presenter path.
        if (type == 4 && !TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            map.put("id", id);
            presenter.getDataForSales(map);
        }

    }

    @Override
    public void showLoading() {
        netLoadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        netLoadingView.hideLoading();
    }

    @Override
    public void refresh(NewsListDeatilBean data) {
        // Only the first content entry is used, and a null or empty list shows the error state.
        // mUrl is kept so sharing has a link when no url argument was given.
        if (data.getContent() != null && data.getContent().size() > 0) {
            mUrl = data.getContent().get(0).getUrl();
            mWebView.loadUrl(data.getContent().get(0).getUrl());
        } else {
            netLoadingView.error();
        }


    }

    @Override
    public void setBottomData(WebInfoBottomBean data) {
        // A count above 999 shows the shared "more" string, zero shows blank, and any other count
        // shows the number: 1000 gives the string, 42 gives "42". Likes follow the same rule.
        if (data.commentNum > 999) {
            tvCommentNumber.setText(R.string.tv_comment_number_more);
        } else if (data.commentNum == 0) {
            tvCommentNumber.setText("");
        } else {
            tvCommentNumber.setText(String.valueOf(data.commentNum));
        }
        if (data.zanNum > 999) {
            tvLikeNumber.setText(R.string.tv_comment_number_more);
        } else if (data.zanNum == 0) {
            tvLikeNumber.setText("");
        } else {
            tvLikeNumber.setText(String.valueOf(data.zanNum));
        }
        // The like and collect icons come from the locally stored per-id state, not from the bean.
        isZan = UserManager.getInstance().getZanState(id);
        ivZan.setImageResource(isZan ? R.drawable.icon_like_press : R.drawable.icon_dynamic_give_like);

        isCollect = UserManager.getInstance().getCollectState(id);
        ivCollect.setImageResource(isCollect ? R.drawable.icon_collection_press : R.drawable.icon_dynamic_collection);

    }


    @Override
    public void loadDataFailure(String message) {
        ToastUtil.showShortToast(message);
        // A reported failure both shows the message and puts the loading view into its error
        // state.
        netLoadingView.error();

    }

    @Override
    public void loadDataSuccess(String message) {
        // After a comment is sent, the keyboard hides and the field clears. setFocusable(false)
        // drops focus so the focus listener restores the action buttons, and
        // setFocusableInTouchMode(true) lets a later tap focus the field again.
        KeyBoardUtil.hideSoftKeyboard(getActivity());
        etDynamicComment.setText("");
        etDynamicComment.setFocusable(false);
        etDynamicComment.setFocusableInTouchMode(true);
        ToastUtil.showShortToast(message);
    }

    @Override
    public void resetZanNum(boolean isZan) {
        this.isZan = isZan;
        if (isZan) {
            ToastUtil.showShortToast(getString(R.string.hint_dianzan_success));
        } else {
            ToastUtil.showShortToast(getString(R.string.hint_cancel_dianzan_success));
        }
        // The new state is stored before the bottom data is reloaded, because setBottomData reads
        // the like icon from UserManager; with the order reversed, the old icon would show.
        UserManager.getInstance().saveZanContent(isZan, id);
        presenter.getWebBottomData(id);
    }

    @Override
    public void resetCollectState(boolean isCollect) {
        this.isCollect = isCollect;
        if (isCollect) {
            ToastUtil.showShortToast(getString(R.string.hint_collection_success));
        } else {
            ToastUtil.showShortToast(getString(R.string.hint_cancel_collection_success));
        }
        // Unlike a like, a collect change sets its icon directly and does not refetch the counts.
        UserManager.getInstance().saveCollectContent(isCollect, id);
        ivCollect.setImageResource(isCollect ? R.drawable.icon_collection_press : R.drawable.icon_dynamic_collection);
    }

    // 发送评论
    @OnClick(R.id.tv_send)
    public void sendComment(View view) {
        // A logged-out user is sent to LoginActivity and nothing is sent. Text that is only
        // whitespace counts as empty.
        if (UserManager.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(etDynamicComment.getText().toString().trim())) {
                presenter.sendComment(UserManager.getInstance().getUserName(), etDynamicComment.getText().toString().trim(), id);
            } else {
                ToastUtil.showShortToast("评论不能为空");
            }

        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }


    }

    // 收藏
    @OnClick(R.id.fl_collection)
    public void collectOnClick(View view) {
        // 防止点击过快
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            // Sends 1 when the item is already collected and 0 otherwise; the result comes back
            // through resetCollectState.
            if (isCollect) {
                presenter.getCollectRequest(UserManager.getInstance().getUserId(), id, 1);
            } else {
                presenter.getCollectRequest(UserManager.getInstance().getUserId(), id, 0);
            }
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    // 分享
    @OnClick(R.id.fl_share)
    public void onShare(View view) {
        String shareUlr;
        // Prefers the url argument and falls back to mUrl from refresh.
        if (TextUtils.isEmpty(url)) {
            shareUlr = mUrl;
        } else {
            shareUlr = url;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        // Title and link are joined with a space in EXTRA_TEXT; the chooser offers the apps that
        // accept text/plain.
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + shareUlr);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "选择分享应用"));
    }

    // 跳转评论列表
    @OnClick(R.id.fl_look_comment)
    public void onLookComment(View view) {
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException.
        CommentListActivity.startActivity((BaseActivity) getActivity(), id);
    }

    // 点赞
    @OnClick(R.id.fl_give_like)
    public void zanOnClick(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        // Unlike collect and comment, this handler checks no login. It sends -1 when the item is
        // already liked and 1 otherwise.
        if (isZan) {
            presenter.getZanRequest(id, -1);
        } else {
            presenter.getZanRequest(id, 1);
        }
    }

    private void showShareDialog() {
        // The dialog is built on the first call and reused on later calls.
        if (shareDialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_share, null);
            GridView gridView = view.findViewById(R.id.gv_share);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            gridView.setAdapter(new GvAdapter(getActivity()));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Shares the same link as onShare, preferring url over mUrl; position selects
                    // the entry picked in the grid.
                    mShareUtils.setShare(getActivity(), title, " ", TextUtils.isEmpty(url) ? mUrl : url, position, new ShareUtils.onShareCallBack() {
                        @Override
                        public void onResult(String platform) {
                            Toast.makeText(getActivity(), " 分享成功啦", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel(String platform) {
                            Toast.makeText(getActivity(), " 分享取消啦", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onError(String platform) {
                            Toast.makeText(getActivity(), " 分享失败啦", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });
            shareDialog = new CustomDialog.Builder(getActivity()).view(view).setCancelable(true).cancelTouchout(true).build();
        }
        shareDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed so it does not outlive the view it belongs to.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }
}
