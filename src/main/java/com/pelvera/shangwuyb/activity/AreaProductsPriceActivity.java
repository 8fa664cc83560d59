/*
 * Shows wholesale prices of one product across regions for a chosen date, as a province table, a
 * province bar list scaled to the top price, and an area chart. initActions sets the date to
 * yesterday and loads categories. refreshType fills categoryList and categoryMap, picks the first
 * category that has items and requests that item's data, and refresh fills the three views. The
 * category, item and date pickers each update mId or the date text and call presenter.getData
 * again, hiding dataLayout until refresh shows it. Whether categoryList is empty decides if
 * loading and errors use the whole-page view or the inner one.
 */
package com.pelvera.shangwuyb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.ColumnPriceAdapter;
import com.pelvera.shangwuyb.adapter.TablePriceAdapter;
import com.pelvera.shangwuyb.constant.AreaProductsPriceContract;
import com.pelvera.shangwuyb.data.AreaProductsBean;
import com.pelvera.shangwuyb.data.DynamicDailyDataBean;
import com.pelvera.shangwuyb.presenter.AreaProductsPricePresenter;
import com.pelvera.shangwuyb.util.KeyBoardUtil;
import com.pelvera.shangwuyb.view.NetLoadingNewView;
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.widget.AreaBarLineChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AreaProductsPriceActivity extends BaseActivity implements AreaProductsPriceContract
        .View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.category_name)
    TextView categoryName;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.loading_net)
    NetLoadingNewView loadingView;

    @BindView(R.id.loading_net_all)
    NetLoadingNewView allNetLoading;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    // 表格内容数据
    @BindView(R.id.table_price_province)
    RecyclerView tablePrice;
    private TablePriceAdapter tablePriceAdapter;
    // 柱状图内容数据
    @BindView(R.id.column_price_province)
    RecyclerView columnPrice;
    @BindView(R.id.data_layout)
    View dataLayout;
    private ColumnPriceAdapter columnPriceAdapter;

    private AreaProductsPricePresenter presenter;
    /**
     * The date TextView holds its text in this format, and that text is what every getData call
     * receives.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Category types in server order, shown by the first-level picker. categoryMap maps each type
     * to its items; only categories with at least one item are added, so both hold the same types.
     */
    private List<String> categoryList = new ArrayList<>();
    private Map<String, List<DynamicDailyDataBean.Item>> categoryMap = new ConcurrentHashMap<>();
    /**
     * Maximum price of the latest refresh, reset to 0 at the start of each one. It starts at 0,
     * so negative prices never lower it.
     */
    private float maxPrice;
    /**
     * Id of the selected item, sent with the date text to presenter.getData. It stays null until
     * refreshType or a picker sets it.
     */
    private String mId;
    // 地区农产品批发价格
    @BindView(R.id.bar_chart)
    AreaBarLineChart barChart;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_area_products_price;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tablePriceAdapter = new TablePriceAdapter(this);
        columnPriceAdapter = new ColumnPriceAdapter(this);
        presenter = new AreaProductsPricePresenter(this, this);
    }

    @Override
    public void initView() {
        titleBar.setRightGone();
        titleBar.setTitle("全国农副产品地区批发价格");
        tablePrice.setFocusable(false);
        tablePrice.setFocusableInTouchMode(false);
        tablePrice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));
        tablePrice.setAdapter(tablePriceAdapter);

        columnPrice.setNestedScrollingEnabled(false);
        columnPrice.setFocusable(false);
        columnPrice.setFocusableInTouchMode(false);
        columnPrice.setLayoutManager(new LinearLayoutManager(this));
        columnPrice.setAdapter(columnPriceAdapter);
    }

    @Override
    public void initActions() {

        // Defaults to the day before today. Later requests read the date back from this view's
        // text.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        date.setText(format.format(c.getTime()));
        // Categories are loaded first; refreshType is what then requests the first item's prices.
        presenter.getCategory();

        // 日期
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTimePicker();
                KeyBoardUtil.hideSoftKeyboard(AreaProductsPriceActivity.this);
            }
        });
        categoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initCategoryPicker();
                KeyBoardUtil.hideSoftKeyboard(AreaProductsPriceActivity.this);
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the item picker's list from the current category text. The picker stays
                // null while no categories are loaded, hence the check before show().
                updateCategoryItemPicker();
                if (mCategoryItemOptions != null) {
                    mCategoryItemOptions.show();
                }
                KeyBoardUtil.hideSoftKeyboard(AreaProductsPriceActivity.this);
            }
        });
        allNetLoading.setCallBack(new NetLoadingNewView.CallBack() {
            @Override
            public void getData() {
                presenter.getCategory();
            }
        });
        loadingView.setCallBack(new NetLoadingNewView.CallBack() {
            @Override
            public void getData() {
                // Retry on the inner loader: with no categories yet it reloads them; otherwise it
                // reloads prices for the current item and date.
                if (categoryMap.size() == 0) {
                    presenter.getCategory();
                } else {
                    dataLayout.setVisibility(View.GONE);
                    presenter.getData(mId, date.getText().toString());
                }
            }
        });
    }

    /**
     * Both pickers are built on first use and reused afterwards.
     */
    private OptionsPickerView mCategoryOptions;
    private OptionsPickerView mCategoryItemOptions;

    private void initCategoryPicker() {
        // Does nothing until categories are loaded.
        if (categoryMap.size() == 0) {
            return;
        }
        if (mCategoryOptions == null) {
            mCategoryOptions = new OptionsPickerView.Builder(this, new OptionsPickerView
                    .OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String type = categoryList.get(options1);
                    categoryName.setText(type);
                    List<DynamicDailyDataBean.Item> list = categoryMap.get(type);
                    // categoryMap only holds non-empty lists for the types in categoryList, so the
                    // first item becomes the new selection.
                    if (list != null && list.size() > 0) {
                        name.setText(list.get(0).name);
                        mId = list.get(0).id;
                    }
                    // An existing item picker is pointed at the new category's items. Otherwise
                    // updateCategoryItemPicker creates it, reading the category from the text set
                    // just above.
                    if (mCategoryItemOptions != null) {
                        mCategoryItemOptions.setPicker(list);
                    } else {
                        updateCategoryItemPicker();
                    }
                    System.out.print(type);
                    dataLayout.setVisibility(View.GONE);
                    presenter.getData(mId, date.getText().toString());

                }
            })
                    .setContentTextSize(20)
                    .setDividerColor(Color.LTGRAY)
                    .setTitleColor(Color.LTGRAY)
                    .setSubmitColor(getResources().getColor(R.color._06b2ed))
                    .setCancelColor(getResources().getColor(R.color.black))
                    .isCenterLabel(false) //是否只显示中间选中项的label文字
                    .build();
            // The category list is handed to the picker once, when the picker is created.
            mCategoryOptions.setPicker(categoryList);//一级选择器
        }
        mCategoryOptions.show();
    }

    private void updateCategoryItemPicker() {
        // Returns without building while no categories are loaded, which leaves
        // mCategoryItemOptions null.
        if (categoryList.size() == 0) {
            return;
        }
        if (mCategoryItemOptions == null) {
            mCategoryItemOptions = new OptionsPickerView.Builder(this, new OptionsPickerView
                    .OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String type = categoryName.getText().toString();
                    if (TextUtils.isEmpty(type) || categoryMap.get(type) == null) {
                        return;
                    }
                    DynamicDailyDataBean.Item item = categoryMap.get(type).get(options1);
                    if (item != null) {
                        name.setText(item.name);
                        mId = item.id;
                        dataLayout.setVisibility(View.GONE);
                        presenter.getData(mId, date.getText().toString());
                    }
                }
            })
                    .setContentTextSize(20)
                    .setDividerColor(Color.LTGRAY)
                    .setTitleColor(Color.LTGRAY)
                    .setSubmitColor(getResources().getColor(R.color._06b2ed))
                    .setCancelColor(getResources().getColor(R.color.black))
                    .isCenterLabel(false)
                    .build();
        }
        // Runs on every call, so the item list always follows the category currently shown.
        mCategoryItemOptions.setPicker(categoryMap.get(categoryName.getText().toString()));//一级选择器
    }

    private void initTimePicker() {
        // A new time picker is built on each tap.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView
                .OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The parameter named date shadows the TextView field, so the field is reached
                // through the activity reference.
                AreaProductsPriceActivity.this.date.setText(format.format(date));
                dataLayout.setVisibility(View.GONE);
                presenter.getData(mId, AreaProductsPriceActivity.this.date.getText().toString());
            }
        })
                .setSubmitColor(getResources().getColor(R.color._06b2ed))
                .setCancelColor(getResources().getColor(R.color.black))
                .isCenterLabel(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();
    }

    @Override
    public void showLoading() {
        // Before categories exist the whole-page loader is used; afterwards only the inner one, so
        // the page stays visible while prices reload.
        if (categoryList.size() == 0) {
            allNetLoading.showLoading();
        } else {
            loadingView.showLoading();
        }

    }

    @Override
    public void hideLoading() {
        // Both loaders are hidden because either one may be showing.
        allNetLoading.hideLoading();
        loadingView.hideLoading();
    }

    @Override
    public void error() {
        // A failure before any category has loaded hides the whole page behind the full error
        // view. Later failures keep the page and show the error only in the inner loader.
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
    public void refresh(AreaProductsBean data) {
        // Shows the data area that each new request hid.
        dataLayout.setVisibility(View.VISIBLE);
        // 表格数据
        tablePriceAdapter.refreshList(data.getProvince());
        // 柱状图数据
        maxPrice = 0;
        if (null != data.getProvince()) {
            for (AreaProductsBean.Province province : data.getProvince()) {
                if (province == null) {
                    continue;
                }
                try {
                    // Prices arrive as strings, and values that fail to parse are skipped. For
                    // example, the values "3.5", "abc" and "5" give maxPrice 5.
                    float price = Float.valueOf(province.getValue());
                    maxPrice = Math.max(price, maxPrice);
                } catch (Exception e) {
                }
            }
        }
        // With no province data or no price that parses, the maximum passed here is 0.
        columnPriceAdapter.setMaxPrice(maxPrice);
        columnPriceAdapter.refreshList(data.getProvince());

        // 地区农产品批发价格
        barChart.setData(data.getArea());
    }

    @Override
    public void refreshType(List<DynamicDailyDataBean> data) {
        // An empty category result shows the whole-page error and stops here.
        if (data == null || data.size() == 0) {
            allNetLoading.error();
            scrollView.setVisibility(View.GONE);
            return;
        } else {
            scrollView.setVisibility(View.VISIBLE);
        }
        // Both collections are cleared before the refill, so a retry replaces the categories
        // instead of appending to them.
        categoryList.clear();
        categoryMap.clear();
        boolean hasData = false;
        // The first category with items is auto-selected and queried. If none has items, hasData
        // stays false and the page errors.
        DynamicDailyDataBean dataBean = null;
        for (DynamicDailyDataBean datum : data) {
            if (datum != null && datum.Items != null && datum.Items.size() > 0) {
                dataBean = datum;
                break;
            }
        }
        if (dataBean != null) {
            categoryName.setText(dataBean.Type);
            if (dataBean.Items != null && dataBean.Items.size() > 0) {
                hasData = true;
                dataLayout.setVisibility(View.GONE);
                mId = dataBean.Items.get(0).id;
                // The request runs before categoryList is refilled below, so if showLoading is
                // called during it, the list is still empty and the whole-page loader is used.
                presenter.getData(dataBean.Items.get(0).id, this.date.getText().toString());
                name.setText(dataBean.Items.get(0).name);
            }
        }
        // For example, type A with no items, B with 2 and C with 1 give categoryList [B, C], with
        // B selected and its first item requested.
        for (DynamicDailyDataBean datum : data) {
            if (datum == null || datum.Items == null || datum.Items.size() == 0) {
                continue;
            }
            categoryList.add(datum.Type);
            categoryMap.put(datum.Type, datum.Items);
        }
        if (!hasData) {
            allNetLoading.error();
            scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both collections when the activity is destroyed.
        categoryMap.clear();
        categoryList.clear();
    }
}
