/*
 * Shows the current user's saved articles in a pull-to-load list. Articles can be removed one row
 * at a time through the adapter, or in bulk from an edit mode. Every fetch goes through the
 * presenter with only the user id, and the presenter answers through the View methods: loadMore
 * appends a page, refreshList replaces the rows, netError shows the retry panel and del confirms a
 * deletion. The edit flag, the per-bean edit and delete flags, and delList are shared by the
 * title-bar toggle, the selection counter, the delete button and del().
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
import com.pelvera.shangwuyb.contract.MyCollectionContract;
import com.pelvera.shangwuyb.data.MyCollectListBean;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.presenter.MyCollectPresenter;
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.widget.PullRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description ${我的收藏}
 */
public class MyCollectionActivity extends BaseActivity implements MyCollectionContract.View {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.list)
    PullRecyclerView list;
    @BindView(R.id.del_all)
    TextView del;
    @BindView(R.id.del_above)
    View delAbove;
    @BindView(R.id.no_collection)
    LinearLayout noCollection;
    @BindView(R.id.net_error)
    LinearLayout netError;

    private MyCollectionContract.Presenter presenter;
    private MyCollectionAdapter adapter;
    /**
     * True while edit mode is on; only the title-bar right button flips it, and loadMore reads it
     * so newly loaded rows match the mode.
     */
    private boolean edit;

    /**
     * Beans sent in the most recent delete request. Both delete paths refill it before calling the
     * presenter, and del() removes these same beans from the adapter.
     */
    private List<MyCollectListBean.MyCollectBean> delList = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Built here because initActions registers its callbacks on it and hands it to the list.
        adapter = new MyCollectionAdapter(this);
        presenter = new MyCollectPresenter(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("我的收藏");
        titleBar.setRight("编辑", Color.parseColor("#262626"));
        titleBar.setRightImgGone();
        titleBar.setRightClickable(true);
    }

    @Override
    public void initActions() {

        // Tapping the error panel repeats the user-id request; loadMore hides the panel again when
        // data arrives.
        netError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", UserManager.getInstance().getUserId());
                presenter.getList(params);
            }
        });

        titleBar.setOnClickRightImgListener(new TitleBar.OnClickRightImgListener() {
            @Override
            public void onClickRightImg() {
                // Entering edit mode marks every loaded bean editable and shows the delete bar,
                // and leaving it clears the marks and hides the bar. The flag flips only after the
                // beans are updated, and the whole list is redrawn so each row picks up its new
                // state.
                if (!edit){
                    titleBar.setRight("完成", Color.parseColor("#262626"));
                    for (MyCollectListBean.MyCollectBean bean : adapter.getList()){
                        bean.setEdit(true);
                    }
                    del.setVisibility(View.VISIBLE);
                    delAbove.setVisibility(View.VISIBLE);
                }else {
                    titleBar.setRight("编辑", Color.parseColor("#262626"));
                    for (MyCollectListBean.MyCollectBean bean : adapter.getList()){
                        bean.setEdit(false);
                    }
                    del.setVisibility(View.GONE);
                    delAbove.setVisibility(View.GONE);
                }
                edit = !edit;
                list.getAdapter().notifyDataSetChanged();
            }
        });

        adapter.setSelect(new MyCollectionAdapter.OnDataSelect() {
            @Override
            public void select() {
                // Recounts the flagged beans on every selection change instead of keeping a
                // running total. With three beans flagged the button label ends in "（3)", and with
                // none it shows the plain label.
                int index = 0;
                for (MyCollectListBean.MyCollectBean bean : adapter.getList()){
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
                // Cleared first so beans from an earlier request are not sent or removed again.
                delList.clear();
                for (MyCollectListBean.MyCollectBean bean : adapter.getList()){
                    if (bean.isDel()){
                        delList.add(bean);
                    }
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", UserManager.getInstance().getUserId());
                StringBuffer sb = new StringBuffer();
                // Joins the selected article ids with commas and skips the comma after the last
                // one: ids 5, 9 and 12 give "5,9,12".
                int index = 0;
                for (MyCollectListBean.MyCollectBean bean : delList){
                    sb.append(bean.getArticle_id());
                    if (index != delList.size() - 1){
                        sb.append(",");
                    }
                    index++;
                }
                params.put("aIds", sb.toString());
                presenter.del(params);
            }
        });


        adapter.setDelCallback(new BaseAdapter.DelCallback<MyCollectListBean.MyCollectBean>() {
            @Override
            public void del(List<MyCollectListBean.MyCollectBean> list) {
                // Row-level delete from the adapter. The list it passes becomes delList so del()
                // removes exactly those rows. With one bean of id 5, the request carries "5".
                delList.clear();
                delList.addAll(list);
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", UserManager.getInstance().getUserId());
                StringBuffer sb = new StringBuffer();
                for (MyCollectListBean.MyCollectBean bean : delList){
                    sb.append(bean.getArticle_id());
                }
                params.put("aIds", sb.toString());
                presenter.del(params);
            }
        });

        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Each load-more gesture sends the same request with only the user id, so which page comes
        // back rests with the presenter.
        list.setLoadMoreListener(new PullRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore(int currentIndex) {
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", UserManager.getInstance().getUserId());
                presenter.getList(params);
            }
        });

        // Initial fetch, made after the adapter and all listeners are in place so the first
        // response finds the list ready.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUserId());
        presenter.getList(params);
    }

    @Override
    public void refreshList(List<MyCollectListBean.MyCollectBean> beanList) {
        adapter.refreshList(beanList);
        // Ends the list's loading state so another load-more can fire.
        list.loadMoreComplete();
    }

    @Override
    public void loadMore(List<MyCollectListBean.MyCollectBean> beanList) {
        if (netError.getVisibility() == View.VISIBLE){
            netError.setVisibility(View.GONE);
        }
        // The empty-state panel is decided only for the first page; an empty later page leaves it
        // unchanged.
        if (presenter.isFirstIndex()){
            if (beanList == null || beanList.size() == 0){
                noCollection.setVisibility(View.VISIBLE);
            }else {
                noCollection.setVisibility(View.GONE);
            }
        }
        // Rows arriving while edit mode is on are marked editable before they are added, so they
        // match the rows already on screen.
        if (edit && beanList != null){
            for (MyCollectListBean.MyCollectBean bean : beanList){
                bean.setEdit(true);
            }
        }
        adapter.addList(beanList);
        list.loadMoreComplete();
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
        // Removes the beans from the last request and redraws. If nothing is left, the empty panel
        // shows and the delete bar is hidden; otherwise only the counter label is reset, because
        // the removed beans no longer count.
        adapter.remove(delList);
        list.getAdapter().notifyDataSetChanged();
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
