/*
 * Shows the price history of one market category named by the launching Intent. It requests daily
 * price points for a date range, then fills a summary (latest label, latest price with unit,
 * change against the point before), a line chart and a paged two-row table. onCreate sets a
 * default range and calls loadData, whose HTTP callback hands the response text to showData.
 * showData checks the response, stores it in dataList and dataCount, works out the chart's y
 * origin, y step and x positions, and then builds the pager. The pager adapter and createTablePage
 * read the shared dataList and dataCount, and the date picker clicks only rewrite the edit boxes
 * until the search box click reloads.
 */
package com.pelvera.shangwuyubao.marketdata;

import android.app.Activity;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.MyApplication;
import com.pelvera.shangwuyubao.bean.WeekDetailBean;
import com.pelvera.shangwuyubao.bean.WeekDetailBean.Datadaily;
import com.pelvera.shangwuyubao.utils.DensityUtils;
import com.pelvera.shangwuyubao.utils.ScreenUtils;
import com.pelvera.shangwuyubao.view.CustomDatePickerDialog;
import com.pelvera.shangwuyubao.view.CustomViewPager;
import com.pelvera.shangwuyubao.view.LineView;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：周数据详情表格页面;
 */
@ContentView(R.layout.activity_weekdatadetail)
public class WeekDataDetailActivity extends Activity implements View.OnClickListener {
	private static final int DEFAULT_SPACING = 17;
	private static final String X_POS_KEY = "Xpos";
	private static final String Y_POS_KEY = "Ypos";
	/**
	 * Set to 45dp in showData and advanced by pointSpacing once per point, so after the loop it
	 * holds the x just past the last point.
	 */
	private int firstPointX;	// The position of x axis of the current point, starting at the first point
	/**
	 * Integer division of (screen width − 50dp) by the point count; for example, 930px of usable
	 * width and 20 points give 46px.
	 */
	private int pointSpacing;	// Spacing between the two points
	/**
	 * Each map holds X_POS_KEY as an Integer pixel x and Y_POS_KEY as the raw Float price, not a
	 * pixel y; LineView receives the whole list.
	 */
	private List<Map<String, Object>> pointList;	// All points of the node
	/**
	 * Reassigned for every point in the loop, so after showData it is the same map as the last
	 * entry of pointList.
	 */
	public Map<String, Object> lastPoint;	// A coordinate point of the current node in the Map

	/**
	 * Origin and interval of the chart's y axis, derived in showData from the spread of prices and
	 * passed to lineChart.setData.
	 */
	private float yMin;
	private float yStep;

	@ViewInject(R.id.et_weekdetail_starttime)
	EditText startTimeEdit;
	@ViewInject(R.id.et_weekdetail_endtime)
	EditText endTimeEdit;

	@ViewInject(R.id.et_weekdetail_serach)
	private EditText searchEdit;

	@ViewInject(R.id.zx_weekdetail)
	private LineView lineChart;
	@ViewInject(R.id.viewpager_weeekdetail_table)
	private CustomViewPager viewPager;

	@ViewInject(R.id.tv_weekdetail_title)
	private TextView subtitleText;
	@ViewInject(R.id.iv_goback)
	private ImageView backButton;
	@ViewInject(R.id.tv_title)
	private TextView titleText;
	@ViewInject(R.id.tv_weekdetail_day)
	private TextView dayText;
	@ViewInject(R.id.tv_weekdetail_price)
	private TextView priceText;
	@ViewInject(R.id.tv_weekdetail_trend)
	private TextView trendText;
	@ViewInject(R.id.iv_weekdatadetail_toleft)
	private ImageView leftArrow;	// 视图操作箭头
	@ViewInject(R.id.iv_weekdatadetail_toright)
	private ImageView rightArrow;
	@ViewInject(R.id.iv_serach)
	private ImageView searchIcon;	
	private String unitType;	// 产品类型，"1" 时单位为元/公斤，否则为元/吨
	private int pageCount;	// viewpager总共的页数
	private int dataCount;	// 数据总个数
	private String detailId;	// 详情id
	private List<Datadaily> dataList;	// 封装表格数据
	private LineView lineView;
	private Handler handler;
	/**
	 * Captured once in onCreate; both date pickers open at its year and month and one day before
	 * its day of month.
	 */
	private Calendar calendar;
	/**
	 * Start in yyyy-MM-dd form from onCreate; after a search they hold whatever text the edit
	 * boxes contain.
	 */
	private String startDate;
	private String endDate;
	/**
	 * Fills column 0 of the label row and the value row on every table page.
	 */
	private String[] tableHeaders = { "日期", "价格" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the layout from @ContentView and binds every @ViewInject field, so it must run
		// before any of those fields is touched.
		ViewUtils.inject(this);

		searchIcon.setVisibility(View.GONE);

		Intent intent = getIntent();
		detailId = intent.getStringExtra("weekdetailid");
		String detailName = intent.getStringExtra("weekdetailsjname");
		unitType = intent.getStringExtra("weekdetailtype");

		calendar = Calendar.getInstance();

		// 默认查询时间：61天前到昨天
		Calendar beforeTime = Calendar.getInstance();
		beforeTime.add(Calendar.DATE, -61);//日期减61天  
		Date beforeD = beforeTime.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
		startDate = sdf.format(beforeD);

		startTimeEdit.setText(startDate);

		Calendar afterTime = Calendar.getInstance();
		afterTime.add(Calendar.DATE, -1);//日期减一  
		Date afterD = afterTime.getTime();
		endDate = sdf.format(afterD);

		endTimeEdit.setText(endDate);

		Log.e("TAG", "type" + unitType);
		titleText.setText("市场数据");
		subtitleText.setText("全国" + detailName + "价格走势");

		// The request is asynchronous, so the listeners below are attached before showData runs on
		// the response.
		loadData();
		
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);	// 返回键
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);

		searchEdit.setOnClickListener(this);
		// 设置时间编辑框触发点击事件
		startTimeEdit.setOnClickListener(this);
		endTimeEdit.setOnClickListener(this);

	}

	/**
	 * 加载数据
	 */
	private void loadData() {

		RequestParams params = new RequestParams();
		params.c("rptData.rptCategory.id", detailId);// 类别id
		params.c("newCifHome", "app");
		params.c("startDate", startDate);
		params.c("endDate", endDate);
		// The GET goes through the application's shared client; onFailure only toasts and logs,
		// leaving any earlier chart and table on screen.
		MyApplication.getHttpClient().send(HttpRequest.HttpMethod.GET, "http://market-data.example/site/queryReport.do", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(WeekDataDetailActivity.this, "网络异常，稍后再试！", Toast.LENGTH_SHORT).show();
						Log.e("TAG", "周数据详情失败" + msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						String result = response.result.toString(); // 服务器响应的json字符串
						Log.e("TAG", "result" + result);

						// All parsing and drawing happen in showData, called from this callback.
						showData(result);
					}
				});
	}

	/**
	 * 处理数据
	 */
	private void showData(String result) {
		
		// 响应为空
		if (result.equals("")) {
			Toast.makeText(WeekDataDetailActivity.this, "出现异常，稍后再试！", Toast.LENGTH_SHORT).show();
			return;
		}
		// 请输入有效查询时间
		try {
			// Built only as a parse check: text that is not a JSON object ends here with the hint
			// toast, and nothing on screen changes.
			JSONObject jsonObject = new JSONObject(result);
		} catch (JSONException e) {
			Toast.makeText(WeekDataDetailActivity.this, "请输入有效的查询时间", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Gson maps the same text onto WeekDetailBean; getDatadaily supplies the ordered points
		// used for the summary, chart and table.
		WeekDetailBean bean = new Gson().fromJson(result, WeekDetailBean.class);
		List<Datadaily> newDataList = bean.getDatadaily();
		
		// 请输入两周以上有效查询时间
		if (newDataList.size() < 2) {
			Toast.makeText(WeekDataDetailActivity.this, "请输入两周以上有效查询时间", Toast.LENGTH_SHORT).show();
			return;	
		}
		
		// Assigned only after the size check, so a rejected response keeps the previous list that
		// the existing pager pages still read.
		dataList = newDataList;
		dataCount = dataList.size();	// 数据总个数
		// The last point is the newest one: its label and value fill the summary, and the point
		// before it is the basis for the trend.
		dayText.setText(dataList.get(dataCount - 1).getLabel());
		// 取最后一天的价格，并与前一天比较
		float currentPrice = Float.parseFloat(dataList.get(dataCount - 1).getValue());
		float lastPrice = Float.parseFloat(dataList.get(dataCount - 2).getValue());
		String unit = unitType.equals("1") ? "元/公斤" : "元/吨";
		priceText.setText(currentPrice + unit);
		
		// Percentage change of the last price against the one before, rounded half-up to 2
		// decimals; 10 after 8 gives (2 × 100) / 8 = 25.0%.
		float scale = new BigDecimal((currentPrice - lastPrice) * 100
				/ lastPrice).setScale(2, BigDecimal.ROUND_HALF_UP)
				.floatValue();
		trendText.setText(scale + "%");

		// 每一个点之间的距离,(屏幕宽度 - 50dp) / 点数
		pointSpacing = (ScreenUtils.getScreenWidth((Context) this) - DensityUtils.dip2px(WeekDataDetailActivity.this, 50.0F)) / dataList.size();	
		// y节点值
		double smallestValue = Float.parseFloat(dataList.get(0).getValue());	// 最小值
		// Minimum and maximum are seeded from the first point and then widened over all points;
		// values are parsed as float before widening to double.
		double biggestValue = Float.parseFloat(dataList.get(0).getValue());	// 最大值

		// 求y值的最小值和最大值
		for (int i = 0; i < dataList.size(); i++) {
			double currentValue = Float.parseFloat(dataList.get(i).getValue());
			if (currentValue < smallestValue) {
				smallestValue = currentValue;
			}
			if (currentValue > biggestValue) {
				biggestValue = currentValue;
			}
		}

		// The spread chooses the axis rule: up to 1.2 uses a fixed step of 0.4, and above that the
		// step is half the spread.
		double sub = biggestValue - smallestValue;
		// 根据最大值和最小值的差值确定y轴起点和间距
		if (sub < 1.2 || sub == 1.2) {
			yStep = (float) 0.4;
			// Trace for a minimum of 12.34: "#.0" gives 12.3, ×10 gives 123, the last digit is 3,
			// and that digit below 4 sets yMin to 12 − 0.5 = 11.5. A minimum of 12.56 rounds to
			// 12.6, giving digit 6 and yMin 12, and a digit of 9 gives 12.5. Because the digit is
			// 0 to 9, one of the three branches always runs.
			String str1 = new DecimalFormat("#.0").format(smallestValue);
			double yy = Double.parseDouble(str1);
			
			int xx = (int) (yy * 10);
			String str2 = String.valueOf(xx);
			
			int len = str2.length();  //获取长度
			String las = str2.substring(len-1, len);
			int aa = Integer.parseInt(las);	// 小数点后一位
			
			if (3 < aa && aa < 9) {
				yMin = (int)yy;
			}else if (aa < 4) {
				yMin = ((int)yy) - (float)0.5;
			}else if (aa == 9) {
				yMin = ((int)yy) + (float)0.5;
			}

		} else if (sub > 1.2) {
			// Trace: a minimum of 10.0 and a maximum of 16.0 give a spread of 6.0, so the half is
			// 3.0. That sets yStep to 3.0 and yMin to 10.0 − 3.0 = 7.0, one step below the lowest
			// price.
			String str = new DecimalFormat("#.0").format(smallestValue);
			double yy = Double.parseDouble(str);

			String str1 = new DecimalFormat("#.0").format(biggestValue);
			double yys = Double.parseDouble(str1);
			double yyy = yys - yy;
			double a = yyy / 2;
			String str2 = new DecimalFormat("#.0").format(a);
			yStep = Float.parseFloat(str2);
			String str3 = new DecimalFormat("#.0").format(yy - a);
			yMin = Float.parseFloat(str3);
		}

		// 动态绘制折线图
		// 原点坐标
		firstPointX = DensityUtils.dip2px(this, 45.0F);
		pointList = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < dataList.size(); i++) {
			lastPoint = new HashMap<String, Object>();

			// Kept as the raw price; LineView places it against yMin and yStep.
			float yPos = Float.parseFloat(dataList.get(i).getValue());
			
			lastPoint.put(X_POS_KEY, firstPointX);	// 存放每一个节点对应的x，y轴值
			lastPoint.put(Y_POS_KEY, yPos);	// 存放每一个节点对应的x，y轴值
			
			pointList.add(lastPoint);
			// 每次增加spacing个x轴
			firstPointX += pointSpacing;
		}
		Log.e("TAG", "mListPoint" + pointList.toString());

		lineChart.setData(yStep, yMin, pointSpacing, dataList.size(), dataList, pointList);

		// A new adapter is built on every accepted load, and pageCount is read back so the arrow
		// handlers use the current number of pages.
		WeekDataPagerAdapter adapter = new WeekDataPagerAdapter();
		viewPager.setAdapter(adapter);
		pageCount = adapter.getCount();

		// Replaces the listener set by any earlier load, so only one listener is active.
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	// 实现ViewPager适配器
	class WeekDataPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The ceiling of dataCount / 4, with one empty page when there is no data; for
			// example, 10 points give 3 pages.
			return (dataCount == 0) ? 1 : (dataCount % 4 == 0 ? dataCount / 4 : dataCount / 4 + 1);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is built fresh from dataList; destroyItem removes it when the pager lets
			// it go.
			View pageView = createTablePage(position);
			container.addView(pageView);
			return pageView;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	// 创建每一页的表格
	public View createTablePage(int position) {
		// One header column plus up to four data columns.
		int cols;
		// 创建一个新的布局来显示表格数据
		View tablePage = View.inflate(WeekDataDetailActivity.this,
				R.layout.item_table, null);
		
		TableLayout tablelayout = (TableLayout) tablePage.findViewById(
				R.id.tablelayout);
		
		// 列数计算
		 if (dataCount == 0) {
			// 暂时没有数据
			Toast.makeText(WeekDataDetailActivity.this, "暂时没有数据", Toast.LENGTH_SHORT).show();
			return tablePage;
		} else if (position == dataCount / 4) {
			// With 10 points, page 2 holds 10 % 4 = 2 values, giving 3 columns. When the count is
			// a multiple of 4, dataCount / 4 equals pageCount, so no valid position matches and
			// every page gets 5 columns.
			cols = (dataCount % 4 == 0 ? 4 : dataCount % 4) + 1;
		} else {
			cols = 5;
		}
		
		// Row 0 holds labels and row 1 holds values. Data index position*4 + j − 1 maps column j
		// of a page to its point; for example, page 1, column 3 is point 6.
		for(int i = 0; i < 2; i++){
			TableRow tablerow = new TableRow(WeekDataDetailActivity.this);
			tablerow.setBackgroundColor(Color.rgb(222, 220, 210));
			for (int j = 0; j < cols; j++) {
				EditText myText = new EditText(WeekDataDetailActivity.this);
				myText.setBackgroundResource(R.drawable.shape);
				myText.setGravity(Gravity.CENTER_HORIZONTAL);	// 让文字居中
				// Text size is the usable width (screen − 50dp) divided by 30 in pixels, converted
				// to sp.
				myText.setTextSize(DensityUtils.px2sp(this, (ScreenUtils.getScreenWidth((Context) WeekDataDetailActivity.this) - DensityUtils.dip2px(this, 50.0F)) / 30));
				// Cells are EditTexts, but because they cannot take focus they only display.
				myText.setFocusable(false);	// 不可修改
				String str = "";
				switch (i) {
				case 0:
					if (j == 0) {
						str = tableHeaders[0];
					} else {
						str = dataList.get(position * 4 + j - 1).getLabel();
					}
					break;
				case 1:
					if (j == 0) {
						str = tableHeaders[1];
					} else {
						str = dataList.get(position * 4 + j - 1).getValue();
					}
					break;
				default:
					break;
				}
				myText.setText(str);
				tablerow.addView(myText);
			}
			// 设置TableRow的属性
			tablelayout.addView(tablerow, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		}
		return tablePage;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_weekdetail_starttime:	// 开始时间
			// The chosen month is zero-based in the callback, hence +1; the text has no zero
			// padding, and no reload happens until the search box is clicked.
			new CustomDatePickerDialog(this, 0, new OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					startTimeEdit.setText(year + "-" + (monthOfYear+1) + "-" + dayOfMonth);
				}
					
			}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DATE)-1, false).show();

			break;
		case R.id.et_weekdetail_endtime:	// 结束时间
			new CustomDatePickerDialog(this, 0, new OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					endTimeEdit.setText(year + "-" + (monthOfYear+1) + "-" + dayOfMonth);
				}
				
			}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DATE)-1, false).show();

			break;
		// Copies the edit box text as it stands into startDate and endDate. The server response
		// decides whether the range works, through showData's checks.
		case R.id.et_weekdetail_serach:
			// 读取查询时间
			startDate = startTimeEdit.getText().toString();
			endDate = endTimeEdit.getText().toString();
			// 重新加载数据
			loadData();
			break;
		case R.id.iv_weekdatadetail_toleft:
			// The left arrow moves to the next, higher-numbered page and the right arrow to the
			// previous one, each stopping at the ends.
			if (viewPager.getCurrentItem() != pageCount - 1) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
			}
			break;
		case R.id.iv_weekdatadetail_toright:
			if (viewPager.getCurrentItem() != 0) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
			}
			break;
		case R.id.iv_goback:
			this.finish(); // 跳回上个界面
			break;
		}
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// At either end of the pager, the arrow that can no longer move switches to the dot
			// drawable.
			if (position == pageCount - 1) {
				leftArrow.setBackgroundResource(R.drawable.data_dot);
			} else {
				leftArrow.setBackgroundResource(R.drawable.data_toleft);
			}
			if (position == 0) {
				rightArrow.setBackgroundResource(R.drawable.data_dot);
			} else {
				rightArrow.setBackgroundResource(R.drawable.data_toright);
			}
		}

	}

}
