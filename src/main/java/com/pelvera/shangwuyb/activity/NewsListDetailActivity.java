/*
 * Shows one news, topic, notice, data-report or report item in a web view, with a bottom bar for
 * comments, likes, collecting and sharing. initData reads the item id, type, optional direct url
 * and title from the launch bundle and builds the presenter. initView then either loads that url
 * or asks the presenter, which answers through refresh, setBottomData, canSpeak and the reset
 * callbacks. The type string decides what the title bar's right icon does: it downloads a PDF
 * through DownFileService and a broadcast receiver, is hidden, or reads the text aloud through
 * TtsManager in chunks. data, mReportData, contentId, isPlaying and playData are shared across
 * these callbacks, so refresh must run before sharing, downloading or speaking has anything to
 * use.
 */
package com.pelvera.shangwuyb.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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
import com.pelvera.shangwuyb.contract.NewsListDetailContract;
import com.pelvera.shangwuyb.data.NewsContentBean;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.data.WebInfoBottomBean;
import com.pelvera.shangwuyb.manager.DownloadManager;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.presenter.NewsListDetailPresenter;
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
 * Serves as the presenter's view and as the share callback target; onResult, onCancel and onError
 * only toast the outcome.
 */
public class NewsListDetailActivity extends BaseActivity implements NewsListDetailContract.View,ShareUtils.onShareCallBack{
    @BindView(R.id.tv_recommend)
    TextView mTvRecommend;
    private NewsListDetailPresenter presenter;
    @BindView(R.id.loading_net)
    NetLoadingView loadingView;
    @BindView(R.id.rv_recommend)
    RecyclerView mRvRecommend;
    private ShareUtils mShareUtils;

    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.tv_like_number)
    TextView tvLikeNumber;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.fl_look_comment)
    FrameLayout flLookComment;
    @BindView(R.id.fl_collection)
    FrameLayout flCollection;
    @BindView(R.id.fl_give_like)
    FrameLayout flGiveLike;
    @BindView(R.id.fl_share)
    FrameLayout flShare;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.et_dynamic_comment)
    EditText etDynamicComment;
    @BindView(R.id.tv_send)
    TextView tvSend;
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

    private DetailRecommendAdapter mDetailRecommendAdapter;

    private TitleBar titleBar;
    private CommonJsWebView mWebView;
    /**
     * Id of the shown item. It is used for collect, comment, download-count and TTS requests and
     * for the like and collect state kept by UserManager. It starts empty, and for the zhuanti
     * type refresh replaces it with the first content entry's id.
     */
    private String contentId = "";
    private String title;
    private String mType = "";
    private String showDownload = "";
    /**
     * Set by refresh from the report list only when the content list is empty. downLoad and the
     * report and data-report share branches read it.
     */
    private NewsListDeatilBean.ContentBean mReportData;
    private boolean isShowCommend;
    private boolean isZan;
    private boolean isCollect;
    private CustomDialog shareDialog;
    /**
     * First entry of the content list, set in refresh. canSpeak reads nothing aloud while it is
     * null, and its title is spoken before the first chunk.
     */
    private NewsListDeatilBean.ContentBean data;
    private String url;
    /**
     * Created and registered on the first downLoad call only, which is why onDestroy unregisters
     * it only when it is non-null.
     */
    private DownLoadReceiver DownLoadReceiver;
    /**
     * True from a finished download until the file is opened; reset shows the title-bar red point
     * only while it is set.
     */
    private boolean isShow;
    /**
     * Local path of the finished file, delivered by the broadcast whose progress is -1.
     */
    private String downloadPath;
    public static final String URL = "url";
    public static final String TITLE = "title";
    private TtsManager ttsManager;
    private AnimationDrawable mAnimationDrawable;
    private int isPlaying = 2;// 0-正在播放，1-暂停，2-未开始
    private List<String> playData;// 将内容分开播放
    /**
     * Index of the next chunk to speak; canSpeak sets it to 1 after starting chunk 0, and
     * onComplete advances it.
     */
    private int currentPlay = 0;
    /**
     * Request code for the storage permission asked before a download; onRequestPermissionsResult
     * acts only on this code.
     */
    public static final int REQUEST_PERMISSION_CODE = 0x01;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public void initData(Bundle bundle) {
        // Without a bundle, contentId and mType keep their empty defaults and url stays null, so
        // initView asks the presenter for data and the voice button branch is taken.
        if (bundle != null) {
            contentId = (String) bundle.getSerializable("id");
            mType = (String) bundle.getSerializable("type");
            url = bundle.getString(URL);
            showDownload = (String) bundle.getSerializable("showDownload");
            title = bundle.getString(TITLE);
        }
        ttsManager = new TtsManager();
        ttsManager.init(this);
        // The play listener drives chunked reading: onPlayer switches the right icon to the
        // running animation, and onComplete either speaks the next chunk or returns to the idle
        // state.
        ttsManager.setOnPlayListener(new TtsManager.onPlayListener() {
            @Override
            public void onPlayer() {
                isPlaying = 0;
                titleBar.setRightImg(R.drawable.player_anim);
                mAnimationDrawable = (AnimationDrawable) titleBar.getRightImg().getDrawable();
                if (!mAnimationDrawable.isRunning()) {
                    mAnimationDrawable.start();
                }
            }

            @Override
            public void onComplete() {
                // With two chunks, canSpeak leaves currentPlay at 1. The first completion speaks
                // chunk 1 and sets 2; the second finds 2 >= 2 and resets the icon, isPlaying to 2
                // and currentPlay to 0.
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
        // The presenter receives the id and type read above, so both are set before this line.
        presenter = new NewsListDetailPresenter(this, contentId, mType, this);
        mShareUtils = new ShareUtils();
        setRequestPermissionCode();
    }
    /**
     * 请求权限
     */
    public void setRequestPermissionCode(){
        // Below API 23 nothing is asked. Otherwise the whole list is requested with code 123,
        // which onRequestPermissionsResult does not act on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String mPermissionList[] =new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        mWebView = findViewById(R.id.webView);
        mWebView.linkJSInterface();
        // Nested scrolling is off so the recommend list moves with the outer ScrollView instead of
        // scrolling by itself.
        mRvRecommend.setNestedScrollingEnabled(false);
        //当传过来的参数是一个可访问的url时使用
        if (!TextUtils.isEmpty(url)) {
            // Only the direct-url path shows the loading view here; onPageFinished hides it 200 ms
            // after the page ends.
            showLoading();
            mWebView.loadUrl(url);
        } else {
            presenter.getData();
        }
        // Bottom-bar counts are requested on both paths and arrive in setBottomData.
        presenter.getWebBottomData();

        // The type picks the right title-bar action. Exact REPORT_DETAIL downloads the report and
        // circulate hides the icon. DATA_COMMON downloads only when showDownload is "1", and every
        // other type gets the voice button.
        if (!mType.equals("REPORT_DETAIL")) {//不是报告的详情
            if (mType.equalsIgnoreCase("circulate")) {//通报
                titleBar.setRightGone();
            } else if (mType.equalsIgnoreCase("DATA_COMMON")) {//数据专报
                    //数据专报判断是否可下载 1可下载
                if ("1".equals(showDownload)) {
                    titleBar.setRightImg(R.drawable.ic_download_black);
                    titleBar.setRightClickable(true);
                    titleBar.setOnClickRightImgListener(new TitleBar.OnClickRightImgListener() {
                        @Override
                        public void onClickRightImg() {
                            // A report already downloaded is opened from its saved path and clears
                            // the red point. Otherwise, on API 23 and up, storage permission is
                            // checked first; when it is missing, the download waits for
                            // onRequestPermissionsResult.
                            if (DownloadManager.getInstance().isExist(contentId)) {
                                NewsListDeatilBean.ContentBean reprot = DownloadManager.getInstance().getReprot(contentId);
                                if (reprot != null) {
                                    FileUtil.openFile(new File(reprot.saveLocalPath), NewsListDetailActivity.this);
                                }
                                titleBar.hideRedPoint();
                                isShow = false;

                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    int permission = ActivityCompat.checkSelfPermission(NewsListDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    String mPermissionList[] =new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    if(permission !=PackageManager.PERMISSION_GRANTED) {
                                        // 没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框
                                        ActivityCompat.requestPermissions(NewsListDetailActivity.this, mPermissionList, REQUEST_PERMISSION_CODE);
                                    }else {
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

            } else {//语音播报
                titleBar.setRightImg(R.drawable.icon_voice_pause);
                titleBar.setOnClickRightImgListener(new TitleBar.OnClickRightImgListener() {
                    @Override
                    public void onClickRightImg() {
                        // isPlaying moves from 0 to 1 on pause and from 1 back to 0 on resume,
                        // which restarts the animation. State 2 fetches the article text, which
                        // comes back in canSpeak.
                        if (isPlaying == 0) {//暂停播放
                            titleBar.setRightImg(R.drawable.icon_voice_pause);
                            ttsManager.getTts().pauseSpeaking();
                            isPlaying = 1;
                        } else if (isPlaying == 1) {//开始播放
                            ttsManager.getTts().resumeSpeaking();
                            setPlayeing();
                            isPlaying = 0;

                        } else if (isPlaying == 2) {//没有播放内容，去请求

                            // The fetch starts at once when mobile data was already allowed or the
                            // phone is on Wi-Fi. Otherwise a dialog asks; accepting fetches and
                            // stores the permission so later presses skip the dialog.
                            if (UserManager.getInstance().isDownloadByNotWifi()) {
                                presenter.getContent(contentId);
                            } else {
                                if (PhoneUtil.isWifi(NewsListDetailActivity.this)) {
                                    presenter.getContent(contentId);
                                } else {
                                    showNormalDialog(new onDialogListener() {
                                        @Override
                                        public void onSwitchOn() {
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
                    }
                });
            }
        } else {//报告的详情
            // Same download action as the DATA_COMMON branch, but always enabled for reports.
            titleBar.setRightImg(R.drawable.ic_download_black);
            titleBar.setRightClickable(true);
            titleBar.setOnClickRightImgListener(new TitleBar.OnClickRightImgListener() {
                @Override
                public void onClickRightImg() {
                    if (DownloadManager.getInstance().isExist(contentId)) {
                        NewsListDeatilBean.ContentBean reprot = DownloadManager.getInstance().getReprot(contentId);
                        if (reprot != null) {
                            FileUtil.openFile(new File(reprot.saveLocalPath), NewsListDetailActivity.this);
                        }
                        titleBar.hideRedPoint();
                        isShow = false;

                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int permission = ActivityCompat.checkSelfPermission(NewsListDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            String mPermissionList[] =new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            if(permission !=PackageManager.PERMISSION_GRANTED) {
                                // 没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框
                                ActivityCompat.requestPermissions(NewsListDetailActivity.this, mPermissionList, REQUEST_PERMISSION_CODE);
                            }else {
                                downLoad();
                            }
                        } else {
                            downLoad();
                        }
                    }
                }
            });
        }
        mDetailRecommendAdapter = new DetailRecommendAdapter(this);
        mRvRecommend.setLayoutManager(new LinearLayoutManager(this));
        mRvRecommend.setAdapter(mDetailRecommendAdapter);

        setTypeCommentConfig();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the Umeng share API so share flows that return through an
        // activity result can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void setTypeCommentConfig() {
        // Focusing the box sends a logged-out user to login. Losing focus brings back the four
        // action buttons, hides send and shrinks the box to one line.
        etDynamicComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!UserManager.getInstance().isLogin()) {
                        Intent intent = new Intent(NewsListDetailActivity.this, LoginActivity.class);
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
        // A click on the already focused box does not fire the focus listener again, so logged-out
        // users are also redirected here, after the keyboard is hidden.
        etDynamicComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()) {
                    KeyBoardUtil.hideSoftKeyboard(NewsListDetailActivity.this);
                    Intent intent = new Intent(NewsListDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        etDynamicComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit, including a programmatic setText, replaces the action buttons with the
                // send button and lets the box grow to three lines.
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
     * Shows the animated player icon and starts it unless it is already running; the resume branch
     * of the voice button uses it.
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
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        // Tapping the title scrolls the whole detail page back to the top.
        titleBar.setTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            mSvDetail.scrollTo(0,0);
            }
        });
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key steps through web history first and reaches the activity only when
                // the web view cannot go back.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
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
            public void onPageFinished(WebView view, String url) {
                // The loading view is hidden 200 ms after the page ends. The recommend header and
                // list appear only when refresh found recommendations, and the zhuanti type
                // relabels the header.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.hideLoading();
                    }
                }, 200);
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
                // Returning false lets the web view load every link itself rather than handing it
                // to another app.
                return false;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                return false;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }


        });
        titleBar.setOnRedPointListener(new TitleBar.OnRedPointListener() {
            @Override
            public void onRedPointClick() {
                // The red point opens the file at downloadPath, the path received when the
                // download ended.
                FileUtil.openFile(new File(downloadPath), NewsListDetailActivity.this);
                titleBar.hideRedPoint();
                isShow = false;
            }
        });
        // The error view's retry asks the presenter for the data again.
        loadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                presenter.getData();
            }
        });
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void errorLoading() {
        loadingView.error();
    }

    @Override
    public void refresh(final NewsListDeatilBean data) {
        // The content list wins over the report list. When both are present, only the first
        // content entry is loaded and mReportData stays unset.
        if (data != null && data.getContent() != null && data.getContent().size() > 0) {
            // For zhuanti the server's id replaces the launch id, so later collect, comment and
            // TTS requests use the topic's first article.
            if (mType.equalsIgnoreCase("zhuanti")) {
                contentId = data.getContent().get(0).getContentid();
            }
            this.data = data.getContent().get(0);
            mWebView.loadUrl(data.getContent().get(0).getUrl());
        } else if (data != null && data.report != null && data.report.size() > 0) {
            mReportData = data.report.get(0);
            mWebView.loadUrl(data.report.get(0).getUrl());
        }
        // Recommendations are flagged for onPageFinished, and one second later the list height is
        // fixed at 120 dp per row. For 3 items that is 360 dp, converted to pixels by dip2px.
        if (data != null && data.getCommendList() != null && data.getCommendList().size() > 0) {
            isShowCommend = true;
            mDetailRecommendAdapter.setData(data.getCommendList());
            mRvRecommend.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int size = data.getCommendList().size();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRvRecommend.getLayoutParams();
                    layoutParams.height = PhoneUtil.dip2px(NewsListDetailActivity.this, 120) * size;
                    mRvRecommend.setLayoutParams(layoutParams);
                }
            }, 1000);
        }
    }

    @Override
    public void setBottomData(WebInfoBottomBean data) {
        // Counts above 999 show a shortened string and zero shows nothing. For example, 1200
        // comments gives the shortened string and the pressed icon, while 0 gives an empty label
        // and the plain icon.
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
        // The like and collect icons come from state that UserManager keeps locally for this id,
        // not from the server data.
        isZan = UserManager.getInstance().getZanState(contentId);
        ivZan.setImageResource(isZan ? R.drawable.icon_like_press : R.drawable.icon_dynamic_give_like);

        isCollect = UserManager.getInstance().getCollectState(contentId);
        ivCollect.setImageResource(isCollect ? R.drawable.icon_collection_press : R.drawable.icon_dynamic_collection);
    }

    @Override
    public void loadDataFailure(String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    public void loadDataSuccess(String message) {
        // After a comment is sent, the keyboard and focus are dropped and the box is emptied.
        // Button visibility is restored after setText because setText fires beforeTextChanged,
        // which would hide the buttons again.
        KeyBoardUtil.hideSoftKeyboard(this);

        etDynamicComment.clearFocus();
        etDynamicComment.setText("");
        ToastUtil.showShortToast(message);
        flLookComment.setVisibility(View.VISIBLE);
        flCollection.setVisibility(View.VISIBLE);
        flGiveLike.setVisibility(View.VISIBLE);
        flShare.setVisibility(View.VISIBLE);
        tvSend.setVisibility(View.GONE);
        etDynamicComment.setMaxLines(1);
    }


    @Override
    public void resetZanNum(boolean isZan) {
        // The new like state is stored locally and the bottom counts are requested again, so
        // setBottomData redraws both the count and the icon.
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
        // Unlike likes, collecting does not request the counts again; the icon is set directly
        // here.
        this.isCollect = isCollect;
        if (isCollect) {
            ToastUtil.showShortToast(getString(R.string.hint_collection_success));
        } else {
            ToastUtil.showShortToast(getString(R.string.hint_cancel_collection_success));
        }
        UserManager.getInstance().saveCollectContent(isCollect, contentId);
        ivCollect.setImageResource(isCollect ? R.drawable.icon_collection_press : R.drawable.icon_dynamic_collection);
    }

    @Override
    public void canSpeak(NewsContentBean data) {
        // Nothing is spoken until refresh has set this.data. Text up to 4000 characters becomes
        // one chunk, longer text two; for example, 5000 characters gives chunks of 4000 and 1000.
        if (this.data != null && data != null) {
            if (playData == null) {
                playData = new ArrayList<>();
            }
            playData.clear();
            if (data.content.length() <= 4000) {
                playData.add(data.content.substring(0, data.content.length()));
            } else {
                playData.add(data.content.substring(0, 4000));
                playData.add(data.content.substring(4000, data.content.length()));

            }
            if (playData.size() > 0) {
                // The title is read before the first chunk, and currentPlay 1 tells onComplete
                // which chunk comes next.
                ttsManager.speak(this.data.getTitle() + playData.get(0));
                isPlaying = 0;
                currentPlay = 1;
            }

        }
    }
    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For REQUEST_PERMISSION_CODE, downLoad is called whatever grantResults holds; other codes
        // do nothing here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                downLoad();
                break;
        }
    }

    @OnClick({R.id.fl_download})
    public void setOnclick(View view) {
        switch (view.getId()) {
            case R.id.fl_download:
                // The panel opens the file only when the progress bar shows 100; at any other
                // value the click does nothing.
                if (mPbDownload.getProgress() == 100) {
                    if (!TextUtils.isEmpty(downloadPath)) {
                        FileUtil.openFile(new File(downloadPath), NewsListDetailActivity.this);
                        titleBar.hideRedPoint();
                        isShow = false;
                    } else {
                        ToastUtil.showShortToast("未获取到下载路径");
                    }
                }
                break;
        }
    }

    private void downLoad() {
        // The receiver is registered before the data check, so it is listening even when the early
        // return below fires.
        if (DownLoadReceiver == null) {
            DownLoadReceiver = new DownLoadReceiver();
            IntentFilter filter = new IntentFilter("download");
            registerReceiver(DownLoadReceiver, filter);
        }
        if (mReportData == null) {
            ToastUtil.showShortToast("未获取下载数据");
            return;
        }
        Intent intent = new Intent(NewsListDetailActivity.this, DownFileService.class);
        // The file URL is the user_url string resource plus "/cif" plus the report's attPath. The
        // service also gets the report bean and a file name made of its title plus ".pdf".
        String download = getResources().getString(R.string.user_url) + "/cif" + mReportData.attPath;
        Bundle bundle = new Bundle();
        bundle.putSerializable("pdfData", mReportData);
        bundle.putString("downLoadPath", download);
        bundle.putString("name", mReportData.title + ".pdf");
        intent.putExtra("data", bundle);

        startService(intent);
    }

    @Override
    public void onResult(String SHARE_MEDIAenum) {
        Toast.makeText(this, " 分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(String SHARE_MEDIAenum) {
        Toast.makeText(this, " 分享取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String SHARE_MEDIAenum) {
        Toast.makeText(this, " 分享失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Callback for the two buttons of showNormalDialog.
     */
    interface onDialogListener {
        void onSwitchOn();

        void onSwitchOff();
    }

    private class DownLoadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The service sends progress values, with 100 meaning done, and -1 carrying the file
            // path. At 100 the download is counted on the server, a pending red point is marked
            // and reset hides the panel after 3 seconds.
            int progress = intent.getIntExtra("progress", 0);
            // -1 表示下载完成后回传的文件路径
            if (progress != -1) {
                if (progress == 100) {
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
                    mTvPDFName.setText("点击下载《" + mReportData.title + "》.pdf");
                }
                Log.e("progress", progress + "");
                mPbDownload.setProgress(progress);
            } else {
                downloadPath = intent.getStringExtra("path");
            }
        }
    }

    /**
     * Clears and hides the download panel, then shows the red point if the file has not been
     * opened in the meantime.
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
        // Each release is guarded because the receiver, dialog and animation exist only after a
        // download, a share dialog or playback.
        super.onDestroy();
        if (DownLoadReceiver != null) {
            unregisterReceiver(DownLoadReceiver);

        }
        if (ttsManager != null) {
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
        // Only the normal type stops speech here. It sets isPlaying to 2 rather than 1, so the
        // next button press fetches and reads the text again from the start.
        if (mType.equals("normal") ) {
            ttsManager.getTts().pauseSpeaking();
            isPlaying = 2;
            titleBar.setRightImg(R.drawable.icon_voice_pause);
        }
    }


    @OnClick({R.id.fl_give_like})
    public void zanOnClick(View view) {
        // Repeated fast taps are dropped. A liked item sends -1 to undo and an unliked one sends
        // 1; the result comes back in resetZanNum.
        if (AntiShakeUtils.isInvalidClick(view)) return;
        if (isZan) {
            presenter.getZanRequest(-1);
        } else {
            presenter.getZanRequest(1);
        }
    }

    @OnClick(R.id.tv_send)
    public void sendComment(View view) {
        // Only a non-blank trimmed comment is sent, together with the user name and this id;
        // success comes back in loadDataSuccess.
        if (UserManager.getInstance().isLogin()) {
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
        // Collected items send 1 and others send 0, with the user id and this id; the result
        // arrives in resetCollectState.
        if (AntiShakeUtils.isInvalidClick(view)) return;
        if (UserManager.getInstance().isLogin()) {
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

    @OnClick(R.id.fl_share)
    public void onShare(View view) {
        String shareTitle="";
        String Summar="";
        String url="";
        // The report and data-report branches read mReportData, and the other branches read data.
        // Both are filled only by refresh; before that there is nothing to share.
        boolean fromReport = mType.equals("REPORT_DETAIL") || mType.equals("DATA_COMMON");
        if (fromReport ? mReportData == null : data == null) {
            ToastUtil.showShortToast("未获取分享数据");
            return;
        }
        if(mType.equals("REPORT_DETAIL")){//报告详情
            shareTitle=mReportData.getTitle();
            Summar=mReportData.getSummary();
            url=mReportData.getUrl();
        }else if(mType.equals("circulate")){//通报详情
            shareTitle=title;
            url=data.getUrl();
        }else if(mType.equals("DATA_COMMON")){//数据专报
            shareTitle=mReportData.getTitle();
            Summar=mReportData.getSummary();
            url=mReportData.getUrl();
        }else {//动态详情
            shareTitle=data.getTitle();
            url=data.getUrl();
        }
        // The shared text is title, summary and url joined by spaces. Circulate and normal items
        // have no summary, so their text has two spaces between title and url.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        //分享的主题
        shareIntent.putExtra(Intent.EXTRA_TITLE, shareTitle);
        //分享的内容
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareTitle+" "+Summar+" "+url);
        shareIntent.setType("text/plain");
        //目标应用选择对话框的标题
        startActivity(Intent.createChooser(shareIntent, "选择分享应用"));
    }

    @OnClick({R.id.fl_look_comment})
    public void onLookComment(View view) {
        // Opens the comment list for the current id.
        CommentListActivity.startActivity(this, contentId);
    }

    /**
     * Asks before speech fetches text over mobile data; the listener decides what each button
     * does.
     */
    private void showNormalDialog(final onDialogListener listener) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("");
        normalDialog.setMessage("正在使用移动流量，是否开启语音播报功能？");
        normalDialog.setPositiveButton("开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onSwitchOn();
            }
        });
        normalDialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onSwitchOff();
            }
        });
        // 显示
        normalDialog.show();
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dlg_share, null);
            GridView gridView = view.findViewById(R.id.gv_share);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            gridView.setAdapter(new GvAdapter(this));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mType.equals("REPORT_DETAIL")) {//报告详情
                        mShareUtils.setShare(NewsListDetailActivity.this,
                                mReportData.getTitle(),
                                mReportData.getSummary(),
                                mReportData.getUrl(),
                                position,NewsListDetailActivity.this);
                    } else if (mType.equals("circulate")) {//通报详情
                        mShareUtils.setShare(NewsListDetailActivity.this,
                                title,
                                data.getUrl(),
                                data.getUrl(),
                                position,NewsListDetailActivity.this);
                    }else if (mType.equals("DATA_COMMON")){//数据专报
                        mShareUtils.setShare(NewsListDetailActivity.this,
                                mReportData.getTitle(),
                                mReportData.getSummary(),
                                mReportData.getUrl(),
                                position,NewsListDetailActivity.this);
                    }
                    else {//动态详情
                        mShareUtils.setShare(NewsListDetailActivity.this,
                                data.getTitle(),
                                data.getUrl(),
                                data.getUrl(),
                                position,NewsListDetailActivity.this);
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
            shareDialog = new CustomDialog.Builder(this).view(view).setCancelable(true).cancelTouchout(true).build();
        }
        shareDialog.show();
    }
}
