/*
 * Lists the user's downloaded content, newest download first, with the same edit-mode and delete
 * flow as the collection screen. The presenter is built in initData. The adapter is created at the
 * start of initActions, before any callback is registered on it. A single user-id request at the
 * end of initActions is answered through loadMore, refreshList, netError or del. Edit state is
 * held by the adapter: the activity passes the edit flag through setEidt after every toggle and
 * every load instead of marking each item.
 */
package com.pelvera.shangwuyb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.BaseAdapter;
import com.pelvera.shangwuyb.adapter.MyCollectionAdapter;
import com.pelvera.shangwuyb.adapter.MyDownloadAdapter;
import com.pelvera.shangwuyb.contract.MyDownloadContract;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.presenter.MyDownLoadPresenter;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.widget.PullRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * @Description ${我的下载}
 */
public class MyDownLoadActivity extends BaseActivity implements MyDownloadContract.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.list)
    PullRecyclerView recyclerView;
    @BindView(R.id.del_all)
    TextView del;
    @BindView(R.id.del_above)
    View delAbove;
    @BindView(R.id.no_collection)
    LinearLayout noCollection;
    @BindView(R.id.net_error)
    LinearLayout netError;

    private MyDownloadContract.Presenter presenter;
    private MyDownloadAdapter adapter;
    /**
     * Mirrors the title-bar toggle and is reapplied to the adapter after each load.
     */
    private boolean edit;

    /**
     * Items sent in the latest delete request; del() removes exactly these from the adapter.
     */
    private List<NewsListDeatilBean.ContentBean> delList = new ArrayList<>();
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_download;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new MyDownLoadPresenter(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("我的下载");
        titleBar.setRight("编辑", Color.parseColor("#262626"));
        titleBar.setRightImgGone();
        titleBar.setRightClickable(true);
    }

    @Override
    public void initActions() {
        // Created here rather than in initData, so it must stay ahead of the listener and callback
        // registrations below.
        adapter = new MyDownloadAdapter(this);

        titleBar.setOnClickRightImgListener(new TitleBar.OnClickRightImgListener() {
            @Override
            public void onClickRightImg() {
                // Switches the title label and the delete bar, then flips the flag and pushes it
                // to the adapter before redrawing, so every row reflects the new mode.
                if (!edit){
                    titleBar.setRight("完成", Color.parseColor("#262626"));
                    del.setVisibility(View.VISIBLE);
                    delAbove.setVisibility(View.VISIBLE);
                }else {
                    titleBar.setRight("编辑", Color.parseColor("#262626"));
                    del.setVisibility(View.GONE);
                    delAbove.setVisibility(View.GONE);
                }
                edit = !edit;
                adapter.setEidt(edit);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });

        adapter.setSelect(new MyCollectionAdapter.OnDataSelect() {
            @Override
            public void select() {
                // Counts the flagged items on each selection change: two flagged items give a
                // label ending in "（2)", and none gives the plain label.
                int index = 0;
                for (NewsListDeatilBean.ContentBean bean : adapter.getList()){
                    if (bean.isDel()){
                        index ++;
                    }
                }
                if (index == 0){
                    del.setText("删除");
                }else {
                    del.setText("删除（" + index + ")");
                }
            }
        });

        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects every flagged item and passes their content ids to the presenter as a
                // list, so no string joining is done here.
                delList.clear();
                for (NewsListDeatilBean.ContentBean bean : adapter.getList()){
                    if (bean.isDel() ){
                        delList.add(bean);
                    }
                }

                List<String> ids = new ArrayList<>();
                for(NewsListDeatilBean.ContentBean documentDelete : delList){
                    ids.add(documentDelete.getContentid());
                }

                presenter.del(ids);
            }
        });


        adapter.setDelCallback(new BaseAdapter.DelCallback<NewsListDeatilBean.ContentBean>() {
            @Override
            public void del(List<NewsListDeatilBean.ContentBean> list) {
                // Row-level delete from the adapter; the items it passes replace delList so del()
                // later removes them.
                delList.clear();
                delList.addAll(list);
               List<String> ids = new ArrayList<>();
                for(NewsListDeatilBean.ContentBean documentDelete : delList){
                    ids.add(documentDelete.getContentid());
                }

                presenter.del(ids);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // No load-more listener and no retry click are set, so this is the only fetch the screen
        // starts itself.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUserId());
        presenter.getList(params);
    }

    @Override
    public void refreshList(List<NewsListDeatilBean.ContentBean> beanList) {
        adapter.refreshList(beanList);
        recyclerView.loadMoreComplete();
    }
    /**
     * Orders items by download date, largest first: dates 200 and 100 sort as 200 before 100. If
     * either item is null the pair counts as equal, and Collections.sort is stable, so such items
     * keep their relative order.
     */
    private Comparator comparator = new Comparator<NewsListDeatilBean.ContentBean>(){
        @Override
        public int compare(NewsListDeatilBean.ContentBean o1, NewsListDeatilBean.ContentBean o2) {
            if(o1 == null || o2 == null) return 0;
            return o1.getDownloadDate() < o2.getDownloadDate() ? 1 : (o1.getDownloadDate() > o2.getDownloadDate() ? -1 : 0);
        }
    };

    @Override
    public void loadMore(List<NewsListDeatilBean.ContentBean> beanList) {
        if (netError.getVisibility() == View.VISIBLE){
            netError.setVisibility(View.GONE);
        }
        // Any empty load shows the empty panel, not only the first one. Only non-empty batches are
        // sorted, and the sort covers this batch alone, not rows already in the adapter.
        if (beanList == null || beanList.size() == 0){
            noCollection.setVisibility(View.VISIBLE);
        }else {
            noCollection.setVisibility(View.GONE);
            Collections.sort(beanList,comparator);

        }
        adapter.addList(beanList);
        // Reapplied after adding so new rows follow the current edit mode.
        adapter.setEidt(edit);
        recyclerView.loadMoreComplete();
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void netError() {
        netError.setVisibility(View.VISIBLE);
    }

    @Override
    public void del() {
        // Removes the deleted items, redraws and shows a toast. If the list is now empty, the
        // empty panel appears and the delete bar is hidden; otherwise only the counter label is
        // reset.
        adapter.remove(delList);
        recyclerView.getAdapter().notifyDataSetChanged();
        ToastUtil.showShortToast("删除成功");
        if (adapter.getList().size() == 0){
            noCollection.setVisibility(View.VISIBLE);
            del.setText("删除");
            del.setVisibility(View.GONE);
            delAbove.setVisibility(View.GONE);
        }else {
            del.setText("删除");
        }
    }
}
