/*
 * Shows one market item as a row whose title bar expands a panel with a 4-column grid of calendar
 * data for one year. The year can be moved between 2016 and the year the view was built. setData
 * binds the item and fetches at once for position 0. The first title tap fetches and then opens;
 * later taps reuse the loaded data and animate the panel height open or closed. getData requests
 * the year through MarkerPriceSource, ignores responses for a year the user has left, and steps
 * back one year when the current year is empty or fails while opening. Grid taps start
 * SalesDetailActivity.
 */
package com.pelvera.shangwuyb.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.SalesDetailActivity;
import com.pelvera.shangwuyb.adapter.SalesItemAdapter;
import com.pelvera.shangwuyb.data.CalendarDataBean;
import com.pelvera.shangwuyb.data.MarketDataSellBean;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.PhoneUtil;
import com.pelvera.shangwuyb.util.TouchUtil;

import java.util.Calendar;
import java.util.HashMap;

public class SalesItemView extends RelativeLayout {

    //自定义
    private MarketDataSellBean.Datas model;
    /**
     * Row index; setData uses it only to decide whether to fetch immediately.
     */
    private int position;
    /**
     * Passed through unchanged to SalesDetailActivity as the "type" extra.
     */
    private int type;


    private SalesItemAdapter adapter;
    private RelativeLayout loadingLayout;
    private TextView noDataText;
    private Calendar calendar;
    private MarkerPriceSource source;
    /**
     * The last successful response; null means nothing has loaded yet, and the title click uses
     * that to choose a first fetch.
     */
    private CalendarDataBean calendarDataBean;
    /**
     * The year shown in textYear and sent with each request; the arrow buttons keep it within
     * minYear and maxYear.
     */
    private int currentYear = 0;
    /**
     * Fixed at construction to the device's current calendar year.
     */
    private int maxYear;
    private int minYear = 2016;
    private Context mContext;

    protected TextView tvMarketindexExGrouptitle;
    protected ImageView ivMarketindexExGroupswitch;
    protected View viewLineTop;
    protected LinearLayout layoutTitle;
    protected ImageView imgLeft;
    protected TextView textYear;
    protected ImageView imgRight;
    protected LinearLayout contentLayout;
    protected RecyclerView recyclerView;

    public SalesItemView(Context context) {
        super(context);
        mContext = context;
        // initData comes first so the adapter and source exist when initActions wires them;
        // initActions needs the views that initViews finds.
        initData();
        initViews();
        initActions();
    }

    public SalesItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData();
        initViews();
        initActions();
    }

    public SalesItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData();
        initViews();
        initActions();
    }

    private void initData() {
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        maxYear = currentYear;
        adapter = new SalesItemAdapter();
        source = new MarkerPriceSource(mContext);
    }

    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.view_item_sales, this, true);
        initView(this);
    }

    private void initActions() {
        // A fixed 4-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(adapter);

        layoutTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setData has supplied an item, because getData needs
                // model.id.
                if(model == null) return;
                if(contentLayout.getVisibility() == GONE){
                  // With no data loaded yet, this fetches and opens from the network callback;
                  // otherwise it opens straight away from the 0-height start.
                  if(calendarDataBean == null) {
                      //第一次
                      getData(true, true);
                  }else {
                      startOpen(true);
                  }
                }else {
                    // Closing relies on onAnimationEnd setting the panel GONE, which is what the
                    // GONE check above tests on the next tap.
                    startClose();
                }
            }
        });

        imgLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, at 2016 the step would give 2015, which is below minYear, so only
                // the toast shows and the year is unchanged.
                if((currentYear - 1) >= minYear){
                    currentYear--;
                    textYear.setText("" + currentYear);
                    // isOpen is false, so the grid contents refresh without replaying the open
                    // animation.
                    getData(false, true);
                }else {
                    Toast.makeText(mContext, "已到达最小年限", Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At maxYear the step is refused the same way, so the user cannot move past the
                // construction-time year.
                if((currentYear + 1) <= maxYear ){
                    currentYear++;
                    textYear.setText("" + currentYear);
                    getData(false, true);
                }else {
                    Toast.makeText(mContext, "已到达最大年限", Toast.LENGTH_SHORT).show();
                }
            }
        });

        textYear.setText("" + currentYear);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only onSuccess fills the adapter, and it also sets calendarDataBean, so this
                // bean is non-null whenever a grid item exists to be tapped.
                calendarDataBean.year = currentYear;
                Intent intent = new Intent(mContext, SalesDetailActivity.class);
                intent.putExtra("key_model", calendarDataBean);
                intent.putExtra("key_position", position);
                intent.putExtra("key_title", SalesItemView.this.model.sjname);
                intent.putExtra("key_id", SalesItemView.this.model.id);
                intent.putExtra("type", SalesItemView.this.type);
                mContext.startActivity(intent);
            }
        });

        TouchUtil.createTouchDelegate(imgLeft, 50);
        TouchUtil.createTouchDelegate(imgRight, 50);
        tvMarketindexExGrouptitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initView(View rootView) {
        tvMarketindexExGrouptitle = rootView.findViewById(R.id.tv_marketindex_ex_grouptitle);
        ivMarketindexExGroupswitch = rootView.findViewById(R.id.iv_marketindex_ex_groupswitch);
        viewLineTop =  rootView.findViewById(R.id.view_line_top);
        layoutTitle = rootView.findViewById(R.id.layout_title);
        imgLeft = rootView.findViewById(R.id.img_left);
        textYear = rootView.findViewById(R.id.text_year);
        imgRight = rootView.findViewById(R.id.img_right);
        contentLayout = rootView.findViewById(R.id.layout_content);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        noDataText =  rootView.findViewById(R.id.text_no_data);
        loadingLayout = rootView.findViewById(R.id.layout_loading);
        // netLoadingView is the field declared just above getData.
        netLoadingView = rootView.findViewById(R.id.loading_net);
    }

    public void setData(MarketDataSellBean.Datas model, int position, int type){
        this.model = model;
        tvMarketindexExGrouptitle.setText(model.sjname);
        this.position = position;
        this.type = type;
        // The first row fetches with isOpen true, so it opens by itself once data or the fallback
        // year arrives; other rows wait for a title tap.
        if(position == 0){
            getData(true, false);
        }
    }

    private void startOpen(boolean loadFinish) {
        contentLayout.setVisibility(VISIBLE);
        startOpenRotate();
        // An UNSPECIFIED measure gives the panel's full natural height, whatever height its layout
        // params currently hold.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentLayout.measure(w, h);
        // Right after a load, the panel grows from 200dp, for example 400 px at density 2, up to
        // the measured height; reopening from loaded data starts at 0 instead.
        ValueAnimator animator = ValueAnimator.ofInt(PhoneUtil.dip2px(mContext, 200), contentLayout.getMeasuredHeight());
        if(loadFinish){
            animator = ValueAnimator.ofInt(0, contentLayout.getMeasuredHeight());
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                // After the last frame the panel keeps this fixed pixel height until the next open
                // or close animation.
                layoutParams.height = value;
                contentLayout.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    private void startClose(){
        startCloseRotate();
        int height = contentLayout.getHeight();
        // The panel shrinks to 1 pixel and is then set GONE when the animation ends.
        ValueAnimator animator = ValueAnimator.ofInt(height, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                layoutParams.height = value;
                contentLayout.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                contentLayout.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    private void startOpenRotate(){
        RotateAnimation animation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        // A view animation does not change the arrow's real rotation, so fillAfter keeps it drawn
        // at 180 degrees after the animation finishes.
        animation.setFillAfter(true);
        ivMarketindexExGroupswitch.startAnimation(animation);
    }

    private void startCloseRotate(){
        RotateAnimation animation = new RotateAnimation(180f, 0f,
                Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        animation.setFillAfter(true);
        ivMarketindexExGroupswitch.startAnimation(animation);
    }

    NetLoadingView netLoadingView;
    private void getData(boolean isOpen, boolean showLoading){
        // The overlay is shown for every request, and the success or error path below hides it.
        netLoadingView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("nodeId", model.id);
        map.put("year", currentYear + "");
        // The year is captured so a late reply can be recognised. If the user moves from year Y to
        // Y-1 before Y's reply arrives, that reply fails the check below and is dropped.
        final int requestYear = currentYear;
        source.getCandarNet(map, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                if(requestYear != currentYear) return;
                CalendarDataBean calendarDataBean = (CalendarDataBean) data;
                SalesItemView.this.calendarDataBean = calendarDataBean;
                // A non-empty list is shown in the grid; the panel opens only when the caller
                // asked for it.
                if(calendarDataBean.datas != null && calendarDataBean.datas.size() > 0){
                    recyclerView.setVisibility(VISIBLE);
                    noDataText.setVisibility(GONE);
                    adapter.setNewData(calendarDataBean.datas);
                    if(isOpen){
                        startOpen(false);
                    }
                }else {
                    // An empty current year while opening falls back once to the previous year,
                    // for example from Y to Y-1. After that, currentYear is no longer maxYear, so
                    // there is no second fallback. The return skips hideLoading because the retry
                    // manages the overlay.
                    if(currentYear == maxYear && isOpen){
                        currentYear--;
                        textYear.setText("" + currentYear);
                        getData(true, false);
                        return;
                    }else {
                        // The grid is made INVISIBLE rather than GONE, so it keeps its place in
                        // the layout while the no-data text shows.
                        recyclerView.setVisibility(INVISIBLE);
                        noDataText.setVisibility(VISIBLE);
                        if(isOpen){
                            startOpen(false);
                        }
                    }
                }
                netLoadingView.hideLoading();
            }

            @Override
            public void onError(ErrorConnectModel error) {
                // A failed request for the current year while opening uses the same one-year
                // fallback as an empty reply.
                if(currentYear == maxYear && isOpen){
                    currentYear--;
                    textYear.setText("" + currentYear);
                    getData(true, false);
                }else {
                    //网络错误
                    netLoadingView.hideLoading();
                    // On a network error the panel is not opened; only the no-data text replaces
                    // the grid.
                    noDataText.setVisibility(VISIBLE);
                    recyclerView.setVisibility(INVISIBLE);
                }
            }
        });
    }
}
