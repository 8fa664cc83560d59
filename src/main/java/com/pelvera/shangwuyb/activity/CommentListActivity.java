/*
 * Shows the comment list for one piece of content and lets a logged-in user post a comment. The
 * content id arrives as an Intent extra written by startActivity. initData reads it, and
 * initActions hands it to CommentListPresenter. The presenter then calls back through the
 * CommentListContract.View methods to fill, extend or empty the list and to report page, refresh
 * and send results. Pull-to-refresh resets the presenter to page 1, while load-more asks for more
 * without resetting. Posting is reachable from the keyboard's send key and from the send button,
 * and both open LoginActivity instead when no user is logged in.
 */
package com.pelvera.shangwuyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.CommentListAdapter;
import com.pelvera.shangwuyb.contract.CommentListContract;
import com.pelvera.shangwuyb.data.CommentBean;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.presenter.CommentListPresenter;
import com.pelvera.shangwuyb.util.KeyBoardUtil;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.widget.MainListPtrFrameLayout;
import com.pelvera.shangwuyb.widget.PtrDefaultHandler;
import com.pelvera.shangwuyb.widget.PtrFrameLayout;
import com.pelvera.shangwuyb.widget.PullRecyclerView;

public class CommentListActivity extends BaseActivity implements CommentListContract.View {

    /**
     * Intent extra key: startActivity writes it and initData reads it, so both must use the same
     * key or contentId ends up null.
     */
    private static final String CONTENTID = "contentid";
    private PullRecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private CommentListAdapter adapter;
    private TitleBar titleBar;

    private String contentId;
    /**
     * Never changed in this class, so pull-to-refresh is in practice gated only by whether the
     * list content can be pulled down.
     */
    private boolean canRefresh = true;

    private CommentListPresenter presenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        contentId = getIntent().getStringExtra(CONTENTID);
    }

    /**
     * These annotated fields are filled by CommentListActivity_ViewBinding, whose lookups throw if
     * the layout lacks any of these ids.
     */
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.comment_list)
    MainListPtrFrameLayout mPtr;
    @BindView(R.id.et_dynamic_comment)
    EditText etDynamicComment;



    @Override
    public void initView() {

        recyclerView = findViewById(R.id.recycleview);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("评论");
        titleBar.setRightImgGone();

        // The input wraps long text and its Enter key sends. It shows one line while unfocused and
        // grows up to three lines while typing.
        etDynamicComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etDynamicComment.setSingleLine(false);
        etDynamicComment.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // Any edit makes the send button visible. Once the text wraps past one line, the box is
        // allowed up to three lines; the focus listener undoes both.
        etDynamicComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                tvSend.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                if (etDynamicComment.getLineCount() > 1) {
                    etDynamicComment.setMaxLines(3);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A tap while logged out hides the soft keyboard and opens the login screen.
        etDynamicComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (! UserManager.getInstance().isLogin()) {
                    KeyBoardUtil.hideSoftKeyboard(CommentListActivity.this);
                    Intent intent = new Intent(CommentListActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Gaining focus while logged out opens login. Losing focus hides the send button and
        // collapses the box back to one line, reversing what the text watcher set.
        etDynamicComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (!UserManager.getInstance().isLogin()) {
                        Intent intent = new Intent(CommentListActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    tvSend.setVisibility(View.GONE);
                    etDynamicComment.setMaxLines(1);
                }
            }
        });
        // Only the send action is handled. The text is trimmed first, so input of only spaces
        // counts as empty and gets a toast. Returning false leaves the action unconsumed.
        etDynamicComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(etDynamicComment.getText().toString().trim())) {
                        if(UserManager.getInstance().isLogin()) {
                            presenter.sendComment(UserManager.getInstance().getUserName(), etDynamicComment.getText().toString().trim(), contentId);
                        }else{
                            Intent intent = new Intent(CommentListActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil.showShortToast("评论内容不能为空");
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initActions() {
        // contentId must already be set by initData here, because the presenter is built with it.
        // Page 1 is set before start so the first load begins at the first page.
        presenter = new CommentListPresenter(this, contentId, this);
        presenter.setPage(1);
        presenter.start();
        // 设置刷新动作监听
        mPtr.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Refresh restarts paging at 1 before fetching, unlike load-more below.
                presenter.setPage(1);
                presenter.getCommentList(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return canRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        recyclerView.setLoadMoreListener(new PullRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore(int loadCount) {
                // Load-more does not reset the page, so whatever page the presenter is on decides
                // what is fetched. The request runs 200 ms later on the list's message queue
                // rather than inside the listener call.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getCommentList(false);
                    }
                }, 200);
            }
        });

        adapter = new CommentListAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Entry point for other screens: stores the content id under CONTENTID so initData can read it
     * back.
     */
    public static void startActivity(BaseActivity activity, String con_id) {
        Intent intent = new Intent(activity, CommentListActivity.class);
        intent.putExtra(CONTENTID, con_id);
        activity.startActivity(intent);
    }

    @Override
    public void refreshData(CommentBean listData) {
        // A null result leaves the screen unchanged. A missing or empty list swaps the list area
        // for the no-comment layout. Otherwise the list is shown and its data replaced.
        if (listData != null) {
            if (null == listData.list || listData.list.size() == 0) {
                rlNoComment.setVisibility(View.VISIBLE);
                mPtr.setVisibility(View.GONE);
            } else {
                mPtr.setVisibility(View.VISIBLE);
                rlNoComment.setVisibility(View.GONE);
                adapter.refreshData(listData);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addListData(CommentBean listData) {
        // Appends to what is already shown; notifyDataSetChanged redraws the whole list, not just
        // the new rows.
        adapter.addListData(listData);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void pageStart() {

    }

    @Override
    public void pageComplete() {
        // Page completion and page error both end the load-more state the same way.
        recyclerView.loadMoreComplete();
    }

    @Override
    public void pageError() {
        recyclerView.loadMoreComplete();
    }

    @Override
    public void refreshFinish() {
        // The refresh indicator is closed 1000 ms after the presenter reports completion, not at
        // once.
        mPtr.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtr.refreshComplete();
            }
        }, 1000);
    }

    @Override
    public void loadMoreFinish() {
        recyclerView.loadMoreComplete();
    }

    @Override
    public void loadDataFailure(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * msg is ignored. Clearing focus triggers the focus listener, which hides the send button and
     * shrinks the box after the text is emptied.
     */
    @Override
    public void loadDataSuccess(String msg) {
        ToastUtil.showShortToast("评论成功");
        KeyBoardUtil.hideSoftKeyboard(CommentListActivity.this);
        etDynamicComment.setText("");
        etDynamicComment.clearFocus();
    }


    /**
     * Bound together with the click handler below; clicks arrive through a debouncing listener set
     * in the binding class.
     */
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Same checks as the keyboard send key, but in the other order: login first, then empty text.
     * A logged-out tap with empty text opens login rather than showing a toast.
     */
    @OnClick(R.id.tv_send)
    public void sendComment(View view){
        if (UserManager.getInstance().isLogin()) {

            if(!TextUtils.isEmpty(etDynamicComment.getText().toString().trim())){
                presenter.sendComment(UserManager.getInstance().getUserName(), etDynamicComment.getText().toString().trim(), contentId);
            }
            else{
                ToastUtil.showShortToast("评论不能为空");
            }

        } else {
            Intent intent = new Intent(CommentListActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }
}
