/*
 * Shows weekly market data in two grid-and-list pairs, goods and produce, filled from one
 * response. createContentView chooses a non-empty "weekdataresult" string first, then the type=2
 * URL copy when NetworkUtils.getNetworkType returns 0, and otherwise sends a POST. loadData parses
 * the JSON into WeekDataBean, saves it under the URL key, and feeds group 0 to the goods pair and
 * group 1 to the produce pair. Each grid starts with its first item selected and its list showing
 * that item's entries. A tap rebuilds only that pair's list through createDetailAdapter.
 */
package com.pelvera.shangwuyubao.marketdata;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.MyApplication;
import com.pelvera.shangwuyubao.adapter.AbstractItemAdapter;
import com.pelvera.shangwuyubao.adapter.DataAdapter;
import com.pelvera.shangwuyubao.adapter.ViewHolder;
import com.pelvera.shangwuyubao.base.BaseFragment;
import com.pelvera.shangwuyubao.bean.WeekDataBean;
import com.pelvera.shangwuyubao.utils.CacheUtils;
import com.pelvera.shangwuyubao.view.CustomListView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class MarketWeekDataFragment extends BaseFragment {

    @ViewInject(R.id.gv_weekdata_goods)
    private GridView goodsGridView;
    @ViewInject(R.id.gv_weekdata_produce)
    private GridView produceGridView;
    @ViewInject(R.id.lv_weekdata_goods)
    CustomListView goodsListView;
    @ViewInject(R.id.lv_weekdata_produce)
    CustomListView produceListView;
    /**
     * Top-level groups of the response. Index 0 drives the goods views and index 1 the produce
     * views.
     */
    List<WeekDataBean.DataIndex> weekDataList;
    DataAdapter dataAdapter;

    private String cachedResult;
    private String responseCache;
    WeekAdapter goodsAdapter;
    DataAdapter<WeekDataBean.Datas> goodsDetailAdapter;

    WeekAdapter produceAdapter;
    DataAdapter<WeekDataBean.Datas> produceDetailAdapter;

    @Override
    protected View createContentView() {
        View view = View.inflate(activity, R.layout.fragment_marketdata_week, null);
        ViewUtils.inject(this, view);

        // A non-empty value here takes precedence, so neither the URL-keyed copy nor the network
        // is used.
        cachedResult = CacheUtils.getString(activity, "weekdataresult", "");
        responseCache = CacheUtils.getString(activity, "http://cif.mofcom.gov.cn/cif/getvariety.fhtml?type=2", "");
        // 加载数据
        if (!TextUtils.isEmpty(cachedResult)) {
            loadData(cachedResult);
            responseCache = cachedResult;
            Log.e("TAG", "dayDataResult");
        } else {
            // Type 0 with no saved copy leaves both pairs empty without a toast. Any other type
            // starts a request.
            switch (com.pelvera.shangwuyubao.utils.NetworkUtils.getNetworkType(activity)) {
                case 0:
                    if (!TextUtils.isEmpty(responseCache)) {
                        loadData(responseCache);
                    }
                    break;
                default:
                    loadFromNet();
                    Log.e("TAG", "getDataFromNet");
                    break;
            }
        }

        return view;
    }

    private void loadFromNet() {
        // The URL doubles as the cache key written in loadData. On failure the URL-keyed copy
        // is shown, or a toast if there is none.
        MyApplication.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://cif.mofcom.gov.cn/cif/getvariety.fhtml?type=2",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        loadData(responseInfo.result);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // responseCache holds the value read in createContentView. The save made
                        // in loadData does not update this field.
                        loadData(responseCache);
                    }
                });
    }

    protected void loadData(String result) {
        // Empty input, for instance a failed request with no saved copy, ends in the toast with
        // the views untouched.
        if (result.equals("")) {
            Toast.makeText(activity, "出现异常，稍后再试！", Toast.LENGTH_SHORT).show();
        } else {

            WeekDataBean weekDataBean;
            try {
                // Catching JsonParseException also covers JsonSyntaxException, its subclass.
                weekDataBean = new Gson().fromJson(result, WeekDataBean.class);
            } catch (JsonParseException e) {
                Toast.makeText(activity, "出现异常，稍后再试！", Toast.LENGTH_SHORT).show();
                return;
            }
            CacheUtils.saveString(activity, "http://cif.mofcom.gov.cn/cif/getvariety.fhtml?type=2", result);
            // The lines below index get(0) and get(1) and the first WeekData of each, so the
            // parsed data needs at least two groups with at least one item apiece.
            weekDataList = weekDataBean.getData();
            // 初始化控件和 数据

            goodsAdapter = new WeekAdapter(activity, weekDataList.get(0).getData(), R.layout.item_daydata);
            goodsGridView.setAdapter(goodsAdapter);
            // Set right after attaching and before the grid draws, so the first item appears
            // highlighted without a notifyDataSetChanged call.
            goodsAdapter.setSelectedPosition(0);

            // The goods list starts on the first goods item's entries, matching the highlighted
            // cell.
            goodsDetailAdapter = createDetailAdapter(weekDataList.get(0).getData().get(0).getDatas());

            // 设置listView的间距
            goodsListView.setDividerHeight(20);
            goodsListView.setDividerWidth(30);
            goodsListView.setAdapter(goodsDetailAdapter);
            handler.sendEmptyMessage(0);
            goodsListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });

            // Same setup as the goods pair, taken from group 1.
            produceAdapter = new WeekAdapter(activity, weekDataList.get(1).getData(), R.layout.item_daydata);
            produceGridView.setAdapter(produceAdapter);
            produceAdapter.setSelectedPosition(0);
            produceDetailAdapter = createDetailAdapter(weekDataList.get(1).getData().get(0).getDatas());
            // 设置listView的间距
            produceListView.setDividerHeight(20);
            produceListView.setDividerWidth(30);
            produceListView.setAdapter(produceDetailAdapter);
            handler.sendEmptyMessage(1);
            produceListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });


            goodsGridView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Example: tapping position 3 highlights goods cell 3 and shows
                    // weekDataList.get(0).getData().get(3).getDatas(). The produce pair keeps its
                    // own selection.
                    goodsAdapter.setSelectedPosition(position);
                    goodsAdapter.notifyDataSetChanged();

                    goodsDetailAdapter = createDetailAdapter(weekDataList.get(0).getData().get(position).getDatas());

                    goodsListView.setAdapter(goodsDetailAdapter);
                    // A new adapter replaces the old one, and setSelection(0) puts the list back
                    // at its first row.
                    goodsListView.setSelection(0);

                }
            });

            produceGridView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Mirrors the goods handler over group 1 and touches only the produce views.
                    produceAdapter.setSelectedPosition(position);
                    produceAdapter.notifyDataSetChanged();

                    produceDetailAdapter = createDetailAdapter(weekDataList.get(1).getData().get(position).getDatas());

                    produceListView.setAdapter(produceDetailAdapter);
                    produceListView.setSelection(0);

                }
            });

        }
    }

    /**
     * 详请数据
     *
     */
    private DataAdapter<WeekDataBean.Datas> createDetailAdapter(List<WeekDataBean.Datas> datas) {

        // Returns a new adapter over the given entries on each call, binding getUnit, getName,
        // getNprice, getYoy and getColors into item_daydata_detail. All four detail setups share
        // this binding.
        return new DataAdapter<WeekDataBean.Datas>(activity, datas, R.layout.item_daydata_detail) {
            @Override
            public void convert(ViewHolder viewHolder, WeekDataBean.Datas datas) {
                viewHolder.setText(R.id.tv_daydata_unit, datas.getUnit());
                viewHolder.setText(R.id.tv_daydata_name, datas.getName());
                viewHolder.setText(R.id.tv_daydata_npri, datas.getNprice());
                viewHolder.setText(R.id.tv_daydata_yoy, datas.getYoy());
                viewHolder.setText(R.id.tv_daydata_color, datas.getColors());
            }
        };
    }


    /**
     * Grid adapter over one group's WeekData items. It draws the cell equal to selectedPosition
     * with the pressed background and text color #3769b2.
     */
    class WeekAdapter extends AbstractItemAdapter<WeekDataBean.WeekData> {

        public WeekAdapter(Context context, List<WeekDataBean.WeekData> list, int layoutId) {
            super(context, list, layoutId);
        }

        /**
         * -1 matches no cell, so nothing is highlighted until setSelectedPosition runs.
         */
        private int selectedPosition = -1;

        /**
         * Stores the index only. After the first load, callers call notifyDataSetChanged so the
         * cells repaint.
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public void bindItem(ViewHolder viewHolder, WeekDataBean.WeekData weekData) {
            TextView tvView = (TextView) viewHolder.getView(R.id.tv_daydata_title);
            tvView.setText(weekData.getErname());
            // Both branches set the background and the text color, because a reused cell may still
            // carry the other style.
            if (selectedPosition == position) {
                //			如果被选中 改变背景
                tvView.setBackgroundResource(R.drawable.tv_daydata_bg_press);
                tvView.setTextColor(Color.parseColor("#3769b2"));
            } else {
                //如果未被选中，改变背景
                tvView.setBackgroundResource(R.drawable.tv_daydata_bg_normal);
                tvView.setTextColor(Color.BLACK);
            }
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // loadData sends what 0 and what 1, and both end in break. Returning false lets the
            // Handler continue to its own handleMessage.
            switch (msg.what) {
                case 0:

                    break;
                case 1:

                    break;
                default:
                    break;
            }
            return false;
        }
    });
}
