/*
 * A collapsible section whose title and data depend on a type code given to setData. Tapping the
 * title row toggles a list loaded through MarkerPriceSource.getCirculateNet for that type, and the
 * arrow rotates to match. Each constructor runs initData, initViews and initActions in order, so
 * the adapter and the bound views exist before the listeners are attached. The stored response in
 * model decides whether a title tap must fetch first, and a row tap opens NewsListDetailActivity
 * for the entry at that position in model's list.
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
import com.pelvera.shangwuyb.adapter.CirculateItemAdapter;
import com.pelvera.shangwuyb.data.ProducingGoodsBean;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.LoadingUtil;

public class DataCirculateItemView extends RelativeLayout {

    protected TextView tvMarketindexExGrouptitle;
    protected ImageView ivMarketindexExGroupswitch;
    protected View viewLineTop;
    protected LinearLayout layoutTitle;
    protected LinearLayout contentLayout;
    protected RecyclerView recyclerView;
    private Context mContext;
    private CirculateItemAdapter adapter;
    private MarkerPriceSource source;
    private int type;
    private ProducingGoodsBean model;
    private LoadingUtil loadingUtil;


    public DataCirculateItemView(Context context) {
        super(context);
        mContext = context;
        initData();
        initViews();
        initActions();
    }

    public DataCirculateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData();
        initViews();
        initActions();
    }

    public DataCirculateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData();
        initViews();
        initActions();
    }


    /**
     * The adapter has to exist before initActions attaches it to the list. The loading helper is
     * the shared instance, prepared with this view's context.
     */
    private void initData() {
        adapter = new CirculateItemAdapter();
        source = new MarkerPriceSource(mContext);
        loadingUtil = LoadingUtil.getInstance();
        loadingUtil.initLoading(mContext);
    }

    /**
     * Inflates view_item_circulate into this view and binds the child fields that initActions
     * uses.
     */
    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.view_item_circulate, this, true);
        initView(this);
    }

    private void initActions() {
        // Vertical scrolling is always switched off for this list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        layoutTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A collapsed (GONE) section opens, and any other state closes. When model is
                // still null, getData(true, true) shows the loading indicator and opens the
                // section once the response arrives; on error the section stays closed.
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
                // The tapped entry is read from model's list, not from the adapter, using the same
                // position. The cast assumes that list holds ProducingGoodsBean.News entries.
                ProducingGoodsBean.News items = (ProducingGoodsBean.News) model.getList().get(position);
                Intent intent = new Intent(mContext, NewsListDetailActivity.class);
                Bundle bundle = new Bundle();
                if (items != null) {
                    // The id comes from getContentId of that entry, and the type extra is the
                    // fixed literal "circulate".
                    bundle.putSerializable("id", ((ProducingGoodsBean.News) model.getList().get(position)).getContentId());
                    bundle.putSerializable("type", "circulate");
                    bundle.putString("title", items.getTitle());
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
     * type is stored first because getData sends it with the request. Only type 1 fetches, with
     * open=true and show=false, so that section loads without the indicator and then expands.
     * Types 3 to 9 only set a title, type 2 sets nothing, and any other value leaves the title as
     * inflated. For types that do not fetch, model stays null, so the first title tap loads with
     * the indicator shown.
     */
    public void setData(int type) {
        this.type = type;
        if (type == 1) {
            tvMarketindexExGrouptitle.setText("社会消费品零售总额");
            getData(true, false);
        } else if (type == 2) {
        } else if (type == 3) {
            tvMarketindexExGrouptitle.setText("历史数据");
        } else if (type == 4) {
            tvMarketindexExGrouptitle.setText("物流");
        } else if (type == 5) {
            tvMarketindexExGrouptitle.setText("居民收入和消费支出");
        } else if (type == 6) {
            tvMarketindexExGrouptitle.setText("全国电子商务交易额及增速");
        } else if (type == 7) {
            tvMarketindexExGrouptitle.setText("全国网上零售额及增速");
        } else if (type == 8) {
            tvMarketindexExGrouptitle.setText("国内旅游");
        } else if (type == 9) {
            tvMarketindexExGrouptitle.setText("社会用电量");
        }
    }

    /**
     * Measuring with UNSPECIFIED specs gives the content's natural height no matter what its
     * current layout height is. The animator then raises layoutParams.height from 0 to that value;
     * for example, a 450 px measure passes values from 0 up to 450.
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
     * Animates from the current height down to 1 and sets the content GONE only when the animation
     * ends, which is the state the title click checks.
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
     * A half turn about the arrow's centre. setFillAfter keeps the end angle after the animation
     * finishes.
     */
    private void startOpenRotate() {
        RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        ivMarketindexExGroupswitch.startAnimation(animation);
    }

    /**
     * Rotates the arrow from 180 back to 0 degrees.
     */
    private void startCloseRotate() {
        RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        ivMarketindexExGroupswitch.startAnimation(animation);
    }

    /**
     * open triggers expansion after a successful load, and show controls the loading indicator,
     * which both callbacks hide.
     */
    private void getData(final boolean open, boolean show) {
        if (show) loadingUtil.showLoading(mContext);
        source.getCirculateNet(type, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object model) {
                loadingUtil.hideLoading();
                ProducingGoodsBean goodsBean = (ProducingGoodsBean) model;
                // A response with a non-null list always replaces model. A response with a null
                // list is stored only while nothing is stored yet, so it never overwrites earlier
                // data; once stored, it still stops later taps from fetching.
                if (goodsBean.getList() != null || DataCirculateItemView.this.model == null) {
                    DataCirculateItemView.this.model = goodsBean;
                }
                if (goodsBean.getList() != null) adapter.setNewData(goodsBean.getList());
                if (open) startOpen();
            }

            @Override
            public void onError(ErrorConnectModel error) {
                loadingUtil.hideLoading();
            }
        });
    }
}
