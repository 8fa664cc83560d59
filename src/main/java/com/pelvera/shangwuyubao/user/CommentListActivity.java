/*
 * Shows the comments on one article and lets a logged-in user post one; the article's id, title,
 * time and count arrive in the launching intent. Comments are fetched page by page. The first load
 * and pull to refresh start at page 1 and replace the list, while reaching the last row fetches
 * the next page and appends it. A page with fewer than 15 entries marks the end and removes the
 * loading footer. The adapter always reads allComments, so each load or post rebinds or notifies
 * it. Login state is re-read from the cache in onResume, so returning from the login screen takes
 * effect. A successful post puts the new comment at the top locally without reloading.
 */
package com.pelvera.shangwuyubao.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.LoginActivity;
import com.pelvera.shangwuyubao.MyApplication;
import com.pelvera.shangwuyubao.bean.CommentListBean;
import com.pelvera.shangwuyubao.bean.CommentListBean.CommentData;
import com.pelvera.shangwuyubao.utils.CacheUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(a = R.layout.activity_commentlist)
public class CommentListActivity extends Activity implements OnClickListener {

  @ViewInject(a = R.id.tv_commentlist_title)
  private TextView titleText;// 新闻标题
  @ViewInject(a = R.id.tv_commentlist_time)
  private TextView timeText;// 发布时间
  @ViewInject(a = R.id.tv_commentlist_num)
  private TextView numText;// 评论人数
  @ViewInject(a = R.id.lv_comment)
  PullToRefreshListView listView;// 评论列表
  @ViewInject(a = R.id.iv_goback_user)
  private ImageView backButton;// 返回按钮
  @ViewInject(a = R.id.tv_commentlist_tishi)
  TextView tipText;// 无评论提示
  @ViewInject(a = R.id.et_commentlist_commentpublic)
  private EditText publicCommentEdit;// 公开评论
  @ViewInject(a = R.id.et_commentlist_tocomment)
  private EditText toCommentEdit;// 去评论
  @ViewInject(a = R.id.et_commentlist_tonews)
  private EditText toNewsEdit;// 去新闻
  @ViewInject(a = R.id.et_commentlist_comment)
  EditText commentEdit;// 输入评论的编辑栏
  @ViewInject(a = R.id.ll_commentlist_comment)
  LinearLayout commentLayout;// 输入评论的布局

  private String title;// 新闻标题
  private String contentId;// 新闻id
  private String publicTime;// 发布时间
  private String commentNum;// 评论人数
  /**
   * Holds only the most recent page and is used to judge whether more pages may follow.
   */
  private List<CommentData> comments;// 网络获取到的评论列表
  /**
   * Data source of the adapter. The first load or a refresh replaces it, later pages extend it,
   * and a successful post replaces it with a new list that has the posted comment in front.
   */
  private List<CommentData> allComments;// 所有的评论列表
  /**
   * One-based page number sent as the num parameter; raised before a next-page request and lowered
   * again if that request fails.
   */
  int page;// 当前页号
  /**
   * Becomes true once a page returns fewer than 15 comments or none; the last-item listener checks
   * it before fetching more.
   */
  boolean lastPage;// 是否为最后一页
  ListView refreshableListView;// 实际的ListView
  /**
   * Added once in onCreate and removed as soon as the last page is known.
   */
  View footerView;// 分页加载，底部进度条
  private CommentListAdapter adapter;
  private String commentText;// 评论内容
  /**
   * Both this and username are refreshed in onResume rather than onCreate.
   */
  private boolean loggedIn;// 是否登录
  private String username;// 用户名

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // 注入初始化
    ViewUtils.inject(this);
    // read intent
    Intent intent = getIntent();
    title = intent.getStringExtra("title");
    contentId = intent.getStringExtra("contentid");
    publicTime = intent.getStringExtra("publictime");
    commentNum = intent.getStringExtra("commentnum");
    Log.e("TAG", "contentId" + contentId);
    titleText.setText(title);
    timeText.setText(publicTime);
    numText.setText("评论 (" + commentNum + ")");
    toCommentEdit.setOnClickListener(this);
    toNewsEdit.setOnClickListener(this);
    publicCommentEdit.setOnClickListener(this);
    backButton.setOnClickListener(this);
    // listView
    listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull to refresh restarts at page one, and onCommentsLoaded then replaces the whole list
        // with that page.
        page = 1;
        loadComments();
      }
    });
    // 进入最后一页
    listView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
      @Override
      public void onLastItemVisible() {
        if (!lastPage) {
          loadNextPage();
        }
      }
    });
    refreshableListView = listView.getRefreshableView();
    // loading layout
    footerView = View.inflate(this, R.layout.listview_footer, null);
    // Added before onCommentsLoaded sets any adapter, since older list views accept footers only
    // before an adapter is set.
    refreshableListView.addFooterView(footerView);
    // 从第一页开始加载
    page = 1;
    loadComments();

  }

  @Override
  protected void onResume() {
    super.onResume();
    // 判断用户登录状态
    loggedIn = CacheUtils.getBoolean(this, "islogin", false);
    username = CacheUtils.getString(this, "username", "");
  }

  /**
   * 获取评论数据
   */
  final void loadComments() {
    // 添加请求参数
    RequestParams params = new RequestParams();
    params.c("aid", contentId);
    // The page goes out as a string, e.g. page 1 as "1".
    params.c("num", "" + page);
    MyApplication.getHttpClient().a(HttpMethod.GET, "http://forecast.example/cif/getgcommentjson.fhtml", params, new RequestCallBack<String>() {

      @Override
      public void onFailure(HttpException error, String msg) {
        Toast.makeText(CommentListActivity.this, "网络出现问题，请稍后重试", Toast.LENGTH_SHORT).show();
        // On failure only the refresh spinner stops; the list already shown and the page number
        // stay as they were.
        listView.onRefreshComplete();
      }

      @Override
      public void onSuccess(ResponseInfo<String> responseInfo) {
        onCommentsLoaded(responseInfo.a);
      }
    });
  }

  /**
   * 加载下一页评论列表
   */
  final void loadNextPage() {

    // Raised before the request so the parameter names the page wanted. For example, after page 2
    // this asks for 3, and a failure sets it back to 2 so the next scroll to the end asks for 3
    // again.
    page += 1;
    RequestParams params = new RequestParams();
    params.c("aid", contentId);
    params.c("num", "" + page);
    MyApplication.getHttpClient().a(HttpMethod.GET, "http://forecast.example/cif/getgcommentjson.fhtml", params, new RequestCallBack<String>() {

      @Override
      public void onFailure(HttpException error, String msg) {
        page -= 1;
        Toast.makeText(CommentListActivity.this, "网络出现问题，请稍后重试", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onSuccess(ResponseInfo<String> responseInfo) {
        onNextPageLoaded(responseInfo.a);
      }
    });
  }

  /**
   * 加载评论成功以后的初始化
   * 
   * @param json
   */
  final void onCommentsLoaded(String json) {
    Gson gson = new Gson();
    CommentListBean bean = gson.fromJson(json, CommentListBean.class);
    // Both fields now share one list. onNextPageLoaded reassigns comments before appending, so
    // allComments keeps growing from this first page.
    allComments = comments = bean.getList();
    if (comments.size() > 0) {
      // A full page of 15 keeps paging on; a shorter page, e.g. 9 entries, sets lastPage and drops
      // the footer.
      if (comments.size() < 15) {
        // 删除最后一页刷新界面
        lastPage = true;
        refreshableListView.removeFooterView(footerView);
      } else {
        lastPage = false;
      }
    } else {
      // 没有评论
      lastPage = true;
      // This is the only place that changes the tip's visibility.
      tipText.setVisibility(View.VISIBLE);
      refreshableListView.removeFooterView(footerView);
    }
    // A new adapter is made on each first load or refresh, so later pages and posts notify the
    // latest one.
    adapter = new CommentListAdapter();
    refreshableListView.setAdapter(adapter);
    listView.onRefreshComplete();
    refreshableListView.setAdapter(adapter);
  }

  /**
   * 加载下一页成功以后的初始化
   * 
   * @param json
   */
  protected void onNextPageLoaded(String json) {
    Gson gson = new Gson();
    CommentListBean bean = gson.fromJson(json, CommentListBean.class);
    comments = bean.getList();
    // Appends to the list the adapter shows; an empty page adds nothing.
    allComments.addAll(comments);
    if (comments.size() > 0) {
      if (comments.size() < 15) {
        // 删除最后一页刷新界面
        lastPage = true;
        refreshableListView.removeFooterView(footerView);
        Toast.makeText(this, "最后一页了", Toast.LENGTH_SHORT).show();
      } else {
        lastPage = false;
      }
      // The adapter is notified only when the page had entries; an empty page just ends paging
      // with a toast.
      adapter.notifyDataSetChanged();
      listView.onRefreshComplete();
    } else {
      lastPage = true;
      Toast.makeText(this, "暂无更多评论...", Toast.LENGTH_SHORT).show();
      refreshableListView.removeFooterView(footerView);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.et_commentlist_tocomment:
        // 去评论
        if (loggedIn) {
          commentLayout.setVisibility(View.VISIBLE);
          commentEdit.requestFocus();
          InputMethodManager imm =
              (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          // Focus is requested first so that the soft keyboard attaches to the comment field.
          imm.showSoftInput(commentEdit, 0);
        } else {
          // The login state is read again in onResume when the user comes back from this screen.
          startActivity(new Intent(this, LoginActivity.class));
        }
        break;
      case R.id.et_commentlist_tonews:
        // 去新闻
        finish();
        break;
      case R.id.et_commentlist_commentpublic:
        // 公开评论
        commentText = commentEdit.getText().toString();
        // Empty text sends nothing and shows no message.
        if (!commentText.equals("")) {
          postComment();
        }
        break;
      case R.id.iv_goback_user:
        // 返回按钮
        finish();
        break;
      default:
        break;
    }
  }

  /**
   * Reads allComments on every call, so it must not be attached before onCommentsLoaded has set
   * that list.
   */
  class CommentListAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      return allComments.size();
    }

    @Override
    public Object getItem(int i) {
      return i;
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
      CommentViewHolder holder;
      // A recycled row brings its holder in the tag; a new row looks up its four views once and
      // stores them in the tag.
      if (view == null) {
        holder = new CommentViewHolder();
        view = View.inflate(CommentListActivity.this, R.layout.item_commentlist, null);
        holder.avatarImage = (ImageView) view.findViewById(R.id.iv_item_commentlist_header);
        holder.nameText = (TextView) view.findViewById(R.id.tv_item_commentlist_username);
        holder.timeText = (TextView) view.findViewById(R.id.tv_item_commentlist_time);
        holder.contentText = (TextView) view.findViewById(R.id.tv_item_commentlist_content);
        view.setTag(holder);
      } else {
        holder = (CommentViewHolder) view.getTag();
      }
      // Login type "0" to "3" each select one avatar image; other values set no image on this row.
      String logintype = allComments.get(i).getLogintype();
      if (logintype.equals("0")) {
        holder.avatarImage.setImageResource(R.drawable.head_comment_qq);
      } else if (logintype.equals("1")) {
        holder.avatarImage.setImageResource(R.drawable.head_comment_phone);
      } else if (logintype.equals("2")) {
        holder.avatarImage.setImageResource(R.drawable.head_comment_weixing);
      } else if (logintype.equals("3")) {
        holder.avatarImage.setImageResource(R.drawable.head_comment_sina);
      }
      // 手机登录的用户
      if (logintype.equals("1")) {
        // For phone logins, the characters at indexes 3 to 6 are replaced, so an eleven-digit
        // number keeps its first three and last four digits with four stars between them.
        StringBuilder sb = new StringBuilder(allComments.get(i).getUsername());
        sb.replace(3, 7, "****");
        holder.nameText.setText(sb);
      } else {
        holder.nameText.setText(allComments.get(i).getUsername());
      }
      holder.timeText.setText(allComments.get(i).getDate());
      holder.contentText.setText(allComments.get(i).getContent());
      return view;
    }
  }

  class CommentViewHolder {
    ImageView avatarImage;// 评论人头像
    TextView nameText;// 评论人
    TextView timeText;// 评论时间
    TextView contentText;// 评论内容
  }

  /**
   * 提交评论
   */
  private void postComment() {
    // Sends the username cached in onResume, the text read at the click and the article id.
    RequestParams params = new RequestParams();
    params.c("username", username);
    params.c("content", commentText);
    params.c("article_id", contentId);
    MyApplication.getHttpClient().a(HttpMethod.GET, "http://forecast.example/cif/savegcomment.fhtml", params,
        new RequestCallBack<String>() {

          @Override
          public void onFailure(HttpException arg0, String arg1) {
            Toast.makeText(CommentListActivity.this, "网络出现问题，请稍后重试！", Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onSuccess(ResponseInfo<String> arg0) {
            String resultCode = parseResultCode(arg0);
            // Only a code of "200" counts as success; an unparsable reply or a missing code gives
            // null and reaches the failure toast.
            if ("200".equals(resultCode))
            {
              List<CommentData> singleCommentList = null;
              CommentData singleCommentData = null;
              // The new comment goes at index 0, followed by every loaded comment, so 30 shown
              // become 31 with the new one on top. allComments then points at this new list.
              List<CommentData> originalCommentsList = new ArrayList<CommentData>();
              originalCommentsList = allComments;
              singleCommentList = new ArrayList<CommentData>();
              singleCommentData = new CommentData();
              singleCommentData.setContent(commentText);
              singleCommentData.setLogintype(CacheUtils.getString(CommentListActivity.this, "logintype", ""));
              singleCommentData.setUsername(CacheUtils.getString(CommentListActivity.this, "username", ""));
              singleCommentData.setTid("");
              singleCommentList.add(singleCommentData);
              singleCommentList.addAll(originalCommentsList);
              allComments = singleCommentList;
              adapter.notifyDataSetChanged();
              // Input is cleared and hidden only after success, so after a failure the text stays
              // for another try.
              commentEdit.setText("");
              commentLayout.setVisibility(View.GONE);
              Toast.makeText(CommentListActivity.this, "提交成功！", Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(CommentListActivity.this, "提交失败！", Toast.LENGTH_SHORT).show();
            }
          }
        });
  }

  /**
   * 
   * @param result
   * @return result code
   */
  private String parseResultCode(ResponseInfo<String> result) {
    // Stays null when the reply is not JSON or has no code key.
    String resultCode = null;
    try {
      JSONObject object = new JSONObject(result.a);
      resultCode = object.getString("code");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return resultCode;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean isDispatched = false;
    // Back first closes an open comment input; only when the input is hidden does the key reach
    // the activity's default handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && commentLayout.getVisibility() == View.VISIBLE) {
      commentLayout.setVisibility(View.GONE);
      isDispatched = true;
    } else {
      isDispatched = super.onKeyDown(keyCode, event);
    }
    return isDispatched;
  }
}
