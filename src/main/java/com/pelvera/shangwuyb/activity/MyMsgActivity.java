/*
 * Shows the user's message list and lets the user pick messages and delete them. On start the
 * activity asks the presenter for the list by user id. It then reacts through the contract
 * callbacks: `refreshList` or `loadMore` fill the adapter, `del` applies a finished delete, and
 * `netError` shows the retry layout. The title bar's right button switches edit mode, which puts
 * the edit flag on every item and shows the delete bar. Selected items are copied into `delList`
 * before the presenter is called, and `del()` later removes exactly those items from the adapter.
 */
package com.pelvera.shangwuyb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.BaseAdapter;
import com.pelvera.shangwuyb.adapter.MyCollectionAdapter;
import com.pelvera.shangwuyb.adapter.MyMsgAdapter;
import com.pelvera.shangwuyb.contract.MyMsgContract;
import com.pelvera.shangwuyb.data.NewsBean;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.presenter.MyMsgPresenter;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyMsgActivity extends BaseActivity implements MyMsgContract.View {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.no_collection)
    LinearLayout noCollection;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.net_error)
    LinearLayout netError;

    private MyMsgAdapter adapter;
    private MyMsgContract.Presenter presenter;
    @BindView(R.id.del_all)
    TextView del;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_msg;
    }

    /**
     * Tracks the edit mode that the title bar's right button toggles. It starts false, so the list
     * opens in normal mode and the delete bar stays hidden.
     */
    private boolean edit = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new MyMsgAdapter(this);
        presenter = new MyMsgPresenter(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("我的消息");
        titleBar.setRight("编辑", Color.parseColor("#262626"));
        titleBar.setRightImgGone();
        titleBar.setRightClickable(true);
    }

    @Override
    public void initActions() {
        // Tapping the error layout repeats the first-load request with the same `uid` parameter.
        // That layout is hidden again in `loadMore` once data arrives.
        netError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,String> params=new HashMap<>();
                params.put("uid", UserManager.getInstance().getUserId());
                presenter.getList(params);
            }
        });
        titleBar.setOnClickRightImgListener(new TitleBar.OnClickRightImgListener() {
            @Override
            public void onClickRightImg() {
                // Each item's edit flag is set here, so the adapter can draw selection controls.
                // The delete bar shows only while edit mode is on.
                if (!edit){
                    titleBar.setRight("完成", Color.parseColor("#262626"));
                    for (NewsBean myCollectBean:adapter.getList()
                            ) {
                        myCollectBean.setEdit(true);
                    }
                    del.setVisibility(View.VISIBLE);
                }else {
                    titleBar.setRight("编辑", Color.parseColor("#262626"));
                    for (NewsBean myCollectBean:adapter.getList()
                            ) {
                        myCollectBean.setEdit(false);
                    }
                    del.setVisibility(View.GONE);
                }
                edit=!edit;
                // The data changed on the items in place rather than in the list structure, so the
                // whole adapter must be told to rebind every row.
                list.getAdapter().notifyDataSetChanged();
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Runs whenever a row's selection changes and recounts the selected items across the list.
        // For example, three items marked for deletion give the label "删除（3)", and zero gives
        // plain "删除".
        adapter.setSelect(new MyCollectionAdapter.OnDataSelect() {
            @Override
            public void select() {
                int i=0;
                for (NewsBean myCollectBean:adapter.getList()
                        ) {
                    if (myCollectBean.isDel()){
                        i++;
                    }
                }
                if(i==0){
                    del.setText("删除");
                }else {
                    del.setText("删除（"+i+")");
                }
            }
        });
        // Replaces the listener set just above. It rebuilds `delList` from every item currently
        // marked for deletion, so stale entries from an earlier request are dropped, and then
        // sends the batch to the presenter.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delList.clear();
                for (NewsBean myCollectBean:adapter.getList()
                        ) {
                    if (myCollectBean.isDel()){
                        delList.add(myCollectBean);
                    }
                }
                presenter.del(delList);
            }
        });
        // Deletes started from inside the adapter replace the batch with the adapter's own list.
        // They go through the same `delList`, so `del()` removes them the same way.
        adapter.setDelCallback(new BaseAdapter.DelCallback<NewsBean>() {
            @Override
            public void del(List<NewsBean> list) {
                delList.clear();
                delList.addAll(list);
                presenter.del(delList);
            }
        });
        // The layout manager and adapter must be attached before the first request, so that
        // results from `refreshList` or `loadMore` have a list to show in.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        HashMap<String,String> params=new HashMap<>();
        params.put("uid",UserManager.getInstance().getUserId());
        presenter.getList(params);
    }
    /**
     * Holds the items of the delete request in progress. `del()` reads it after the presenter
     * succeeds, so it must not change between `presenter.del` and that callback.
     */
    private List<NewsBean> delList=new ArrayList<>();
    @Override
    public void refreshList(List<NewsBean> list) {
        // A null or empty result shows the "no data" layout. The list is still passed to the
        // adapter, so the old rows are replaced either way.
        if (list == null || list.size() == 0) {
            noCollection.setVisibility(View.VISIBLE);
        } else {
            noCollection.setVisibility(View.GONE);
        }
        adapter.refreshList(list);
    }

    @Override
    public void loadMore(List<NewsBean> list) {
        if(netError.getVisibility()==View.VISIBLE){
            netError.setVisibility(View.GONE);
        }
        // The empty layout is judged only for the first page. An empty later page just means no
        // more data, and it must not hide rows that are already loaded.
        if (presenter.isFirstIndex()) {
            if (list == null || list.size() == 0) {
                noCollection.setVisibility(View.VISIBLE);
            } else {
                noCollection.setVisibility(View.GONE);
            }
        }
        adapter.addList(list);
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void del() {
        // Removes the items named in `delList`, so the rows on screen match what the presenter
        // reported as deleted.
        adapter.remove(delList);
        list.getAdapter().notifyDataSetChanged();
        ToastUtil.showShortToast("删除成功");
        // After removal, an empty list shows the empty view and hides the delete bar. The counter
        // text resets in either case, since the selected rows are gone.
        if(adapter.getList().size()==0){
            noCollection.setVisibility(View.VISIBLE);
            del.setText("删除");
            del.setVisibility(View.GONE);
        }else {
            del.setText("删除");
        }
    }

    @Override
    public void netError() {
        // Only shows the retry layout. The list and the empty layout keep whatever state they had.
        netError.setVisibility(View.VISIBLE);
    }
}
