/*
 * Searches news items by keyword and pages the results. The keyboard's search action resets paging
 * and loads page 1, and the list's load-more callback fetches the next page of 10. index holds the
 * number of the last page loaded and is updated only when a response arrives. The adapter then
 * either replaces or extends its list. The NetLoadingView shows progress and errors, and its retry
 * reloads page 1. A clear button and label appear only while the box has text.
 */
package com.pelvera.shangwuyb.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.SearchAdapter;
import com.pelvera.shangwuyb.data.SerachBean;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;
import com.pelvera.shangwuyb.util.KeyBoardUtil;
import com.pelvera.shangwuyb.util.PhoneUtil;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.util.TouchUtil;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.widget.PullRecyclerView;
import com.flyco.systembar.SystemBarHelper;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.list)
    PullRecyclerView list;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.cancel)
    TextView cancel;

    @BindView(R.id.loading_net)
    NetLoadingView loadingView;

    private SearchAdapter adapter;
    /**
     * Number of the last page loaded. It is 0 before any result, set to 1 by a first-page response
     * and raised by one for each next-page response.
     */
    private int index;

    @BindView(R.id.no_search)
    LinearLayout noSearch;


    @BindView(R.id.close)
    ImageView close;

    @BindView(R.id.close_word)
    TextView closeWord;

    @BindView(R.id.back_btn)
    ImageView back;

    @Override
    public int getContentLayoutId() {

        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        adapter = new SearchAdapter(this);
    }

    @Override
    public void initView() {

        // Tints the status bar to the same colour the title bar gets in initActions.
        SystemBarHelper.tintStatusBar(this, Color.parseColor("#1995FF"));
    }

    @Override
    public void initActions() {

        titleBar.setTitle("");
        titleBar.setLineGone();
        titleBar.setRightImgGone();
        titleBar.setLeftGone();
        titleBar.setRightGone();
        titleBar.setBackground(Color.parseColor("#1995FF"));

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is handled here. Returning false for other actions leaves
                // them to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (TextUtils.isEmpty(search.getText())) {

                        ToastUtil.showShortToast("不能为空");
                        return true;
                    }

                    // Paging is reset and the keyword handed to the adapter before page 1 is
                    // requested.
                    index = 0;
                    adapter.setSearch(search.getText().toString());
                    search(true);

                    KeyBoardUtil.hideSoftKeyboard(search, SearchActivity.this);
                    return true;
                }

                return false;
            }
        });

        loadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                // A retry always reloads the first page with the text currently in the box.
                search(true);
            }
        });

        close.setVisibility(View.GONE);
        closeWord.setVisibility(View.GONE);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s != null && s.length() > 0) {
                    close.setVisibility(View.VISIBLE);
                    closeWord.setVisibility(View.VISIBLE);
                } else {
                    close.setVisibility(View.GONE);
                    closeWord.setVisibility(View.GONE);
                }
            }
        });

        // Each small control gets a touch delegate padded by 10 dp, converted to pixels by
        // PhoneUtil.
        TouchUtil.createTouchDelegate(close, PhoneUtil.dip2px(this, 10));

        TouchUtil.createTouchDelegate(back, PhoneUtil.dip2px(this, 10));

        TouchUtil.createTouchDelegate(cancel, PhoneUtil.dip2px(this, 10));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the text also hides the clear controls through the TextWatcher above.
                // The current results stay in the list.
                search.setText("");
            }
        });

        list.setLoadMoreListener(new PullRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore(int pager) {

                search(false);
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.loadMoreComplete();
    }

    private void search(final boolean refresh) {


        if (refresh) {
            // Only a new search shows the full-screen loading view. Next-page loads skip it.
            list.setLoading(true);

            loadingView.showLoading();
        }

        // pageNo is 1 for a refresh and index + 1 otherwise. For example, after page 3 has loaded,
        // the next request asks for page 4. The keyword is URI-encoded.
        String url = getString(R.string.user_url) + "/cif/getAppNewsList2024.fhtml?keyword=" + Uri.encode(search.getText().toString()) + "&pageNo=" + ((refresh) ? 1 : (index + 1)) + "&searchType=&pageSize=10";

        VolleyGetRequest<SerachBean> volleyGetRequest = new VolleyGetRequest<SerachBean>(url, SerachBean.class, new Response.Listener<SerachBean>() {
            @Override
            public void onResponse(SerachBean response) {

                // The empty view appears only for a first page with no items. An empty later page
                // keeps the list visible.
                if (refresh && (response.getList() == null || response.getList().size() == 0)) {

                    noSearch.setVisibility(View.VISIBLE);

                } else {

                    noSearch.setVisibility(View.GONE);
                }

                if (refresh) {
                    index = 1;
                    adapter.refreshList(response.getList());
                } else {

                    ++index;
                    adapter.addList(response.getList());
                }

                list.getAdapter().notifyDataSetChanged();
                list.loadMoreComplete();

                loadingView.hideLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                list.loadMoreComplete();

                // A failure leaves index unchanged, so the next load-more asks for the same page
                // again.
                loadingView.error();
            }
        });

        volleyGetRequest.setShouldCache(false);
        VolleyManager.getInstance(this).getNormalQueue().add(volleyGetRequest);
    }
}
