/*
 * A collapsible section for a single MarketDataProduceBean, with a bold title showing the bean's
 * Type, a rotating arrow and a non-scrolling vertical list of its Items. setData fills the title
 * and list and, for position 0, opens the section at once. Later title clicks toggle it with a
 * height animation and an arrow rotation. No request is made; all data comes from the bean passed
 * to setData, and item taps reach a listener with an empty body.
 */
package com.pelvera.shangwuyb.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.adapter.IndexMarketAdapter;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;

/**
 * des  demo数据展示Item
 */
public class IndexMarketItemView extends RelativeLayout {
    protected TextView tvMarketindexExGrouptitle;
    protected ImageView ivMarketindexExGroupswitch;
    protected LinearLayout layoutTitle;
    protected View viewLineTop;
    protected LinearLayout contentLayout;
    protected RecyclerView recyclerView;
    private IndexMarketAdapter adapter;
    /**
     * Bean from the last setData; getData reads its Items again when opening.
     */
    private MarketDataProduceBean model;
    private Context mContext;

    /**
     * Every constructor runs initData, initViews, then initActions, so the adapter and views exist
     * before initActions connects them.
     */
    public IndexMarketItemView(Context context) {
        super(context);
        mContext = context;
        initData();
        initViews();
        initActions();
    }

    public IndexMarketItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData();
        initViews();
        initActions();
    }

    public IndexMarketItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData();
        initViews();
        initActions();
    }

    private void initData() {
        adapter = new IndexMarketAdapter();
    }

    private void initViews() {
        // attachToRoot is true, so initView can find the inflated children on this view.
        LayoutInflater.from(mContext).inflate(R.layout.view_item_circulate, this, true);
        initView(this);
    }


    private void initActions() {
        // Single-column list with vertical scrolling disabled, so it does not scroll inside the
        // collapsible panel.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                // 重写了允许竖直滚动的方法
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        layoutTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE means collapsed. Opening needs no data check, so before any setData it
                // opens to the height of empty content.
                if (contentLayout.getVisibility() == View.GONE) {
                    // 展开操作
                    startOpen();
                } else {
                    // 关闭操作
                    startClose();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Registered with an empty body, so item taps do nothing.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        tvMarketindexExGrouptitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    /**
     * Each id must exist in view_item_circulate, because initActions calls methods on these fields
     * straight away.
     */
    private void initView(View itemView) {
        tvMarketindexExGrouptitle = itemView.findViewById(R.id.tv_marketindex_ex_grouptitle);
        ivMarketindexExGroupswitch = itemView.findViewById(R.id.iv_marketindex_ex_groupswitch);
        viewLineTop = itemView.findViewById(R.id.view_line_top);
        layoutTitle = itemView.findViewById(R.id.layout_title);
        contentLayout = itemView.findViewById(R.id.layout_content);
        recyclerView = itemView.findViewById(R.id.recyclerView);


    }

    /**
     * model must not be null, because its Type is read before any check. A null Items list leaves
     * the adapter with whatever it showed before. position is the caller's index, and only 0 opens
     * the section.
     */
    public void setData(MarketDataProduceBean model, int position) {
        this.model = model;
        tvMarketindexExGrouptitle.setText(model.Type);
        if (model.Items != null) {
            adapter.setNewData(model.Items);
        }

        //若为position = 0 代表默认打开
        if(position == 0){
            // Sets the same Items again and opens; if Items is null nothing opens.
            getData(true);
        }

    }


    // 打开动画
    private void startOpen() {
        // 把隐藏的contentLayout显示出来
        contentLayout.setVisibility(View.VISIBLE);
        // 添加旋转动画
        startOpenRotate();
        // 测量contentLayout的高度
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs let the content report the full height it wants, which becomes the
        // animation's end value.
        contentLayout.measure(w, h);
        // 高度渐变动画, 从0变化到最大高度
        ValueAnimator va = ValueAnimator.ofInt(0, contentLayout.getMeasuredHeight());
        // Each frame sets the layout height to the animated value, from 0 to the measured height,
        // with no extra offset.
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
                lp.height = value;
                contentLayout.setLayoutParams(lp);
            }
        });
        va.start();
    }

    // 关闭动画
    private void startClose() {
        // Shrinks from the current height to 1, then hides on animation end, so the content stays
        // VISIBLE while it collapses.
        startCloseRotate();
        // 获取contentLayout的实时高度值
        int h = contentLayout.getHeight();
        // 高度渐变动画，从实时高度 变化到1
        ValueAnimator va = ValueAnimator.ofInt(h, 1);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
                lp.height = value;
                contentLayout.setLayoutParams(lp);
            }
        });
        // 高度变化完成后，将contentLayout 设置成 隐藏状态
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hiding here makes the next title click open again.
                contentLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        va.start();
    }

    /**
     * 打开旋转
     */
    private void startOpenRotate() {
        // 0 - 180  顺时针旋转  取final值
        RotateAnimation ra = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Fill-after keeps the arrow at 180 degrees after the rotation instead of letting it snap
        // back.
        ra.setFillAfter(true);
        ivMarketindexExGroupswitch.startAnimation(ra);
    }

    /**
     * 关闭旋转
     */
    private void startCloseRotate() {
        // 沿中心点旋转
        // 从180 -  0 逆时针旋转
        RotateAnimation ra = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Fill-after keeps the arrow at 0 degrees after the rotation.
        ra.setFillAfter(true);
        ivMarketindexExGroupswitch.startAnimation(ra);
    }


    /**
     * Reuses model instead of fetching. With a null model or null Items it does nothing, so no
     * open happens either.
     */
    private void getData(boolean isOpen) {

        if(model != null && model.Items != null){
            adapter.setNewData(model.Items);
            if (isOpen) {
                startOpen();
            }
        }
    }
}
