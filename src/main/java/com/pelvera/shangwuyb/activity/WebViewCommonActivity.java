/*
 * Shows one article, report or data item in a JavaScript-linked WebView inside a scroll view.
 * Underneath sit a comment, collect, like and share bar and an optional recommend list. The
 * activity is the view of a presenter: initData reads the launch bundle and builds the presenter
 * and speech engine, initView picks the page source and the title-bar right button by mType, and
 * initActions wires the listeners. Presenter callbacks such as refresh, setBottomData, canSpeak
 * and the reset methods then push results back into the widgets. Speech playback, report
 * downloading and the comment box each keep state in fields that several callbacks read and write,
 * so a change must keep those fields consistent across all of them.
 */
package com.pelvera.shangwuyb.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.DetailRecommendAdapter;
import com.pelvera.shangwuyb.adapter.GvAdapter;
import com.pelvera.shangwuyb.contract.WebViewCommonContract;
import com.pelvera.shangwuyb.data.NewsContentBean;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.data.WebInfoBottomBean;
import com.pelvera.shangwuyb.manager.DownloadManager;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.presenter.WebViewCommonPresenter;
import com.pelvera.shangwuyb.service.DownFileService;
import com.pelvera.shangwuyb.util.AntiShakeUtils;
import com.pelvera.shangwuyb.util.CustomDialog;
import com.pelvera.shangwuyb.util.FileUtil;
import com.pelvera.shangwuyb.util.KeyBoardUtil;
import com.pelvera.shangwuyb.util.PhoneUtil;
import com.pelvera.shangwuyb.util.ShareUtils;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.util.TtsManager;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.view.js.CommonJsWebView;
import com.pelvera.shangwuyb.view.js.OnWebViewListener;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 基于js交互的WebView
 */
public class WebViewCommonActivity extends BaseActivity implements WebViewCommonContract.View, ShareUtils.onShareCallBack {

    /**
     * Bundle key for the page address; when it is non-empty, initView loads it directly instead of
     * asking the presenter for data.
     */
    public static final String URL = "url";
    /**
     * Bundle key for the title that initActions puts in the title bar; it is also the share title
     * for the circulate type.
     */
    public static final String TITLE = "title";

    // 播报
    private AnimationDrawable mAnimationDrawable;
    /**
     * Speech engine wrapper created in initData; its play listener drives isPlaying and
     * currentPlay, and onDestroy releases it.
     */
    private TtsManager ttsManager;
    /**
     * Text chunks for speech, filled by canSpeak with one piece, or two when the content is longer
     * than 4000 characters; the list is reused and cleared on each new play.
     */
    private List<String> playData;

    private String url;
    private String title;
    /**
     * Id of the current item, empty unless the bundle supplies it. It keys like and collect state
     * in UserManager, the download record, comments and the download count, and refresh may
     * replace it for the zhuanti type.
     */
    private String contentId = "";
    /**
     * Item type from the bundle; it selects the title-bar button, the share fields and the pause
     * behaviour. It starts empty so the equals checks in initView work when no bundle was passed
     * at all.
     */
    private String mType = "";
    /**
     * Only the value "1" turns on the download button for the DATA_COMMON type.
     */
    private String showDownload = "";
    //播放标识
    private int isPlaying = 2; //1.播放中点击暂停 2.暂停无播放 0.暂停中点击播放
    //标识当前播报集合中播放条目
    private int currentPlay = 0;

    private TitleBar titleBar;
    private CommonJsWebView mWebView;
    private WebViewCommonPresenter presenter;
    /**
     * First entry of the content list, stored by refresh; it supplies the spoken title and the
     * share data for non-report types, and stays null when the presenter returned only report
     * data.
     */
    private NewsListDeatilBean.ContentBean data;
    /**
     * Progress receiver, created and registered by the first downLoad call and unregistered in
     * onDestroy only when that happened.
     */
    private DownLoadReceiver DownLoadReceiver;
    @BindView(R.id.loading_net)
    NetLoadingView loadingView;

    @BindView(R.id.et_dynamic_comment)
    EditText etDynamicComment;
    @BindView(R.id.fl_look_comment)
    FrameLayout flLookComment;

    /**
     * Same value as the literal request code used for the storage permission in the download
     * buttons, which onRequestPermissionsResult checks.
     */
    public static final int REQUEST_PERMISSION_CODE = 1;
    @BindView(R.id.fl_collection)
    FrameLayout flCollection;
    @BindView(R.id.fl_give_like)
    FrameLayout flGiveLike;
    @BindView(R.id.fl_share)
    FrameLayout flShare;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_like_number)
    TextView tvLikeNumber;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_send)
    TextView tvSend;


    /**
     * Local like state for contentId, loaded from UserManager in setBottomData and updated by
     * resetZanNum; zanOnClick reads it to choose between liking and unliking.
     */
    private boolean isZan; //是否点赞过
    /**
     * Local collect state, loaded in setBottomData and updated by resetCollectState;
     * collectOnClick reads it to pick the request flag.
     */
    private boolean isCollect;//是否收藏过

    private ShareUtils mShareUtils;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    private CustomDialog shareDialog;
    @BindView(R.id.rv_recommend)
    RecyclerView mRvRecommend;
    @BindView(R.id.tv_recommend)
    TextView mTvRecommend;
    @BindView(R.id.sv_detial)
    ScrollView mSvDetail;
    @BindView(R.id.fl_download)
    FrameLayout mFlDownload;
    @BindView(R.id.pb_download)
    ProgressBar mPbDownload;
    @BindView(R.id.tv_pdf_name)
    TextView mTvPDFName;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    /**
     * First report entry from refresh; download, the progress label and sharing for the report
     * types read it, and downLoad and onShare stop with a toast while it is null.
     */
    private NewsListDeatilBean.ContentBean mReportData;
    private DetailRecommendAdapter mDetailRecommendAdapter;
    /**
     * Set in refresh when a recommend list arrives; onPageFinished reads it to reveal the
     * recommend title and list only after the page has loaded.
     */
    private boolean isShowCommend;
    /**
     * Local path of the downloaded file, delivered by the receiver in a broadcast with progress
     * -1; the download panel and the red point open it.
     */
    private String downloadPath;
    /**
     * True after a download reaches 100 until the user opens the file; reset checks it to decide
     * whether to show the red point.
     */
    private boolean isShow;

    @Override
    public void initData(Bundle bundle) {
        // Without a bundle every field keeps its default, so contentId and mType stay empty and
        // url stays null, which makes initView ask the presenter for data.
        if (bundle != null) {
            contentId = (String) bundle.getSerializable("id");
            mType = (String) bundle.getSerializable("type");
            url = bundle.getString(URL);
            showDownload = (String) bundle.getSerializable("showDownload");
            title = bundle.getString(TITLE);
        }
        ttsManager = new TtsManager();
        ttsManager.init(this);
        // The play listener must be in place before any speak call, because onComplete is what
        // moves through playData chunk by chunk.
        ttsManager.setOnPlayListener(new TtsManager.onPlayListener() {
            @Override
            public void onPlayer() {
                // Marks the playing state so the next title-bar click pauses; the animated icon
                // replaces the pause icon while speech runs.
                isPlaying = 0;
                titleBar.setRightImg(R.drawable.player_anim);
                mAnimationDrawable = (AnimationDrawable) titleBar.getRightImg().getDrawable();
                if (!mAnimationDrawable.isRunning()) {
                    mAnimationDrawable.start();
                }
            }

            @Override
            public void onComplete() {
                // currentPlay already points at the next chunk. With two chunks: canSpeak sets
                // currentPlay to 1, the first completion speaks chunk 1 and moves to 2, and the
                // second completion finds 2 >= 2 and returns to the idle state.
                if (currentPlay >= playData.size()) {
                    titleBar.setRightImg(R.drawable.icon_voice_pause);
                    isPlaying = 2;
                    currentPlay = 0;
                } else {
                    ttsManager.speak(playData.get(currentPlay));
                    currentPlay++;
                }

            }
        });
        // The presenter receives contentId and mType as they stand right after the bundle is read.
        presenter = new WebViewCommonPresenter(this, contentId, mType, this);
        mShareUtils = new ShareUtils();
        // Asks for a wide permission set once per launch on Android 6 and later; its request code
        // 123 is not the 1 that onRequestPermissionsResult checks, so answering it never starts a
        // download.
        setRequestPermissionCode();
    }


    public void setRequestPermissionCode() {
        // Runtime permission requests exist only from Android 6; earlier versions grant
        // permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.CALL_PHONE",
                    "android.permission.READ_LOGS", "android.permission.READ_PHONE_STATE",
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.SET_DEBUG_APP",
                    "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.GET_ACCOUNTS",
                    "android.permission.WRITE_APN_SETTINGS"};
            ActivityCompat.requestPermissions(WebViewCommonActivity.this, mPermissionList, 123);
        }
    }


    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        mWebView = findViewById(R.id.webView);
        // Runs before any page is loaded, whether from url here or later from refresh.
        mWebView.linkJSInterface();
        // Leaves scrolling to the outer ScrollView instead of the recommend list, whose height
        // refresh sets to fit all rows.
        mRvRecommend.setNestedScrollingEnabled(false);
        // A direct url skips the presenter's detail request; otherwise getData fetches the item
        // and returns it through refresh, which loads the page.
        if (!TextUtils.isEmpty(url)) {
            showLoading();
            mWebView.loadUrl(url);
        } else {
            presenter.getData();
        }
        // Comment and like counts are fetched in both cases and arrive in setBottomData.
        presenter.getWebBottomData();

        // The right-hand title-bar button depends on mType: a download button for REPORT_DETAIL,
        // and for DATA_COMMON when showDownload is "1"; nothing for circulate or for DATA_COMMON
        // otherwise; a speech toggle for all other types.
        if (mType.equals("REPORT_DETAIL")) {
            titleBar.setRightImg(R.drawable.ic_download_black);
            titleBar.setRightClickable(true);
            titleBar.setOnClickRightImgListener(new TitleBar.OnClickRightImgListener() {
                @Override
                public void onClickRightImg() {
                    // A file already recorded in DownloadManager for this id is opened from its
                    // saved path instead of being downloaded again, and any pending red point is
                    // cleared.
                    if (DownloadManager.getInstance().isExist(contentId)) {
                        NewsListDeatilBean.ContentBean reprot = DownloadManager.getInstance().getReprot(contentId);
                        if (reprot != null) {
                            FileUtil.openFile(new File(reprot.saveLocalPath), WebViewCommonActivity.this);
                        }
                        titleBar.hideRedPoint();
                        isShow = false;
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int permission = ActivityCompat
                                    .checkSelfPermission(WebViewCommonActivity.this,
                                            "android.permission.WRITE_EXTERNAL_STORAGE");
                            String[] mPermissionList = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                            // A non-zero result means the permission is not granted, since
                            // PERMISSION_GRANTED is 0; the request uses code 1 so
                            // onRequestPermissionsResult goes on to downLoad.
                            if (permission != 0) {
                                ActivityCompat.requestPermissions(WebViewCommonActivity.this, mPermissionList,
                                        1);
                            } else {
                                downLoad();
                            }
                        } else {
                            downLoad();
                        }
                    }
                }
            });
        } else if (mType.equalsIgnoreCase("circulate")) {
            titleBar.setRightGone();
        } else if (mType.equalsIgnoreCase("DATA_COMMON")) {
            // Same flow as the REPORT_DETAIL button, but only when the item is marked
            // downloadable.
            if ("1".equals(showDownload)) {
                titleBar.setRightImg(R.drawable.ic_download_black);
                titleBar.setRightClickable(true);
                titleBar.setOnClickRightImgListener(new TitleBar.OnClickRightImgListener() {
                    @Override
                    public void onClickRightImg() {
                        if (DownloadManager.getInstance().isExist(contentId)) {
                            NewsListDeatilBean.ContentBean reprot = DownloadManager.getInstance().getReprot(contentId);
                            if (reprot != null) {
                                FileUtil.openFile(new File(reprot.saveLocalPath), WebViewCommonActivity.this);
                            }
                            titleBar.hideRedPoint();
                            isShow = false;
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int permission = ActivityCompat
                                        .checkSelfPermission(WebViewCommonActivity.this,
                                                "android.permission.WRITE_EXTERNAL_STORAGE");
                                String[] mPermissionList = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                                if (permission != 0) {
                                    ActivityCompat.requestPermissions(WebViewCommonActivity.this, mPermissionList,
                                            1);
                                } else {
                                    downLoad();
                                }
                            } else {
                                downLoad();
                            }
                        }
                    }
                });
            } else {
                titleBar.setRightGone();
            }
        } else {
            // Speech toggle: isPlaying 0 pauses, 1 resumes, and 2 starts a new fetch of the text
            // through presenter.getContent, which answers in canSpeak.
            titleBar.setRightImg(R.drawable.icon_voice_pause);
            titleBar.setOnClickRightImgListener(new TitleBar.OnClickRightImgListener() {
                @Override
                public void onClickRightImg() {
                    //上次已经点击播报，播报过程中点击暂停
                    if (isPlaying == 0) {
                        titleBar.setRightImg(R.drawable.icon_voice_pause);
                        ttsManager.getTts().pauseSpeaking();
                        isPlaying = 1;
                    }
                    //暂停中点击播放
                    else if (isPlaying == 1) {
                        ttsManager.getTts().resumeSpeaking();
                        setPlayeing();
                        isPlaying = 0;
                    }
                    //无播放，点击播放
                    else if (isPlaying == 2) {
                        // 判断是否允许用户在非Wifi下操作
                        if (UserManager.getInstance().isDownloadByNotWifi()) {
                            presenter.getContent(contentId);
                        } else if (PhoneUtil.isWifi(WebViewCommonActivity.this)) {
                            presenter.getContent(contentId);
                        } else {
                            // 提示用户，是否开启非Wifi播放
                            showNormalDialog(new onDialogListener() {
                                @Override
                                public void onSwitchOn() {
                                    // Choosing to enable both starts this fetch and stores the
                                    // setting, so later plays skip the dialog.
                                    presenter.getContent(contentId);
                                    UserManager.getInstance().setDownloadByNotWifi(true);
                                }

                                @Override
                                public void onSwitchOff() {
                                }
                            });
                        }
                    }
                }
            });
        }

        // The adapter is attached empty here and filled by refresh.
        mDetailRecommendAdapter = new DetailRecommendAdapter(this);
        mRvRecommend.setLayoutManager(new LinearLayoutManager(this));
        mRvRecommend.setAdapter(mDetailRecommendAdapter);
        setTypeCommentConfig();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK so that the share screens it started
        // can report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets up the comment box. Typing hides the comment, collect, like and share buttons and shows
     * the send button with up to three lines, losing focus restores the compact bar, and a guest
     * touching the box is sent to login.
     */
    private void setTypeCommentConfig() {
        etDynamicComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus as a guest does not block input; it only opens LoginActivity,
                // while the click listener below also hides the keyboard.
                if (hasFocus) {
                    if (!UserManager.getInstance().isLogin()) {
                        Intent intent = new Intent(WebViewCommonActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    flLookComment.setVisibility(View.VISIBLE);
                    flCollection.setVisibility(View.VISIBLE);
                    flGiveLike.setVisibility(View.VISIBLE);
                    flShare.setVisibility(View.VISIBLE);
                    tvSend.setVisibility(View.GONE);
                    etDynamicComment.setMaxLines(1);
                }
            }
        });

        etDynamicComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()) {
                    KeyBoardUtil.hideSoftKeyboard(WebViewCommonActivity.this);
                    Intent intent = new Intent(WebViewCommonActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        etDynamicComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every change, deletions and programmatic setText included, so the
                // expanded layout appears on any edit.
                flLookComment.setVisibility(View.GONE);
                flCollection.setVisibility(View.GONE);
                flGiveLike.setVisibility(View.GONE);
                flShare.setVisibility(View.GONE);
                etDynamicComment.setMaxLines(3);
                tvSend.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etDynamicComment.getLineCount() > 1) {
                    etDynamicComment.setMaxLines(3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the animated player icon and starts its animation unless it is already running; the
     * resume branch of the speech toggle uses it.
     */
    public void setPlayeing() {
        titleBar.setRightImg(R.drawable.player_anim);
        mAnimationDrawable = (AnimationDrawable) titleBar.getRightImg().getDrawable();
        if (!mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
    }

    @Override
    public void initActions() {
        // Only a non-empty title replaces the title bar text.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        titleBar.setTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title scrolls the outer ScrollView back to the top of the page.
                mSvDetail.scrollTo(0, 0);
            }
        });
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back steps through the WebView history first; returning false once there is no
                // history lets the activity handle back as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
                return false;
            }
        });

        mWebView.setOnWebViewListener(new OnWebViewListener() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onJsAlert(WebView view, String url, String message, JsResult result) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the loading view 200 ms after the page finishes loading.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.hideLoading();
                    }
                }, 200);

                // Recommendations are revealed only after the page finishes, using the flag set by
                // refresh; the zhuanti type gives the section a different heading.
                if (isShowCommend) {
                    mTvRecommend.setVisibility(View.VISIBLE);
                    mRvRecommend.setVisibility(View.VISIBLE);
                    if (mType.equalsIgnoreCase("zhuanti")) {
                        mTvRecommend.setText("延伸阅读");
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }


            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                return false;
            }
        });

        titleBar.setOnRedPointListener(new TitleBar.OnRedPointListener() {
            @Override
            public void onRedPointClick() {
                // Opens the file at the path last broadcast with progress -1, then clears the red
                // point and the pending flag.
                FileUtil.openFile(new File(downloadPath), WebViewCommonActivity.this);
                titleBar.hideRedPoint();
                isShow = false;
            }
        });

        loadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                // Retrying from the error view repeats the presenter detail request, which reports
                // back through refresh.
                presenter.getData();
            }
        });
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    /**
     * Left empty; onPageFinished hides the loading view instead.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void errorLoading() {
        loadingView.error();
    }

    @Override
    public void refresh(final NewsListDeatilBean data) {
        if (null != data && null != data.getContent() && data.getContent().size() > 0) {
            // For zhuanti, the id of the first content entry replaces contentId, so later likes,
            // collects, comments and downloads use that id.
            if (mType.equalsIgnoreCase("zhuanti")) {
                contentId = data.getContent().get(0).getContentid();
            }
            this.data = data.getContent().get(0);
            mWebView.loadUrl(data.getContent().get(0).getUrl());
        } else if (data != null && null != data.report && data.report.size() > 0) {
            mReportData = data.report.get(0);
            mWebView.loadUrl(data.report.get(0).getUrl());
        }
        if (data != null && data.getCommendList() != null && data.getCommendList().size() > 0) {
            isShowCommend = true;
            mDetailRecommendAdapter.setData(data.getCommendList());
            // After one second the list height is fixed at 120 dp per row so the whole list shows
            // inside the ScrollView; with 3 rows it becomes 360 dp converted to pixels.
            mRvRecommend.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int size = data.getCommendList().size();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRvRecommend.getLayoutParams();
                    layoutParams.height = PhoneUtil.dip2px(WebViewCommonActivity.this, 120) * size;
                    mRvRecommend.setLayoutParams(layoutParams);
                }
            }, 1000);
        }
    }

    @Override
    public void setBottomData(WebInfoBottomBean data) {
        // Counts above 999 show a fixed string resource, zero shows an empty label with the plain
        // icon, and anything else shows the number; 1000 shows the resource text and 42 shows
        // "42".
        if (data.commentNum > 999) {
            tvCommentNumber.setText(R.string.tv_comment_number_more);
            ivComment.setImageResource(R.drawable.icon_comment_press);
        } else if (data.commentNum == 0) {
            tvCommentNumber.setText("");
            ivComment.setImageResource(R.drawable.icon_dynamic_comment);
        } else {
            tvCommentNumber.setText(String.valueOf(data.commentNum));
            ivComment.setImageResource(R.drawable.icon_comment_press);
        }

        if (data.zanNum > 999) {
            tvLikeNumber.setText(R.string.tv_comment_number_more);
        } else if (data.zanNum == 0) {
            tvLikeNumber.setText("");
        } else {
            tvLikeNumber.setText(String.valueOf(data.zanNum));
        }

        // Like and collect state come from UserManager's local record for contentId, not from the
        // server data passed in.
        isZan = UserManager.getInstance().getZanState(contentId);
        ivZan.setImageResource(isZan ? R.drawable.icon_like_press : R.drawable.icon_dynamic_give_like);

        isCollect = UserManager.getInstance().getCollectState(contentId);
        ivCollect.setImageResource(isCollect ? R.drawable.icon_collection_press : R.drawable.icon_dynamic_collection);
    }

    @Override
    public void loadDataFailure(String des) {
        ToastUtil.showShortToast(des);
    }

    @Override
    public void loadDataSuccess(String des) {
        // Clears the box after a successful comment. setText fires beforeTextChanged, which hides
        // the action buttons again, so the visibility reset must come after it.
        KeyBoardUtil.hideSoftKeyboard(this);
        etDynamicComment.clearFocus();
        etDynamicComment.setText("");
        ToastUtil.showShortToast(des);
        flLookComment.setVisibility(View.VISIBLE);
        flCollection.setVisibility(View.VISIBLE);
        flGiveLike.setVisibility(View.VISIBLE);
        flShare.setVisibility(View.VISIBLE);
        tvSend.setVisibility(View.GONE);
        etDynamicComment.setMaxLines(1);
    }

    @Override
    public void resetZanNum(boolean isZan) {
        // Stores the new state locally under contentId, then reloads the bottom data so the like
        // count and icon refresh through setBottomData.
        this.isZan = isZan;
        if (isZan) {
            ToastUtil.showShortToast(getString(R.string.hint_dianzan_success));
        } else {
            ToastUtil.showShortToast(getString(R.string.hint_cancel_dianzan_success));
        }

        UserManager.getInstance().saveZanContent(isZan, contentId);
        presenter.getWebBottomData();
    }

    @Override
    public void resetCollectState(boolean isCollect) {
        this.isCollect = isCollect;
        if (isCollect) {
            ToastUtil.showShortToast(getString(R.string.hint_collection_success));
        } else {
            ToastUtil.showShortToast(getString(R.string.hint_cancel_collection_success));
        }

        UserManager.getInstance().saveCollectContent(isCollect, contentId);
        // Unlike likes, the collect icon is updated directly, without reloading the bottom data.
        ivCollect.setImageResource(isCollect ? R.drawable.icon_collection_press : R.drawable.icon_dynamic_collection);
    }

    @Override
    public void canSpeak(NewsContentBean data) {
        // 点击播放，第一次播放
        if (this.data == null) {
            return;
        }
        if (data != null) {
            if (playData == null) {
                playData = new ArrayList<>();
            }
            playData.clear();
            // Text is split at 4000 characters into at most two chunks. For 9000 characters the
            // chunks hold 4000 and 5000; content of any greater length still gives two chunks, the
            // second holding all the rest.
            if (data.content.length() <= 4000) {
                playData.add(data.content.substring(0, data.content.length()));
            } else {
                playData.add(data.content.substring(0, 4000));
                playData.add(data.content.substring(4000, data.content.length()));
            }
            if (playData.size() > 0) {
                // The title is spoken ahead of the first chunk, and currentPlay is set to 1 so
                // onComplete continues with the second chunk.
                ttsManager.speak(this.data.getTitle() + playData.get(0));
                isPlaying = 0;
                currentPlay = 1;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, used by the download buttons, leads on to downLoad.
        if (requestCode == 1) {
            downLoad();
        }
    }

    @OnClick({R.id.fl_download})
    public void setOnclick(View view) {
        switch (view.getId()) {
            case R.id.fl_download:
                // The panel opens the file only once the progress bar reads 100.
                if (mPbDownload.getProgress() == 100) {
                    if (!TextUtils.isEmpty(downloadPath)) {
                        FileUtil.openFile(new File(downloadPath), this);
                        titleBar.hideRedPoint();
                        isShow = false;
                    } else {
                        ToastUtil.showShortToast("未获取到下载路径");
                    }
                }
                break;
        }
    }

    /**
     * Registers the progress receiver once, then starts DownFileService with the report, the full
     * download address and a file name made of the report title plus .pdf.
     */
    private void downLoad() {
        if (DownLoadReceiver == null) {
            DownLoadReceiver = new DownLoadReceiver();
            IntentFilter filter = new IntentFilter("download");
            // The receiver export flag exists from Android 13; marking it not exported means only
            // broadcasts from within the app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(DownLoadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(DownLoadReceiver, filter);
            }
        }
        // The receiver is registered before this check, so it stays registered even when no
        // download starts.
        if (mReportData == null) {
            ToastUtil.showShortToast("未获取下载数据");
            return;
        }
        Intent intent = new Intent(this, DownFileService.class);
        // The address joins the user_url string resource, then "/cif", then the report's attPath.
        String download = getResources().getString(R.string.user_url) + "/cif" + mReportData.attPath;
        Bundle bundle = new Bundle();
        bundle.putSerializable("pdfData", mReportData);
        bundle.putString("downLoadPath", download);
        bundle.putString("name", mReportData.title + ".pdf");
        intent.putExtra("data", bundle);
        startService(intent);
    }

    @Override
    public void onResult(String s) {
        Toast.makeText(this, " 分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(String s) {
        Toast.makeText(this, " 分享取消", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(String s) {
        Toast.makeText(this, " 分享失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives download progress broadcasts with action "download": progress -1 carries the saved
     * file path, 100 ends the download, and any other value shows the panel and updates the bar.
     */
    private class DownLoadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int progress = intent.getIntExtra("progress", 0);
            // progress 为 -1 时携带下载文件路径
            if (progress == -1) {
                downloadPath = intent.getStringExtra("path");
            } else {
                if (progress == 100) {
                    // On completion the download count is reported, the progress text is shown and
                    // the red point is queued; three seconds later reset hides the panel.
                    presenter.insertDownloadCount(contentId);
                    mTvProgress.setVisibility(View.VISIBLE);
                    isShow = true;
                    mFlDownload.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reset();
                        }
                    }, 3000);
                } else {
                    mFlDownload.setVisibility(View.VISIBLE);
                    mTvProgress.setVisibility(View.GONE);
                    // Reads mReportData, which downLoad required to be non-null before starting
                    // the service.
                    mTvPDFName.setText("点击下载《" + mReportData.title + "》" + ".pdf");
                }
                Log.e("progress", progress + "");
                // Only real progress values reach the bar; the -1 path message is kept out of it.
                mPbDownload.setProgress(progress);
            }
        }
    }

    /**
     * Hides and clears the download panel, and shows the red point only if the file was not opened
     * during the three seconds since completion.
     */
    private void reset() {
        mFlDownload.setVisibility(View.GONE);
        mTvProgress.setText("");
        mTvPDFName.setText("");
        if (isShow) {
            titleBar.showRedPoint();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver, speech engine, icon animation, share dialog and Umeng share
        // resources in that order.
        super.onDestroy();
        if (DownLoadReceiver != null) {
            unregisterReceiver(DownLoadReceiver);
        }

        if (null != ttsManager) {
            ttsManager.onDestory();
        }

        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }

        if (shareDialog != null) {
            shareDialog.dismiss();
        }

        UMShareAPI.get(this).release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the normal type pauses speech when the screen leaves the foreground; isPlaying
        // becomes 2, so the next click fetches the text again rather than resuming.
        if (mType.equals("normal")) {
            ttsManager.getTts().pauseSpeaking();
            isPlaying = 2;
            titleBar.setRightImg(R.drawable.icon_voice_pause);
        }
    }

    @OnClick({R.id.fl_give_like})
    public void zanOnClick(View view) {
        // Rapid repeated clicks are dropped by AntiShakeUtils.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        // Sends -1 to undo an existing like and 1 to add one; the answer arrives in resetZanNum.
        if (isZan) {
            presenter.getZanRequest(-1);
        } else {
            presenter.getZanRequest(1);
        }
    }

    @OnClick({R.id.tv_send})
    public void sendComment(View view) {
        if (UserManager.getInstance().isLogin()) {
            // Blank or whitespace-only text is rejected; the trimmed text is sent with the user
            // name, and success arrives in loadDataSuccess.
            if (!TextUtils.isEmpty(etDynamicComment.getText().toString().trim())) {
                presenter.sendComment(UserManager.getInstance().getUserName(), etDynamicComment.getText().toString().trim(), contentId);
            } else {
                ToastUtil.showShortToast("评论不能为空");
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick({R.id.fl_collection})
    public void collectOnClick(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            // Passes 1 when the item is already collected and 0 otherwise; the presenter answers
            // in resetCollectState.
            if (isCollect) {
                presenter.getCollectRequest(UserManager.getInstance().getUserId(), contentId, 1);
            } else {
                presenter.getCollectRequest(UserManager.getInstance().getUserId(), contentId, 0);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick({R.id.fl_share})
    public void onShare(View view) {
        String shareTitle;
        String Summar;
        String url;
        // REPORT_DETAIL and DATA_COMMON use the report fields and need mReportData; the other
        // types need data.
        boolean fromReport = mType.equals("REPORT_DETAIL") || mType.equals("DATA_COMMON");
        if (fromReport ? mReportData == null : data == null) {
            ToastUtil.showShortToast("未获取分享数据");
            return;
        }
        if (mType.equals("REPORT_DETAIL")) {
            shareTitle = mReportData.getTitle();
            Summar = mReportData.getSummary();
            url = mReportData.getUrl();
        } else if (mType.equals("circulate")) {
            shareTitle = title;
            Summar = "";
            url = data.getUrl();
        } else if (mType.equals("DATA_COMMON")) {
            shareTitle = mReportData.getTitle();
            Summar = mReportData.getSummary();
            url = mReportData.getUrl();
        } else {
            shareTitle = data.getTitle();
            Summar = "";
            url = data.getUrl();
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TITLE, shareTitle);//可忽略
        // Shares plain text of title, summary and link separated by spaces; for types without a
        // summary this leaves two spaces before the link.
        intent.putExtra(Intent.EXTRA_TEXT, shareTitle + " " + Summar + " " + url);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "选择分享应用"));
    }

    @OnClick({R.id.fl_look_comment})
    public void onLookComment(View view) {
        CommentListActivity.startActivity(this, contentId);
    }

    /**
     * Callback for the mobile-data dialog: onSwitchOn for the confirm button, onSwitchOff for the
     * cancel button.
     */
    interface onDialogListener {
        void onSwitchOn();

        void onSwitchOff();
    }

    /**
     * Builds a new dialog on each call, asking whether to play speech over mobile data, and routes
     * the two buttons to the listener.
     */
    private void showNormalDialog(final onDialogListener listener) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(WebViewCommonActivity.this);
        normalDialog.setTitle("");
        normalDialog.setMessage("正在使用移动流量，是否开启语音播报功能？");
        normalDialog.setPositiveButton("开启",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSwitchOn();
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSwitchOff();
                    }
                });
        normalDialog.show();
    }

    /**
     * Creates the share grid dialog once and reuses it; each grid item passes its position to
     * ShareUtils with fields chosen by mType, then the dialog closes.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dlg_share, null);
            GridView gridView = view.findViewById(R.id.gv_share);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            gridView.setAdapter(new GvAdapter(this));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mType.equals("REPORT_DETAIL")) {
                        mShareUtils.setShare(WebViewCommonActivity.this, mReportData.getTitle(), mReportData.getSummary()
                                , mReportData.getUrl(), position, WebViewCommonActivity.this);
                    } else if (mType.equals("circulate")) {
                        // For circulate and the default type, the link is also passed in the
                        // summary position.
                        mShareUtils.setShare(WebViewCommonActivity.this, title, data.getUrl()
                                , data.getUrl(), position, WebViewCommonActivity.this);
                    } else if (mType.equals("DATA_COMMON")) {
                        mShareUtils.setShare(WebViewCommonActivity.this, mReportData.getTitle(), mReportData.getSummary()
                                , mReportData.getUrl(), position, WebViewCommonActivity.this);
                    } else {
                        mShareUtils.setShare(WebViewCommonActivity.this, data.getTitle(), data.getUrl()
                                , data.getUrl(), position, WebViewCommonActivity.this);
                    }

                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });

            shareDialog = new CustomDialog.Builder(this)
                    .view(view)
                    .setCancelable(true)
                    .cancelTouchout(true)
                    .build();
        }
        shareDialog.show();
    }
}
