/*
 * Shows one item's daily wholesale prices as a paged table. onCreate reads the item id and name
 * from the launching Intent, puts yesterday's date in the date field and calls requestData.
 * requestData issues a GET with the region, company filter and date. renderData turns a response
 * string into dayDetails with Gson, records dataCount and pageCount, and installs a new
 * TablePagerAdapter. Each page comes from createPageView: a header row plus up to 15 data rows.
 * Taps on the region row, the date field, the search field and the two arrows all go through
 * onClick.
 */
package com.pelvera.shangwuyubao.marketdata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.MyApplication;
import com.pelvera.shangwuyubao.bean.DayDetailBean;
import com.pelvera.shangwuyubao.utils.DensityUtils;
import com.pelvera.shangwuyubao.utils.ScreenUtils;
import com.pelvera.shangwuyubao.view.CustomDatePickerDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.d_2;
import com.lidroid.xutils.e.b.c_2;
import com.lidroid.xutils.g.a.a_2;
import com.lidroid.xutils.g.a.d;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

@a_2(a=R.layout.activity_daydatadetail)
public class DayDataDetailActivity extends Activity implements View.OnClickListener{
	
	@d(a=R.id.viewpager_table)
	ViewPager viewPager; 
	@d(a=R.id.et_daydatadetail_company)
	private EditText companyEdit;
	@d(a=R.id.ll_daydatadetail_city)
	private LinearLayout cityLayout;
	@d(a=R.id.tv_daydetail_title)
	private TextView titleText;
	@d(a=R.id.tv_daydatadetail_city)
	TextView cityText;
	@d(a=R.id.iv_daydatadetail_city)
	private ImageView cityIcon;
	@d(a=R.id.et_daydatadetail_time)
	EditText timeEdit;
	@d(a=R.id.tv_daydatadetail_ctime)
	TextView currentTimeText;
	@d(a=R.id.et_daydetail_serach)
	private EditText searchEdit;
	@d(a=R.id.pb_daydetail)
	private ProgressBar progressBar;
	@d(a=R.id.tv_title)
	private TextView headerTitle;
	@d(a=R.id.iv_goback)
	private ImageView goBackIcon;
	@d(a=R.id.iv_daydatadetail_toleft)
	private ImageView toLeftIcon;
	@d(a=R.id.iv_daydatadetail_toright)
	private ImageView toRightIcon;
	@d(a=R.id.iv_serach)
	private ImageView searchIcon;
	private Calendar calendar;
	/**
	 * Index 0 is the placeholder. requestData compares the region text against that same string,
	 * and when it matches, no area value is passed to params. ProvinceAdapter lists these names in
	 * array order.
	 */
	String[] regionNames = new String[] { "请选择", "北京", "天津", "重庆", "上海", "河北",
			"山西", "辽宁", "吉林", "黑龙江", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南",
			"湖北", "湖南", "广东", "海南", "四川", "贵州", "云南", "陕西", "甘肃", "青海", "台湾"};
	/**
	 * Header texts for row 0 of every page; createPageView uses index j for column j.
	 */
	String[] columnHeaders = new String[]{ "地区","企业名称", "今日价格", "前日价格"};
	private String requestUrl;
	/**
	 * Number of rows in the last parsed response. It is 0 before any data arrives, which makes
	 * getCount report a single page.
	 */
	private int dataCount = 0;
	private List<DayDetailBean.Datas> dayDetails;
	private String dayDetailId;
	/**
	 * Copied from the adapter each time data arrives. onClick and onPageSelected compare positions
	 * with pageCount - 1 to detect the last page.
	 */
	private int pageCount;
	private String sjName;
	private TablePagerAdapter pagerAdapter;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		d_2.a(this);
		
		goBackIcon.setVisibility(View.VISIBLE);
		searchIcon.setVisibility(View.GONE);
		headerTitle.setText("市场数据");
		progressBar.setVisibility(View.VISIBLE);
		 Intent intent = getIntent();
		 dayDetailId = intent.getStringExtra("daydetailid");
		 sjName = intent.getStringExtra("daydetailsjname");
		 titleText.setText("全国"+sjName+"批发价格走势");
	  
		 companyEdit.clearFocus();
		 calendar = Calendar.getInstance();
		 // Starts from yesterday; on the 1st of a month, add rolls back to the last day of the
		 // previous month. The same calendar sets the date picker's initial date.
		 calendar.add(Calendar.DAY_OF_MONTH, -1);
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
		 String currentTime = sdf.format(calendar.getTime());
		 timeEdit.setText(currentTime);
		 // Copied only here; requestData reads timeEdit, not this label.
		 currentTimeText.setText(timeEdit.getText().toString());
	
		 // Runs before any click listener is attached, so the first load uses the layout's initial
		 // region text, an empty company filter and yesterday's date.
		 requestData();
		 
		 cityLayout.setOnClickListener(this);
		 timeEdit.setOnClickListener(this);
		 searchEdit.setOnClickListener(this);
		 toLeftIcon.setOnClickListener(this);
		 toRightIcon.setOnClickListener(this);
		 goBackIcon.setOnClickListener(new BackClickListener(this));
	}
	
	private void requestData() {
		
		com.lidroid.xutils.e.d params = new com.lidroid.xutils.e.d();
		// For the placeholder region, the area key goes in the URL with an empty value. Any other
		// region's text is passed to params.c under the key area.
		if(cityText.getText().toString().equals("请选择")){
			requestUrl  = "http://cif.mofcom.gov.cn/cif/enterlist_mobile.fhtml?area=";
		}else{

			requestUrl = "http://cif.mofcom.gov.cn/cif/enterlist_mobile.fhtml";
			params.c("area", cityText.getText().toString());
		}
		 // The id, the company text and the date are passed on every call, even when the company
		 // text is empty.
		 params.c("id", dayDetailId);
		 params.c("entername", companyEdit.getText().toString());
		 Log.e("TAG", "etcompany----"+ companyEdit.getText().toString());
		 params.c("datestring", timeEdit.getText().toString());

		 // Each call builds a new params object and a new callback, so repeated searches share no
		 // request state in this method.
		 MyApplication.getHttpClient().a(c_2.a.GET,
				     requestUrl, params, new DataResponseCallback(this));

	}
   
	private void renderData(String content){
		// An empty string is treated as failure: a toast is shown, the progress bar is hidden, and
		// any previous table stays in place.
		if(content.equals("")){
			Toast.makeText(this, "出现异常，稍后再试！", Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
		}else{
			 DayDetailBean dayDetail = new Gson().fromJson(content, DayDetailBean.class);
			 dayDetails = dayDetail.getDatass();
			 // dataCount must be set before the adapter is built, because getCount and
			 // createPageView both read it. pageCount is then taken from the new adapter.
			 dataCount = dayDetails.size();
			 pagerAdapter = new TablePagerAdapter();
			 pageCount = pagerAdapter.getCount();
			 
			 // A fresh adapter per response replaces all old pages, so every new search rebuilds
			 // the table.
			 viewPager.setAdapter(pagerAdapter);
			 viewPager.setOnPageChangeListener(new TablePageChangeListener());
			 progressBar.setVisibility(View.GONE);
		
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_daydatadetail_city:
			showCityPicker();
			break;
		case R.id.et_daydatadetail_time:
			// The picker opens on the date currently held in calendar.
			DatePickCallback callBack = new DatePickCallback(this);
			CustomDatePickerDialog dialog = new CustomDatePickerDialog(this,
					0, callBack, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH), false);
			dialog.show();
			break;
		case R.id.et_daydetail_serach:
			// Tapping the search field reruns the query with the current region, company text and
			// date.
			requestData();
			break;
		case R.id.iv_daydatadetail_toleft:
			// Against their names, toLeftIcon moves forward one page and toRightIcon moves back
			// one. Each does nothing on the last page or the first page.
			if(viewPager.getCurrentItem()==pageCount-1){
		    	break;	
		    }else{
		    	viewPager.setCurrentItem(viewPager.getCurrentItem()+1, true);
		    	break;
		    }
		
		case R.id.iv_daydatadetail_toright:
			if(viewPager.getCurrentItem()==0){
		    	break;	
		    }else{
		    	viewPager.setCurrentItem(viewPager.getCurrentItem()-1, true);
		    	break;
		    }
		}
	}
	
	// 每页最多15条数据，另加一行表头
	class TablePagerAdapter extends PagerAdapter {
        
		@Override
		public int getCount() {
			
			// Pages hold 15 rows each, rounded up, with at least one page. For example, dataCount
			// 0 gives 1 page, 15 gives 1, 16 gives 2 and 31 gives 3.
			return   dataCount == 0 ? 1:( dataCount %15 ==0 ? dataCount/15: dataCount/15+1);
		}  
	
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			
			View pageView = createPageView(position);
			// The view is both added and returned, so isViewFromObject can match it later and
			// destroyItem can remove that same view.
			container.addView(pageView);
			return pageView;
		}
        
		
		// 只是把传递进来的view和Instantiate的结果的obj比较一下，是否是他们两个
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	};
	
	public View createPageView(int currentPage){
		View view = View.inflate(this, R.layout.item_table, null);
		TableLayout tableLayout = (TableLayout) view.findViewById(R.id.tablelayout);
		int rowCount;

		// With no data the page stays empty, and a toast appears every time a page is built.
		if(dataCount == 0){
	    	 Toast.makeText(this, "暂时没有数据", Toast.LENGTH_SHORT).show();
	     }else{
	       
			// Only the last page, where currentPage equals dataCount/15, gets the remainder. For
			// example, 37 rows give pages 0 and 1 with 16 rows each (header plus 15) and page 2
			// with 7 + 1 = 8 rows.
			if(currentPage == dataCount/15){
           
				if(dataCount%15 == 0){
            	rowCount = 15;
	             }else{
	            	rowCount = dataCount%15;
	             }
				rowCount=rowCount+1;
		     }else{
		        
		    	 rowCount = 16;
		     }
	     
		// Row 0 holds the headers. Row i on page p shows item p*15 + i - 1; for example, page 1,
		// row 1 is item 15.
		for (int i = 0; i < rowCount; i++) {
			TableRow tableRow = new TableRow(this);
			tableRow.setBackgroundColor(Color.rgb(222, 220, 210));
			for (int j = 0; j < 4; j++) {
				EditText editText = new EditText(this);
				editText.setBackgroundResource(R.drawable.shape);
			
				// One twenty-fifth of the screen width minus 50dp, in pixels, using integer
				// division. If the screen is 1080px wide and 50dp is 150px, the result is (1080 -
				// 150)/25 = 37. The value is then converted to sp for setTextSize.
				int textSize = (ScreenUtils.getScreenWidth((Context) this) - 
						DensityUtils.dpToPx(this, 50.0F))/25;
				
				editText.setTextSize(DensityUtils.pxToSp(this, textSize));
				// Cells are EditTexts that cannot take focus, so they display values but cannot be
				// edited.
				editText.setFocusable(false);

				String value = "";
				if (j == 0) {
					value = (i==0) ? columnHeaders[0] : dayDetails.get(currentPage*15+i-1).getProvince(); // 设置文本内容
				} else if (j == 1) {
					value = (i==0) ? columnHeaders[1] : dayDetails.get(currentPage*15+i-1).getSimple_name();
				} else if (j == 2) {
					// The third header column is filled from price2 and the fourth from price1.
					value = (i==0) ? columnHeaders[2] : dayDetails.get(currentPage*15+i-1).getPrice2();
				}else if(j == 3){
					value = (i==0) ? columnHeaders[3] : dayDetails.get(currentPage*15+i-1).getPrice1();
				}
				// 直接获取每行每列的数据
				
				editText.setText(value);
               tableRow.addView(editText); // 添加到每行中
				
			}
			 // 将每行添加到表当中
			tableLayout.addView(tableRow, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.FILL_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT));
		}
	}
		return view;
	}

	private void showCityPicker(){
		View selectView = getLayoutInflater().inflate(R.layout.dialog_view,
				null);
		ListView popListView = (ListView) selectView
				.findViewById(R.id.lv_dialog);
		
		// Region rows come from ProvinceAdapter. The window's size is changed on the dialog only
		// after show() has been called.
		popListView.setAdapter(new ProvinceAdapter());
		AlertDialog ab = new AlertDialog.Builder(DayDataDetailActivity.this)
				.setView(selectView).create();

		// 使用代码设置属性
		ab.show();
		// 纠正自己的宽度和高度
		WindowManager.LayoutParams layoutParams = ab.getWindow()
				.getAttributes();
		// A fixed 500 by 1000 pixels, whatever the screen size.
		layoutParams.width = 500;
		layoutParams.height = 1000;
		ab.getWindow().setAttributes(layoutParams);

		popListView.setOnItemClickListener(new CityItemClickListener(this,ab));

	}
	
	class ProvinceAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			
			// One row per region name, including the placeholder at index 0.
			return regionNames.length;
		}

		@Override
		public Object getItem(int arg0) {
			
			// getItem and getItemId return fixed values; each row is built from its position
			// alone.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			
			return 0;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			// A new row view is inflated for every position, and the view passed in for reuse is
			// ignored.
			View view = View.inflate(DayDataDetailActivity.this, R.layout.item_lv_popupwindow, null);
			TextView textView = (TextView) view.findViewById(R.id.tv_item_popup);
			textView.setText(regionNames[position]);
			// 如果是第一个,换成区分
			if (position == 0) {
				textView.setBackgroundResource(R.drawable.popup_item_daydatadetail_bg);
			} 

			return view;
		}
		
	}
	
	class TablePageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int position) {
            
			// On the last page the forward arrow (toLeftIcon) shows a dot, and on the first page
			// the back arrow (toRightIcon) does. With a single page, both show dots.
			if(position == pageCount-1){
				toLeftIcon.setBackgroundResource(R.drawable.data_dot);
			}else{
				toLeftIcon.setBackgroundResource(R.drawable.data_toleft);
			}
			if(position == 0){
				toRightIcon.setBackgroundResource(R.drawable.data_dot);
			}else{
				toRightIcon.setBackgroundResource(R.drawable.data_toright);
			}
		
		}
		
	}
}
