/*
 * Shows one collapsible group of market figures: a title row whose click opens or closes a content
 * area holding a grid of items. setData picks the group by number, sets the title text and fetches
 * the whole group list through MarkerPriceSource. The success callback keeps that list in model,
 * hands the chosen group's items to the adapter and, if asked, opens the panel. Opening measures
 * the content's natural height and grows the layout height from zero while the arrow icon turns
 * 180 degrees. Closing shrinks the height and then sets the content GONE, which is the state the
 * title click checks. An item click starts a detail screen with that item's id and name.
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
import com.pelvera.shangwuyb.activity.DataHyperbolaActivity;
import com.pelvera.shangwuyb.activity.DataMixActivity;
import com.pelvera.shangwuyb.adapter.ExpandablePicListAdapter;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.LoadingUtil;

import java.util.List;

public class DataCirculatePicItemView extends RelativeLayout{
    private ExpandablePicListAdapter adapter;
    private Context mContext;
    /**
     * Network source for the group list; getData uses it on every fetch.
     */
    private MarkerPriceSource source;
    /**
     * Whole group list from the last successful fetch, null until then; the title click uses null
     * to decide whether to fetch before opening.
     */
    private List<MarketDataProduceBean> model;
    private LoadingUtil loadingUtil;
    /**
     * Chooses the screen an item click opens, 0 for DataHyperbolaActivity and 1 for
     * DataMixActivity; setData's parameter of the same name is separate and does not set it.
     */
    private int type = 0;

    /**
     * Zero-based index into model of the group this panel shows; setData sets it to its argument
     * minus one, and it is still 0 when initData builds the adapter.
     */
    private int testPos = 0;

    protected RecyclerView recyclerView;
    protected LinearLayout layoutTitle;
    protected LinearLayout contentLayout;
    protected TextView tvMarketindexExGrouptitle;
    protected ImageView ivMarketindexExGroupswitch;
    protected View viewLineTop;

    /**
     * Each constructor runs initData, initViews and initActions in this order, because initActions
     * wires the adapter made by initData to the views that initViews looks up.
     */
    public DataCirculatePicItemView(Context context) {
        super(context);
        mContext = context;
        initData();
        initViews();
        initActions();
    }

    public DataCirculatePicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData();
        initViews();
        initActions();
    }

    public DataCirculatePicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData();
        initViews();
        initActions();
    }

    private void initData(){
        adapter = new ExpandablePicListAdapter(testPos);
        adapter.setType(testPos);

        source = new MarkerPriceSource(mContext);
        loadingUtil = LoadingUtil.getInstance();
        loadingUtil.initLoading(mContext);
    }

    private void initViews(){
        // Attaching to this view makes the inflated layout a child of it, so initView can find the
        // widgets starting from this.
        LayoutInflater.from(mContext).inflate(R.layout.view_item_circulate_pic, this, true);
        initView(this);
    }

    private void initActions(){
        // Five items per row, and vertical scrolling is turned off so the grid does not scroll on
        // its own inside the panel.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,5){
            @Override
            public boolean canScrollVertically() {
                //禁止纵向滚动
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        layoutTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE marks the closed state; startClose sets it only when its animation ends, so
                // a click during a close still sees VISIBLE and closes again.
                if (contentLayout.getVisibility() == View.GONE){
                    //已经隐藏，点击展开
                    Log.d("debugtag", "onClicklayoutTitle position = wwwwwwwww, type = " + type);
                    //1:展开 当前没数据，去获取
                    if (model == null){
                        // With no data yet, fetch with the loading dialog and open when the fetch
                        // succeeds; on error the panel stays closed and the next click fetches
                        // again.
                        getData(true, true);
                    }else {
                        //有数据，直接展开
                        startOpen();
                    }


                }else {
                    //已经显示，点击关闭
                    startClose();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,View view, int position) {
                Log.d("debugtag", "onItemClick position = " + position + ", type = " + type);
                if(type == 0){
                    //点击进入
                    Intent intent = new Intent(mContext,DataHyperbolaActivity.class);
                    // The items come from the group at index testPos, the one this panel shows.
                    // model is non-null by now, because the adapter only gets items after a
                    // successful fetch.
                    intent.putExtra("id",model.get(testPos).Items.get(position).id);
                    // Only this screen gets id2 as well as id and title.
                    intent.putExtra("id2",model.get(testPos).Items.get(position).id2);
                    intent.putExtra("title",model.get(testPos).Items.get(position).sjname);

                    intent.putExtra("type",1);
                    intent.putExtra("typefrom","price");
                    mContext.startActivity(intent);
                }else if(type == 1){
                    //点击进入
                    Intent intent = new Intent(mContext,DataMixActivity.class);
                    intent.putExtra("id",model.get(testPos).Items.get(position).id);
                    intent.putExtra("title",model.get(testPos).Items.get(position).sjname);
                    intent.putExtra("typefrom","produce");
                    mContext.startActivity(intent);
                }

            }
        });

        tvMarketindexExGrouptitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initView(View rootView){
        tvMarketindexExGrouptitle = rootView.findViewById(R.id.tv_marketindex_ex_grouptitle);
        ivMarketindexExGroupswitch = rootView.findViewById(R.id.iv_marketindex_ex_groupswitch);
        viewLineTop = rootView.findViewById(R.id.view_line_top);
        layoutTitle = rootView.findViewById(R.id.layout_title);
        contentLayout = rootView.findViewById(R.id.layout_content);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }
    /**
     * Type 1 fetches and opens the panel by itself without a loading dialog. Types 2 to 5 only
     * fetch, and any other value fetches nothing. Type n (1 to 5) shows the n-th group's items.
     */
    public void setData(int type){
        // For example setData(3) gives testPos 2, so the panel later shows model.get(2).Items
        // under the fixed-asset title.
        testPos = type - 1;
        if (type == 1){
            tvMarketindexExGrouptitle.setText("国内生产总值");
            getData(true, false);

        }else if (type == 2){
            tvMarketindexExGrouptitle.setText("工业生产增长速度");
            getData(false, false);
        }else if (type == 3){
            tvMarketindexExGrouptitle.setText("固定资产投资");
            getData(false, false);
        }else if (type == 4){
            tvMarketindexExGrouptitle.setText("财政收支");
            getData(false, false);
        }else if (type == 5){
            tvMarketindexExGrouptitle.setText("货币供应量");
            getData(false, false);
        }
    }

    /**
     * 展开动画，切换图标
     */
    private void startOpen(){
        //1、切换图标
        contentLayout.setVisibility(View.VISIBLE);
        startOpenRotate();

        //2、展开动画 0-->测量高度
        int w = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        // Measuring the layout directly with UNSPECIFIED specs makes it report the height its
        // content needs, not the fixed height the last animation left in its LayoutParams.
        contentLayout.measure(w, h);
        int measuredHeight = contentLayout.getMeasuredHeight();
        Log.e("tag", "startOpen=" + measuredHeight);

        // Each step writes a fixed pixel height into the LayoutParams, and the final value
        // measuredHeight stays there after the animation.
        ValueAnimator va = ValueAnimator.ofInt(0,measuredHeight);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int h = (int) valueAnimator.getAnimatedValue();
                //修改布局高度
                ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
                params.height = h;
                contentLayout.setLayoutParams(params);
            }
        });
        va.start();
    }

    /**
     * 关闭动画，切换图标
     */
    private void startClose(){
        //1、切换图标
        startCloseRotate();

        //2、关闭动画
        int beginHeight = contentLayout.getHeight();
        // The height shrinks to 1 pixel rather than 0, and the end listener then hides the layout
        // with GONE.
        ValueAnimator va = ValueAnimator.ofInt(beginHeight, 1);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
                params.height = animatedValue;
                contentLayout.setLayoutParams(params);
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Only after this does the title click treat the panel as closed; the next open
                // measures the height again from scratch.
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
     * 展开时的图标旋转动画
     */
    private void startOpenRotate() {
        RotateAnimation rotate = new RotateAnimation(0,180, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        // Keeping the end state leaves the icon turned 180 degrees while open; startCloseRotate
        // turns it back from 180 to 0.
        rotate.setFillAfter(true);
        ivMarketindexExGroupswitch.startAnimation(rotate);
    }

    private void startCloseRotate() {
        RotateAnimation rotate = new RotateAnimation(180,0, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        rotate.setFillAfter(true);
        ivMarketindexExGroupswitch.startAnimation(rotate);
    }

    private void getData(boolean isAuto, boolean isShow){
        if (isShow){
            // The dialog is shown only for fetches started by a title click; setData fetches
            // without it.
            loadingUtil.showLoading(mContext);
        }

        // Every panel asks for the same full list and picks its own group out of it by testPos.
        source.getMarkeProduce(5, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                // hideLoading runs on every success, even when this fetch showed no dialog.
                loadingUtil.hideLoading();

                // Each success replaces the whole stored list, which item clicks later read by
                // testPos and position.
                model = (List<MarketDataProduceBean>) data;

                Log.d("debugtag", "onSuccess data = " + model.get(testPos).Items);

                // Only the items of this panel's group are shown.
                adapter.setNewData(model.get(testPos).Items);

                // Only fetches asked to open expand the panel here; the others just fill the grid
                // so a later title click opens at once.
                if (isAuto){
                    //2：自动展开
                    startOpen();
                }
            }

            @Override
            public void onError(ErrorConnectModel error) {
                // On failure model keeps its old value, null before any success, so the grid stays
                // unchanged and the panel stays as it was.
                loadingUtil.hideLoading();
            }
        });
    }
}
