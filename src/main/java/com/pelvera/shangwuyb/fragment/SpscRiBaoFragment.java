/*
 * Daily price screen: the user picks a category, an item in it, an area and a date, and the screen
 * shows the matching price rows in a list inside a scroll view. The presenter first loads the
 * categories and reports back through refreshType, which fills categoryList and categoryMap and
 * fetches data for the first item of the current type. Searches report back through refresh, and
 * loading and errors go through showLoading, hideLoading and error. Which loading view is used
 * depends on whether any categories have been loaded yet. The pickers read and write the shared
 * fields type, lastCategory and mId, and the search sends mId to the presenter.
 */
package com.pelvera.shangwuyb.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.DailyDetailAdapter;
import com.pelvera.shangwuyb.contract.DynamicDailyDetailContract;
import com.pelvera.shangwuyb.data.DayDetailBean;
import com.pelvera.shangwuyb.data.DynamicDailyDataBean;
import com.pelvera.shangwuyb.presenter.DynamicDailyDetailPresenter;
import com.pelvera.shangwuyb.util.KeyBoardUtil;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.NetLoadingNewView;
import com.pelvera.shangwuyb.widget.PullRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpscRiBaoFragment extends BaseViewPagerFragment implements DynamicDailyDetailContract.View {
    @BindView(R.id.loading_net)
    NetLoadingNewView loadingView;
    @BindView(R.id.loading_net_all)
    NetLoadingNewView allNetLoading;
    @BindView(R.id.category_name)
    TextView categoryName;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_area)
    TextView nameArea;
    @BindView(R.id.et_area)
    TextView etArea;
    @BindView(R.id.name_company)
    TextView nameCompany;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    PullRecyclerView recyclerView;
    @BindView(R.id.text_source)
    TextView mSource;
    @BindView(R.id.tv_danwei)
    TextView tvDanwei;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Id of the selected item, sent to the presenter on every search; it is set from the first
     * item of a category or from the item picker.
     */
    private String mId;
    private String mName;

    private DynamicDailyDetailPresenter presenter;
    private List<String> categoryList = new ArrayList<>();
    /**
     * Items of each category, keyed by the category's Type; only categories with at least one item
     * are stored. An empty map means categories have not loaded, which is what the retry handler
     * and initCategoryPicker check.
     */
    private Map<String, List<DynamicDailyDataBean.Item>> categoryMap = new ConcurrentHashMap<>();
    private DailyDetailAdapter mAdapter;
    /**
     * Name of the current category; refreshType only loads data for entries whose Type equals this
     * value.
     */
    private String type;
    private OptionsPickerView mCategoryOptions;
    private OptionsPickerView mCategoryItemOptions;
    /**
     * Category whose items the item picker currently lists; it is compared with the category label
     * to decide whether the item picker must be refreshed.
     */
    private String lastCategory = "";
    private View headerView;
    private View footerView;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_dynamic_daily_shuju_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The ids are only restored from a saved state; on a fresh start mId stays null until
        // refreshType sets it.
        if (savedInstanceState != null) {
            mId = savedInstanceState.getString("dynamicdailyid");
            mName = savedInstanceState.getString("dynamicdailyname");
        }
        type = "蔬菜";
        // The area list must exist before the area picker is opened.
        getSexData();
        presenter = new DynamicDailyDetailPresenter(mContext, this);
    }

    @Override
    public void initView() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.item_daily_detail_header, null);
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_daily_detail_footer, null);
        recyclerView = (PullRecyclerView) findViewById(R.id.recyclerview);
        mSource = (TextView) findViewById(R.id.text_source);
        // Vertical scrolling is turned off here so the enclosing ScrollView scrolls the list,
        // header and footer together.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //直接禁止垂直滑动
                return false;
            }
        };
        categoryName.setText(type);
        etCompany.setCursorVisible(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addHeaderView(headerView);
        recyclerView.addFootView(footerView);
        // The default date is two days before today, e.g. run on 2024-03-10 it shows 2024-03-08;
        // format is a field, so it is already set when this runs.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -2);
        date.setText(format.format(c.getTime()));
        etArea.setText("全国");
    }


    @Override
    public void initActions() {
        // This starts the whole chain: categories load, then refreshType fetches the first data
        // set.
        presenter.getCategory();
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTimePicker();
                KeyBoardUtil.hideSoftKeyboard(getActivity());
            }
        });

        categoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCategoryPicker();
                KeyBoardUtil.hideSoftKeyboard(getActivity());
            }
        });

        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item list is synced to the current category before the picker is shown.
                updateCategoryItemPicker();
                // the picker only exists once categories have been loaded
                if (mCategoryItemOptions != null) {
                    mCategoryItemOptions.show();
                }
                KeyBoardUtil.hideSoftKeyboard(getActivity());
            }
        });

        etArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initOptionPicker();
                KeyBoardUtil.hideSoftKeyboard(getActivity());
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list and source line stay hidden until refresh shows them again for the new
                // result.
                recyclerView.setVisibility(View.GONE);
                mSource.setVisibility(View.GONE);
                String Area = "";
                // "全国" is sent as an empty area, so any other picked area is passed on unchanged.
                if (etArea.getText().toString().equalsIgnoreCase("全国")) {

                } else {
                    Area = etArea.getText().toString();
                }
                presenter.getData(mId, Area, date.getText().toString(),
                        etCompany.getText().toString());
                etCompany.setCursorVisible(false);

                KeyBoardUtil.hideSoftKeyboard(getActivity());
            }
        });

        etCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCompany.setCursorVisible(true);
            }
        });

        allNetLoading.setCallBack(new NetLoadingNewView.CallBack() {
            @Override
            public void getData() {
                presenter.getCategory();
            }
        });

        // Retry on the inline loader: with no categories loaded the category request is repeated,
        // otherwise the last search is run again with the current fields.
        loadingView.setCallBack(new NetLoadingNewView.CallBack() {
            @Override
            public void getData() {
                if (categoryMap.size() == 0) {
                    presenter.getCategory();
                } else {
                    String Area = "";
                    if (etArea.getText().toString().equalsIgnoreCase("全国")) {

                    } else {
                        Area = etArea.getText().toString();
                    }
                    presenter.getData(mId, Area, date.getText().toString(),
                            etCompany.getText().toString());
                    etCompany.setCursorVisible(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setViewHint() {

    }

    @Override
    protected void refreshData() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    private OptionsPickerView pvOptions;
    private TimePickerView pvTime;

    /**
     * A new date picker is built on every click and shows only year, month and day; the chosen
     * date replaces the date label in yyyy-MM-dd form.
     */
    private void initTimePicker() {
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView
                .OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                TextView view = getView().findViewById(R.id.date);
                SpscRiBaoFragment.this.date.setText(format.format(date));
            }
        })
                .setSubmitColor(getResources().getColor(R.color._06b2ed))
                .setCancelColor(getResources().getColor(R.color.black))
                .isCenterLabel(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();
    }

    private ArrayList<String> mSexItem;
    private OptionsPickerView mPvSexOptions;

    /**
     * The area picker is rebuilt on each click from mSexItem, and the page title is rebuilt with
     * the chosen area.
     */
    private void initOptionPicker() {//条件选择器初始化
        mPvSexOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView
                .OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = mSexItem.get(options1);
                etArea.setText(tx);
                tvTitle.setText(getArea() + name.getText() + "批发价格走势");
            }
        })
                .setContentTextSize(20)
                .setDividerColor(0xFFCCCCCC)
                .setTitleColor(0xFFCCCCCC)
                .setSubmitColor(getResources().getColor(R.color._06b2ed))
                .setCancelColor(getResources().getColor(R.color.black))
                .isCenterLabel(false)
                .build();

        mPvSexOptions.setPicker(mSexItem);
        mPvSexOptions.show();


    }


    /**
     * Does nothing until categories have loaded. The picker is built once with categoryList and
     * then reused on later clicks.
     */
    private void initCategoryPicker() {
        if (categoryMap.size() == 0) {
            return;
        }
        if (mCategoryOptions == null) {
            mCategoryOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView
                    .OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    type = categoryList.get(options1);
                    categoryName.setText(type);
                    lastCategory = type;
                    // Picking a category also selects its first item, so mId always matches the
                    // shown item name.
                    List<DynamicDailyDataBean.Item> items = categoryMap.get(lastCategory);
                    if(items!=null&&items.size()>0){
                        name.setText(items.get(0).name);
                        mId=items.get(0).id;
                        tvTitle.setText(getArea() + name.getText() + "批发价格走势");
                    }
                    // If the item picker already exists it gets the new category's items right
                    // away; otherwise it is created with them.
                    if (mCategoryItemOptions != null) {
                        mCategoryItemOptions.setPicker(items);
                    } else {
                        updateCategoryItemPicker();
                    }

                }
            })
                    .setContentTextSize(20)
                    .setDividerColor(0xFFCCCCCC)
                    .setTitleColor(0xFFCCCCCC)
                    .setSubmitColor(getResources().getColor(R.color._06b2ed))
                    .setCancelColor(getResources().getColor(R.color.black))
                    .isCenterLabel(false)
                    .build();
            mCategoryOptions.setPicker(categoryList);
        }
        mCategoryOptions.show();
    }

    /**
     * Returns early while there are no categories, which leaves mCategoryItemOptions null; the
     * name click handler checks for that before calling show.
     */
    private void updateCategoryItemPicker() {
        if (categoryList.size() == 0) {
            return;
        }
        if (mCategoryItemOptions == null) {
            mCategoryItemOptions = new OptionsPickerView.Builder(getActivity(),
                    new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes the item list of lastCategory, which is the same list
                    // handed to setPicker below, so the position maps to the shown item.
                    if (!TextUtils.isEmpty(lastCategory) && categoryMap.get(lastCategory) != null) {
                        DynamicDailyDataBean.Item item = categoryMap.get(lastCategory).get(options1);
                        if (item != null) {
                            name.setText(item.name);
                            mId = item.id;
                            tvTitle.setText(getArea() + name.getText() + "批发价格走势");
                        }
                    }

                }
            })
                    .setContentTextSize(20)
                    .setDividerColor(0xFFCCCCCC)
                    .setTitleColor(0xFFCCCCCC)
                    .setSubmitColor(getResources().getColor(R.color._06b2ed))
                    .setCancelColor(getResources().getColor(R.color.black))
                    .isCenterLabel(false)
                    .build();
        }

        //监听类型变化，变化则刷新
        if (!TextUtils.equals(lastCategory, categoryName.getText())) {
            // Both branches load the items of the category shown in the label; the first also
            // records that category as lastCategory for the select handler.
            lastCategory = categoryName.getText().toString();
            mCategoryItemOptions.setPicker(categoryMap.get(lastCategory));
        } else {
            mCategoryItemOptions.setPicker(categoryMap.get(categoryName.getText().toString()));
        }
    }

    /**
     * Copies citys into the list the area picker shows; the first entry is the default shown in
     * etArea.
     */
    private void getSexData() {
        //选项1
        mSexItem = new ArrayList<>();
        for (int i = 0; i < citys.length; i++) {
            mSexItem.add(citys[i]);
        }

    }

    /**
     * Area options for the area picker; the first one is the nationwide default.
     */
    String[] citys = {"全国", "北京", "天津", "重庆", "上海", "河北", "山西", "辽宁", "吉林", "黑龙江", "江苏", "浙江", "安徽",
            "福建", "江西", "山东",
            "河南", "湖北", "湖南", "广东", "海南", "四川", "贵州", "云南", "陕西", "甘肃", "青海", "台湾"};

    @Override
    public void showLoading() {
        // Before categories exist, the whole-screen loader is used; after that only the inline
        // loader over the result area is used.
        if (categoryList.size() == 0) {
            allNetLoading.showLoading();
        } else {
            loadingView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        allNetLoading.hideLoading();
        loadingView.hideLoading();
    }

    @Override
    public void error() {
        // An error before categories load hides the whole content. Later errors keep the content
        // and show the error on the inline loader, which offers a retry.
        if (categoryList.size() == 0) {
            allNetLoading.error();
            scrollView.setVisibility(View.GONE);
        } else {
            allNetLoading.hideLoading();
            scrollView.setVisibility(View.VISIBLE);
            loadingView.error();
        }
    }

    @Override
    public void refresh(DayDetailBean data) {
        // A new adapter is created for every result instead of updating the old one.
        mAdapter = new DailyDetailAdapter(getActivity(), data);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(mAdapter);
        // The source line is shown only when there are rows; an empty result keeps it hidden and
        // shows a toast instead.
        if (data.getDatass() != null && data.getDatass().size() != 0) {
            mSource.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showShortToast("搜索数据不存在，请更换搜索条件");
        }
        // The response may carry a different date from the one asked for, e.g. the latest day with
        // data, and the label is changed to match it.
        if (data.getDate() != null) {
            if (!data.getDate().equalsIgnoreCase(date.getText().toString())) {
                date.setText(data.getDate());
            }
        }
    }

    @Override
    public void refreshType(List<DynamicDailyDataBean> data) {
        // Rebuilds both category collections from scratch. Entries that are null or have no items
        // are skipped, so they never show in the pickers.
        if (data != null && data.size() != 0) {
            scrollView.setVisibility(View.VISIBLE);
            categoryList.clear();
            boolean hasData = false;
            categoryMap.clear();
            for (DynamicDailyDataBean datum : data) {
                if (datum != null && datum.Items != null && datum.Items.size() != 0) {
                    categoryList.add(datum.Type);
                    categoryMap.put(datum.Type, datum.Items);
                    // Only the entry matching type selects its first item and starts a data
                    // request, with an empty area, which means nationwide. If no entry matches,
                    // hasData stays false and the screen goes into the error state even though
                    // categories were stored.
                    if (TextUtils.equals(type, datum.Type)) {
                        tvTitle.setText(getArea() + datum.Items.get(0).name + "批发价格走势");
                        name.setText(datum.Items.get(0).name);
                        mId = datum.Items.get(0).id;
                        hasData = true;
                        presenter.getData(datum.Items.get(0).id, "", date.getText().toString(),
                                etCompany.getText().toString());

                    }
                }
            }
            if (!hasData) {
                allNetLoading.error();
                scrollView.setVisibility(View.GONE);
            }
        } else {
            allNetLoading.error();
            scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty area label counts as nationwide, so the title reads "全国" followed by the item name.
     */
    private String getArea() {
        return TextUtils.isEmpty(etArea.getText()) ? "全国" : etArea.getText().toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The collections are emptied so any later check of their size treats the screen as having
        // no categories.
        categoryMap.clear();
        categoryList.clear();
    }
}
