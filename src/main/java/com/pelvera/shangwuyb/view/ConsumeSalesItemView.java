/*
 * A collapsible section: tapping the bold title row expands or collapses a list of retail-sales
 * entries loaded through ConsumeMarketSource, and an arrow rotates to match. Each constructor runs
 * initData, initViews and initActions in that order, so the adapter and the bound child views
 * exist before the listeners that use them are attached. The loaded response is kept in model, and
 * the title click fetches only while model is still null; otherwise it opens at once. Tapping a
 * row opens NewsListDetailActivity with that row's id and title.
 */
package com.pelvera.shangwuyb.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.adapter.consume.ConsumeSalesItemAdapter;
import com.pelvera.shangwuyb.data.consume.ConsumeSalesTotalBean;
import com.pelvera.shangwuyb.model.ConsumeMarketSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.LoadingUtil;

public class ConsumeSalesItemView extends RelativeLayout {

    protected TextView tvMarketindexExGrouptitle;
    protected ImageView ivMarketindexExGroupswitch;
    protected View viewLineTop;
    protected LinearLayout layoutTitle;
    protected LinearLayout contentLayout;
    protected RecyclerView recyclerView;
    private Context mContext;
    private ConsumeSalesItemAdapter adapter;
    private ConsumeMarketSource source;
    private ConsumeSalesTotalBean model;
    private LoadingUtil loadingUtil;
    /**
     * The layout manager reads this flag on every query. It defaults to false, so the list does
     * not scroll vertically unless setCanScrollVertically(true) is called.
     */
    private boolean canScrollVertically = false;

    public ConsumeSalesItemView(Context context) {
        super(context);
        mContext = context;
        initData();
        initViews();
        initActions();
    }

    public ConsumeSalesItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData();
        initViews();
        initActions();
    }

    public ConsumeSalesItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData();
        initViews();
        initActions();
    }


    /**
     * Runs first, because initActions hands this adapter to the RecyclerView. The loading helper
     * is the shared instance from getInstance, prepared with this view's context.
     */
    private void initData() {
        adapter = new ConsumeSalesItemAdapter();
        source = new ConsumeMarketSource(mContext);
        loadingUtil = LoadingUtil.getInstance();
        loadingUtil.initLoading(mContext);
    }

    /**
     * Inflates view_item_circulate into this view and then binds the child fields, which
     * initActions dereferences right after.
     */
    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.view_item_circulate, this, true);
        initView(this);
    }

    /**
     * Takes effect on the next layout-manager query even after construction, because the field is
     * read live and not copied.
     */
    public void setCanScrollVertically(boolean value) {
        this.canScrollVertically = value;
    }

    private void initActions() {
        // Overrides canScrollVertically so that the list's vertical scrolling follows the field
        // above.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return canScrollVertically;
            }
        });
        recyclerView.setAdapter(adapter);
        layoutTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The content's visibility decides the direction: GONE means collapsed, so the tap
                // opens the section; any other state closes it. If nothing has been loaded yet,
                // getData(true, true) shows the loading indicator and opens the section when the
                // response arrives. On failure the section stays closed, since onError only hides
                // the indicator.
                if (contentLayout.getVisibility() == View.GONE) {
                    if (model != null) {
                        startOpen();
                    } else {
                        getData(true, true);
                    }

                } else {
                    startClose();
                }
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter, so position indexes the same list shown.
                ConsumeSalesTotalBean.ConsumeSalesTotalData items = (ConsumeSalesTotalBean.ConsumeSalesTotalData) adapter.getItem(position);
                Intent intent = new Intent(mContext, NewsListDetailActivity.class);
                Bundle bundle = new Bundle();
                if (items != null) {
                    bundle.putSerializable("id", items.id);
                    bundle.putSerializable("type", "circulate");
                    bundle.putString("title", items.title);
                    bundle.putString("url", "");
                }
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });
        tvMarketindexExGrouptitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initView(View view) {
        tvMarketindexExGrouptitle = view.findViewById(R.id.tv_marketindex_ex_grouptitle);
        ivMarketindexExGroupswitch = view.findViewById(R.id.iv_marketindex_ex_groupswitch);
        viewLineTop = view.findViewById(R.id.view_line_top);
        layoutTitle = view.findViewById(R.id.layout_title);
        contentLayout = view.findViewById(R.id.layout_content);
        recyclerView = view.findViewById(R.id.recyclerView);

    }

    /**
     * Fetches with open=true and show=false, so no loading indicator appears and the section
     * expands by itself once the data arrives.
     */
    public void setData() {
        tvMarketindexExGrouptitle.setText("社会消费品零售总额");
        getData(true, false);
    }

    /**
     * The content is made visible first, then measured with UNSPECIFIED specs so that
     * getMeasuredHeight gives its natural height rather than the current layout height. For
     * example, if the content measures 600 px, the animator writes heights rising from 0 to 600
     * into layoutParams, and the height stays fixed at 600 afterwards.
     */
    private void startOpen() {
        contentLayout.setVisibility(View.VISIBLE);
        startOpenRotate();
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentLayout.measure(widthMeasureSpec, heightMeasureSpec);
        Log.e("tag", "startOpen=" + contentLayout.getMeasuredHeight());
        //向下展开
        ValueAnimator animator = ValueAnimator.ofInt(0, contentLayout.getMeasuredHeight());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentValue = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                layoutParams.height = currentValue;
                contentLayout.setLayoutParams(layoutParams);

            }
        });
        animator.start();
    }

    /**
     * Shrinks the layout height from its current on-screen value down to 1. The content becomes
     * GONE only in onAnimationEnd, and the title click reads that state to choose the next
     * direction.
     */
    private void startClose() {
        startCloseRotate();
        //向上折叠
        int height = contentLayout.getHeight();
        ValueAnimator anim = ValueAnimator.ofInt(height, 1);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentValue = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                layoutParams.height = currentValue;
                contentLayout.setLayoutParams(layoutParams);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                contentLayout.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        anim.start();

    }

    /**
     * Turns the arrow half a turn about its own centre. setFillAfter keeps the final angle,
     * because a view animation otherwise snaps back when it ends.
     */
    private void startOpenRotate() {
        RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        ivMarketindexExGroupswitch.startAnimation(animation);
    }

    /**
     * The reverse rotation, from 180 back to 0 degrees.
     */
    private void startCloseRotate() {
        RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        ivMarketindexExGroupswitch.startAnimation(animation);
    }

    /**
     * open says whether to expand once data arrives, and show says whether to display the loading
     * indicator; both callbacks hide the indicator. The response is stored as model even when its
     * list is null, so later title taps open without fetching again. The adapter is replaced only
     * when the list is non-null.
     */
    private void getData(final boolean open, boolean show) {
        if (show) loadingUtil.showLoading(mContext);
        source.getSalesTotalData(new NetWorkCallBack() {
            @Override
            public void onSuccess(Object model) {
                loadingUtil.hideLoading();

                ConsumeSalesTotalBean salesTotalData = (ConsumeSalesTotalBean) model;
                ConsumeSalesItemView.this.model = salesTotalData;
                if (salesTotalData.list != null) adapter.setNewData(salesTotalData.list);
                if (open) startOpen();
            }

            @Override
            public void onError(ErrorConnectModel error) {
                loadingUtil.hideLoading();

            }
        });
    }
}
