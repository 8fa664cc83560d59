/*
 * Lets the user choose a category, an item in that category, a region and a day, then asks the
 * presenter for that day's data and shows it in a list inside a scroll view. initData reads the
 * item id and name from the bundle and the category from the intent extra "type", builds the
 * region list and creates the presenter. initActions requests the categories. refreshType fills
 * categoryList and categoryMap, selects the first item of the category equal to type and starts
 * the first data query, and refresh renders the result. The pickers, the search button and both
 * retry callbacks all read and write the shared fields categoryList, categoryMap, lastCategory,
 * type and mId.
 */
package com.pelvera.shangwuyb.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.widget.PullRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DynamicDailyDetailActivity extends BaseActivity implements DynamicDailyDetailContract.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerview)
    PullRecyclerView recyclerView;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.category_name)
    TextView categoryName;
    @BindView(R.id.loading_net_all)
    NetLoadingNewView allNetLoading;
    @BindView(R.id.loading_net)
    NetLoadingNewView loadingView;
    @BindView(R.id.text_source)
    TextView mSource;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.et_area)
    TextView etArea;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.name_company)
    TextView nameCompany;
    @BindView(R.id.name_area)
    TextView nameArea;
    private View headerView;
    private View footerView;
    private String mId;
    private String mName;
    private DynamicDailyDetailPresenter presenter;
    private DailyDetailAdapter mAdapter;
    private OptionsPickerView pvOptions;
    private OptionsPickerView mCategoryOptions;
    private OptionsPickerView mCategoryItemOptions;
    private OptionsPickerView mPvSexOptions;
    private List<String> categoryList = new ArrayList<>();
    /**
     * Maps each category Type to its items, and is filled only by refreshType; a size of zero is
     * used elsewhere to mean the categories have not loaded yet.
     */
    private Map<String, List<DynamicDailyDataBean.Item>> categoryMap = new ConcurrentHashMap<>();
    /**
     * Category whose items the item picker currently holds; it starts empty, so the first
     * updateCategoryItemPicker call sees it differ from the category label and sets it.
     */
    private String lastCategory = "";
    private ArrayList<String> mSexItem;
    private TimePickerView pvTime;
    /**
     * Selected category; it comes first from the intent extra "type" and later from the category
     * picker, and refreshType auto-selects the category whose Type equals it.
     */
    private String type;
    /**
     * Region choices for the area picker; the first entry is the nationwide choice, which searches
     * send as an empty area.
     */
    String[] citys = {"全国","北京", "天津", "重庆", "上海", "河北", "山西", "辽宁", "吉林", "黑龙江", "江苏", "浙江",
            "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "海南", "四川", "贵州", "云南", "陕西", "甘肃",
            "青海", "台湾"};
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_danwei)
    TextView tvDanwei;

    /**
     * Day-precision pattern used both for the date label and for the date string sent in queries,
     * so the label text can be passed to the presenter as it stands.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Starts the screen with no extras, so mId, mName and type stay null unless some other caller
     * supplies them.
     */
    public static void toActivity(Activity activity) {
        Intent i = new Intent(activity, DynamicDailyDetailActivity.class);
        activity.startActivity(i);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_dynamic_daily_detail;
    }

    @Override
    public void initData(Bundle bundle) {
        // The bundle may be null, in which case mId and mName keep their null defaults until
        // refreshType or a picker sets mId.
        if (bundle != null) {
            mId = bundle.getString("dynamicdailyid");
            mName = bundle.getString("dynamicdailyname");

        }
        type = getIntent().getStringExtra("type");
        // Must run before the area picker is first opened, because initOptionPicker reads
        // mSexItem.
        getSexData();
        presenter = new DynamicDailyDetailPresenter(this, this);
    }

    @Override
    public void initView() {
    titleBar.setTitle("日报数据");
        titleBar.setRightImgGone();
        headerView = LayoutInflater.from(this).inflate(R.layout.item_daily_detail_header, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.item_daily_detail_footer, null);
        recyclerView = findViewById(R.id.recyclerview);
        mSource = findViewById(R.id.text_source);
        // Vertical scrolling is switched off so the list lays out all of its rows and the
        // surrounding ScrollView does the scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        categoryName.setText(type);
        etCompany.setCursorVisible(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addHeaderView(headerView);
        recyclerView.addFootView(footerView);
        Calendar c = Calendar.getInstance();
        // Subtracting one day gives yesterday as the default query date; Calendar.add carries the
        // change across month and year boundaries.
        c.add(Calendar.DATE, -1);
        date.setText(format.format(c.getTime()));
        etArea.setText("全国");
    }

    @Override
    public void initActions() {
        // Its result arrives through refreshType, which also triggers the first data query.
        presenter.getCategory();
    date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTimePicker();
                KeyBoardUtil.hideSoftKeyboard(DynamicDailyDetailActivity.this);
            }
        });

    categoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCategoryPicker();
                KeyBoardUtil.hideSoftKeyboard(DynamicDailyDetailActivity.this);
            }
        });
    name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the item list for the currently shown category each time the name
                // label is tapped.
                updateCategoryItemPicker();
                // the picker is not built until categories have loaded
                if (mCategoryItemOptions != null) {
                    mCategoryItemOptions.show();
                }
                KeyBoardUtil.hideSoftKeyboard(DynamicDailyDetailActivity.this);
            }
        });

    etArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initOptionPicker();
                KeyBoardUtil.hideSoftKeyboard(DynamicDailyDetailActivity.this);
            }
        });

    tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.GONE);
                mSource.setVisibility(View.GONE);
                String Area;
                // The nationwide choice is sent as an empty area, so no region filter is applied.
                if (etArea.getText().toString().equalsIgnoreCase("全国")){
                    Area="";
                }else {
                    Area=etArea.getText().toString();
                }
                // mId is whichever item id refreshType or a picker chose most recently.
                presenter.getData(mId,Area ,date.getText().toString(),etCompany.getText().toString());
                etCompany.setCursorVisible(false);
                KeyBoardUtil.hideSoftKeyboard(DynamicDailyDetailActivity.this);
            }
        });

    etCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cursor appears only after the company field is tapped, and a search hides it
                // again.
                etCompany.setCursorVisible(true);
            }
        });
    // Full-screen retry, reached only while no categories are loaded, reloads the category list.
    allNetLoading.setCallBack(new NetLoadingNewView.CallBack() {
            @Override
            public void getData() {
                presenter.getCategory();
            }
        });

    loadingView.setCallBack(new NetLoadingNewView.CallBack() {
            @Override
            public void getData() {
                // Inner retry: without categories it reloads them; otherwise it repeats the search
                // using the current area, date and company text.
                if (categoryMap.size() == 0) {
                    presenter.getCategory();
                } else {
                    String Area;
                    if (etArea.getText().toString().equalsIgnoreCase("全国")){
                        Area="";
                    }else {
                        Area=etArea.getText().toString();
                    }
                    presenter.getData(mId, Area,date.getText().toString(),etCompany.getText().toString());
                    etCompany.setCursorVisible(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Builds a new picker on every click; setType shows only the year, month and day columns, and
     * the chosen day is written to the date label.
     */
    private void initTimePicker() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date1, View v) {
                date.setText(format.format(date1));
            }
        })
                .setSubmitColor(this.getResources().getColor(R.color._06b2ed))
                .setCancelColor(getResources().getColor(R.color.black))
                .isCenterLabel(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();
    }

    /**
     * Rebuilds the region picker on every click; the selected index is looked up in mSexItem, and
     * the title is rebuilt from the region and the current item name.
     */
    private void initOptionPicker() {
        mPvSexOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = mSexItem.get(options1);
                etArea.setText(tx);
                tvTitle.setText(getArea()+name.getText()+"批发价格走势");
            }
        })
                .setContentTextSize(20)
                .setDividerColor(0xFFCCCCCC)//设置分割线的颜色
                .setTitleColor(0xFFCCCCCC)
                .setSubmitColor(this.getResources().getColor(R.color._06b2ed))
                .setCancelColor(getResources().getColor(R.color.black))
                .isCenterLabel(false)
                .build();
        mPvSexOptions.setPicker(mSexItem);
        mPvSexOptions.show();
    }

    private void initCategoryPicker() {

        // Does nothing until refreshType has loaded at least one category.
        if (categoryMap.size() == 0) {
            return;
        }
        // The picker is built only once, so it is handed the categoryList at that moment.
        if (mCategoryOptions == null) {
            mCategoryOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Choosing a category selects its first item and its id, then points the item
                    // picker at the new list, or builds that picker if it does not exist yet.
                    type = categoryList.get(options1);
                    categoryName.setText(type);
                    lastCategory = type;
                    List<DynamicDailyDataBean.Item> list = categoryMap.get(lastCategory);
                    if (list != null && list.size() > 0) {
                        name.setText(list.get(0).name);
                        mId=list.get(0).id;
                        tvTitle.setText(getArea()+name.getText()+"批发价格走势");
                    }
                    if (mCategoryItemOptions != null) {
                        mCategoryItemOptions.setPicker(list);
                    } else {
                        updateCategoryItemPicker();
                    }
                }
            })
                    .setContentTextSize(20)
                    .setDividerColor(0xFFCCCCCC)//设置分割线的颜色
                    .setTitleColor(0xFFCCCCCC)
                    .setSubmitColor(this.getResources().getColor(R.color._06b2ed))
                    .setCancelColor(getResources().getColor(R.color.black))
                    .isCenterLabel(false)
                    .build();
            mCategoryOptions.setPicker(categoryList);
        }

        mCategoryOptions.show();
    }

    private void updateCategoryItemPicker() {
        // Returns until categories have loaded, so the item picker is never built with no data.
        if (categoryList.size() == 0) {
            return;
        }
        if (mCategoryItemOptions == null) {
            mCategoryItemOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes into the item list of lastCategory, which this method keeps
                    // in step with the category label every time it runs.
                    if (!TextUtils.isEmpty(lastCategory) && categoryMap.get(lastCategory) != null) {
                        DynamicDailyDataBean.Item item = categoryMap.get(lastCategory).get(options1);
                        if (item != null) {
                            name.setText(item.name);
                            mId = item.id;
                            tvTitle.setText(getArea()+name.getText()+"批发价格走势");
                        }
                    }
                }
            })
                    .setContentTextSize(20)
                    .setDividerColor(0xFFCCCCCC)//设置分割线的颜色
                    .setTitleColor(0xFFCCCCCC)
                    .setSubmitColor(this.getResources().getColor(R.color._06b2ed))
                    .setCancelColor(getResources().getColor(R.color.black))
                    .isCenterLabel(false)
                    .build();
        }
        // Both branches load the items of the shown category; the first one also brings
        // lastCategory up to date.
        if (!TextUtils.equals(lastCategory, categoryName.getText())) {
            lastCategory = categoryName.getText().toString();
            mCategoryItemOptions.setPicker(categoryMap.get(lastCategory));
        } else {
            mCategoryItemOptions.setPicker(categoryMap.get(categoryName.getText().toString()));
        }

    }

    /**
     * Copies the region array into the list the area picker displays.
     */
    private void getSexData() {
        mSexItem = new ArrayList<>();
        for (int i = 0; i < citys.length; i++) {
            mSexItem.add(citys[i]);
        }
    }

    @Override
    public void showLoading() {
        // Before categories load, the whole screen shows a loading state; after that, only the
        // inner loading view over the results does.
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
        // A failure before categories load hides the content behind a full-screen error; after
        // they load, the form stays visible and only the inner view shows the error.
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
        // A new adapter is created for every result and replaces the previous one.
        mAdapter = new DailyDetailAdapter(this, data);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(mAdapter);
        // The source label appears only when rows exist; an empty result shows a toast asking the
        // user to change the search conditions.
        if (data.getDatass() != null && data.getDatass().size() != 0) {
            mSource.setVisibility(View.VISIBLE);
        }else{
            ToastUtil.showShortToast("搜索数据不存在，请更换搜索条件");
        }
        // If the server reports a different date, the label changes to it, so the next search uses
        // that date.
        if (data.getDate() != null&&!data.getDate().equalsIgnoreCase(date.getText().toString())) {
            date.setText(data.getDate());
        }
    }

    @Override
    public void refreshType(List<DynamicDailyDataBean> data) {
        // Categories with null or empty Items are skipped, so every map entry has at least one
        // item and get(0) cannot fail. For the category equal to type, the first item is selected
        // and queried with an empty, nationwide area. A repeated Type is added to categoryList
        // twice, while the map keeps only the last one. If nothing matches type, including when
        // type is null, the full-screen error is shown.
        if (data != null && data.size() != 0) {
            scrollView.setVisibility(View.VISIBLE);
            categoryList.clear();
            boolean hasData = false;
            categoryMap.clear();
            for (DynamicDailyDataBean datum : data) {
                if (datum != null && datum.Items != null && datum.Items.size() != 0) {
                    categoryList.add(datum.Type);
                    categoryMap.put(datum.Type, datum.Items);
                    if (TextUtils.equals(type,datum.Type)){
                        tvTitle.setText(getArea()+datum.Items.get(0).name+"批发价格走势");
                        name.setText(datum.Items.get(0).name);
                        mId=datum.Items.get(0).id;
                        hasData=true;
                        presenter.getData(datum.Items.get(0).id, "",date.getText().toString(),etCompany.getText().toString());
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
     * Falls back to the nationwide label when the area text is empty, so titles always begin with
     * a region.
     */
    private String getArea(){
        return TextUtils.isEmpty(etArea.getText()) ? "全国" : etArea.getText().toString();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared category state when the screen is destroyed.
        categoryMap.clear();
        categoryList.clear();
    }


}
