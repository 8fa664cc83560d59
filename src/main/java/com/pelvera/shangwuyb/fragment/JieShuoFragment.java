/*
 * Shows a paged news list fetched over HTTP, with a loading view that covers the first page and
 * retries on request. initActions wires everything: it prepares the adapter, starts the first
 * fetch, and hooks up the search icon, a picture screen and two tappable layouts that set
 * searchType to "1" or "2" and reload. newsearch builds the request URL from searchType and the
 * page counter index. Its Volley callback then either replaces the adapter's rows or appends to
 * them. index and searchType are shared by the click handlers and the request code, so a refresh
 * always restarts at page 1 of the current type.
 */
package com.pelvera.shangwuyb.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.PictureSayActivity;
import com.pelvera.shangwuyb.activity.SearchActivity;
import com.pelvera.shangwuyb.adapter.SearchAdapter;
import com.pelvera.shangwuyb.data.SerachBean;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.SearchTitleBar;
import com.pelvera.shangwuyb.widget.PullRecyclerView;

public class JieShuoFragment extends BaseFragment implements ViewPager.OnPageChangeListener{

    @BindView(R.id.toolBar)
    SearchTitleBar searchTitleBar;

    @BindView(R.id.list)
    PullRecyclerView list;

    private SearchAdapter adapter;
    /**
     * Last page loaded successfully. A refresh response sets it to 1 and each load-more response
     * increments it, so the next load-more asks for index+1.
     */
    private int index;

    @BindView(R.id.loading_net)
    NetLoadingView loadingView;

    private boolean isDestroy;
    /**
     * Value sent as the searchType query parameter. The domestic layout sets "1" and the foreign
     * layout "2"; it starts as "1", so the first fetch matches a domestic tap.
     */
    private String searchType = "1";

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_jiansuo_new;

    }

    @Override
    public void initData(Bundle bundle) {
        // The adapter has to exist before initActions, which calls setSearch on it and attaches it
        // to the list.
        adapter = new SearchAdapter(mContext);
    }

    @Override
    public void initView() {
        searchTitleBar.setBackgroundColor(Color.parseColor("#1995FF"));
    }

    @Override
    public void initActions() {
        adapter.setSearch("");
        // A retry from the loading view's error state always reloads from page 1.
        loadingView.setCallBack(new NetLoadingView.CallBack() {
            @Override
            public void getData() {
                newsearch(true);
            }
        });
        // Initial load: refresh=true shows the loading view and requests pageNo=1.
        newsearch(true);

        searchTitleBar.setOnClickSearchImgListener(new SearchTitleBar.OnClickSearchImgListener() {
            @Override
            public void onClickSearchImg() {

                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        // The page number the list passes in is ignored; newsearch works out the next page from
        // index instead.
        list.setLoadMoreListener(new PullRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                newsearch(false);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);

        list.loadMoreComplete();

//内外贸切换

        LinearLayout domesticTradeLayout = (LinearLayout) findViewById(R.id.domesticTradeLayout);
        // Each child of the layout gets the same listener as the layout itself, so whichever child
        // takes the tap, the type still switches.
        setDomesticClickListenerRecursive(domesticTradeLayout);

        LinearLayout foreignTradeLayout = (LinearLayout) findViewById(R.id.foreignTradeLayout);
        setForeignClickListenerRecursive(foreignTradeLayout);

        ImageView imageView = (ImageView) findViewById(R.id.data_bt_tujie);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSayActivity.toActivity(getActivity());
            }
        });

    }


    /**
     * Walks the view tree depth-first, handling children before the view itself. Every node,
     * whether leaf or group, ends up with a listener that sets searchType to "1" and reloads from
     * page 1.
     */
    private void setDomesticClickListenerRecursive(View layout) {
        if (layout instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) layout;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                setDomesticClickListenerRecursive(child);

            }
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchType = "1";
                tradeClicked(searchType);
            }
        });
    }

    /**
     * Same walk as the domestic variant but sets "2". Both methods have to stay in step if the
     * type codes change.
     */
    private void setForeignClickListenerRecursive(View layout) {
        if (layout instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) layout;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                setForeignClickListenerRecursive(child);

            }
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchType = "2";
                tradeClicked(searchType);
            }
        });
    }

    /**
     * newsearch reads the searchType field, which the caller has already set, so the argument only
     * mirrors it.
     */
    private void tradeClicked(String searchType) {
        newsearch(true);
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * refresh=true shows the loading view and fetches page 1 to replace the list. refresh=false
     * fetches page index+1 and appends it.
     */
    private void newsearch(final boolean refresh){
        if(refresh){
            list.setLoading(true);
            loadingView.showLoading();
        }

        // Example: with index 2 and searchType "2", a load-more requests
        // pageNo=3&searchType=2&pageSize=10. Any refresh sends pageNo=1 whatever index holds.
        String link = mContext.getString(R.string.user_url) + "/cif/getAppNewsList2024.fhtml?keyword=&pageNo="+(refresh ? "1" : (index+1))+"&searchType="+searchType+"&pageSize=10";



        VolleyGetRequest<SerachBean> request = new VolleyGetRequest<>(link, SerachBean.class,
                new Response.Listener<SerachBean>() {
                    @Override
                    public void onResponse(SerachBean response) {
                        // index changes only on success, so a failed load-more asks for the same
                        // page next time.
                        if(refresh){
                            index = 1;
                            adapter.refreshList(response.getList());
                        } else {
                            index++;
                            adapter.addList(response.getList());
                        }
                        list.getAdapter().notifyDataSetChanged();
                        list.loadMoreComplete();
                        loadingView.hideLoading();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure index keeps its value and the loading view shows its error state.
                // That state's retry callback reloads from page 1 even after a failed load-more.
                list.loadMoreComplete();
                loadingView.error();
            }
        });
        // Caching is off, so every refresh or type switch goes to the server.
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }
}
