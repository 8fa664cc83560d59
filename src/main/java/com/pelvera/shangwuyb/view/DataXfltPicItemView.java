/*
 * A collapsible section view with a bold title row, a rotating arrow and a five-column grid of
 * items loaded through MarkerPriceSource. setData picks the title, the list indexes and the
 * request code from the type, then requests data. The success callback stores the whole returned
 * list in model and shows the Items of one entry. Clicking the title toggles the content with a
 * height animation, fetching first if model is still null. Tapping a grid item opens
 * DataDxMixActivity with extras chosen by the Type of the entry at grouppositon, so model must be
 * loaded before a tap.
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.DataDxMixActivity;
import com.pelvera.shangwuyb.adapter.ExpandablePicListAdapter;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.myenum.DataHGJJNameEnum;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.LoadingUtil;

import java.util.List;

/**
 * des  消费流通 or 社会生产部分主要数据(带图的) 的主页demo数据展示Item
 */
public class DataXfltPicItemView extends LinearLayout {

    protected TextView tvMarketindexExGrouptitle;
    protected ImageView ivMarketindexExGroupswitch;
    protected LinearLayout layoutTitle;
    protected View viewLineTop;
    protected LinearLayout contentLayout;
    protected RecyclerView recyclerView;
    private Context mContext;
    /**
     * Section kind set by setData; only 1, 2, 10 and 11 change the title and data, and 10 or 11
     * also make a title-click fetch use request code 994 instead of 6.
     */
    private int type = 0;

    /**
     * Index into model whose Type picks the item-click branch; when it is 1 the open animation
     * also adds 130 px of height.
     */
    private int grouppositon = 0;
    /**
     * Index into model whose Items fill the grid after each successful request; setData sets it to
     * the same value as grouppositon for every handled type.
     */
    private int testPos = 0;

    private ExpandablePicListAdapter adapter;
    private MarkerPriceSource source;
    /**
     * Whole list from the last successful request; null until then, which is what the title click
     * checks to decide whether to fetch.
     */
    private List<MarketDataProduceBean> model;
    /**
     * Obtained through getInstance; the dialog is shown only for fetches started by a title click.
     */
    private LoadingUtil loadingUtil;

    /**
     * Every constructor runs initData, then initViews, then initActions, because initActions wires
     * the views found by initViews to the adapter created in initData.
     */
    public DataXfltPicItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        this.mContext = context;
        initData();
        initViews();
        initActions();
    }

    public DataXfltPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.mContext = context;
        initData();
        initViews();
        initActions();
    }

    public DataXfltPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initData();
        initViews();
        initActions();
    }

    private void initData() {
        // testPos is still 0 here because setData runs after construction.
        adapter = new ExpandablePicListAdapter(testPos);
        adapter.setType(testPos);
        source = new MarkerPriceSource(mContext);
        loadingUtil = LoadingUtil.getInstance();
        loadingUtil.initLoading(mContext);
    }

    private void initViews() {
        // attachToRoot is true, so the layout's children become children of this view and initView
        // can look them up on this.
        LayoutInflater.from(mContext).inflate(R.layout.view_item_circulate_pic, this, true);
        initView(this);
    }


    private void initActions() {
        // Five columns per row, with vertical scrolling disabled, so the grid never scrolls by
        // itself inside the collapsible panel.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5) {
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
                // GONE means collapsed; any other state, including VISIBLE during a close
                // animation before onAnimationEnd runs, starts another close.
                if (contentLayout.getVisibility() == View.GONE) {
                    Log.d("devuser", "onClicklayoutTitle position = " + "wwwwwwwww" + ", type = " + type);
                    // 展开操作
                    if(model == null){
                        // On the first expand before any data has arrived, this requests 994 for
                        // types 10 and 11, otherwise 6, and opens from the success callback. Once
                        // model is set, clicks reuse it without a request.
                        getData(type == 10 || type == 11 ? 994 : 6,true,true);
                    }else{
                        // Data is already loaded, so the section opens at once without a network
                        // call.
                        startOpen();
                    }

                } else {
                    // 关闭操作
                    startClose();
                }
            }
        });
        // item 点击跳转  进入详情界面。
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d("devuser", "onItemClick position = " + position + ", type = " + type);
                //社会消费品零售总额主要数据
                if (DataHGJJNameEnum.SHXFPLSZEZYSJ.getValue().equals(model.get(grouppositon).Type)) {
                    // Each branch compares the Type of entry grouppositon with an enum value and
                    // sends that entry's item at the tapped position. position can index Items
                    // directly because the grid shows the Items of entry testPos, which setData
                    // keeps equal to grouppositon.
                    Intent intent = new Intent(mContext, DataDxMixActivity.class);
                    intent.putExtra("id", model.get(grouppositon).Items.get(position).id);
                    intent.putExtra("title", model.get(grouppositon).Items.get(position).sjname);
                    intent.putExtra("type", model.get(grouppositon).Type);
                    intent.putExtra("param", model.get(grouppositon).Type);
                    intent.putExtra("typefrom", "produce");
                    mContext.startActivity(intent);
                }
                else if ( DataHGJJNameEnum.CY.getValue().equals(model.get(grouppositon).Type)) {
                    // The CY and QC branches also pass the item's dataType and dataFlag.
                    Intent intent = new Intent(mContext, DataDxMixActivity.class);
                    intent.putExtra("id", model.get(grouppositon).Items.get(position).id);
                    intent.putExtra("title", model.get(grouppositon).Items.get(position).sjname);
                    intent.putExtra("type", model.get(grouppositon).Type);
                    intent.putExtra("param", model.get(grouppositon).Type);
                    intent.putExtra("dataType", model.get(grouppositon).Items.get(position).dataType);
                    intent.putExtra("dataFlag", model.get(grouppositon).Items.get(position).dataFlag);
                    intent.putExtra("typefrom", "produce");
                    mContext.startActivity(intent);
                }
                else if (DataHGJJNameEnum.QC.getValue().equals(model.get(grouppositon).Type)) {
                    Intent intent = new Intent(mContext, DataDxMixActivity.class);
                    intent.putExtra("id", model.get(grouppositon).Items.get(position).id);
                    intent.putExtra("title", model.get(grouppositon).Items.get(position).sjname);
                    intent.putExtra("type", model.get(grouppositon).Type);
                    intent.putExtra("param", model.get(grouppositon).Type);
                    intent.putExtra("dataType", model.get(grouppositon).Items.get(position).dataType);
                    intent.putExtra("dataFlag", model.get(grouppositon).Items.get(position).dataFlag);
                    // A dataFlag of "3" sends produce_qc_esc; any other value, null included,
                    // sends produce_qc, since the comparison is called on the literal.
                    String dataflag = model.get(grouppositon).Items.get(position).dataFlag;
                    if("3".equals(dataflag)){
                        intent.putExtra("typefrom", "produce_qc_esc");
                    }else {
                        intent.putExtra("typefrom", "produce_qc");
                    }
                    mContext.startActivity(intent);
                }
                //限额以上企业商品零售类值
                else if ( DataHGJJNameEnum.XEYSQYSPLSLZ.getValue().equals(model.get(grouppositon).Type)) {
                    Intent intent = new Intent(mContext, DataDxMixActivity.class);
                    intent.putExtra("id", model.get(grouppositon).Items.get(position).id);
                    intent.putExtra("title", model.get(grouppositon).Items.get(position).sjname);
                    intent.putExtra("type", model.get(grouppositon).Type);
                    intent.putExtra("param", model.get(grouppositon).Type);
                    intent.putExtra("typefrom", "produce");
                    mContext.startActivity(intent);
                }
                else if (DataHGJJNameEnum.QGDZSWJYEJZS.getValue().equals(model.get(grouppositon).Type)) {
                    Intent intent = new Intent(mContext, DataDxMixActivity.class);
                    intent.putExtra("id", model.get(grouppositon).Items.get(position).id);
                    intent.putExtra("title", model.get(grouppositon).Items.get(position).sjname);
                    intent.putExtra("type", model.get(grouppositon).Type);
                    intent.putExtra("param", model.get(grouppositon).Type);
                    intent.putExtra("typefrom", "produce");
                    mContext.startActivity(intent);
                }
                else if (DataHGJJNameEnum.QGWSLSEJZS.getValue().equals(model.get(grouppositon).Type)) {
                    // A Type that matches none of the six branches makes the tap do nothing.
                    Intent intent = new Intent(mContext, DataDxMixActivity.class);
                    intent.putExtra("id",model.get(grouppositon).Items.get(position).id);
                    intent.putExtra("title", model.get(grouppositon).Items.get(position).sjname);
                    intent.putExtra("type", model.get(grouppositon).Type);
                    intent.putExtra("param", model.get(grouppositon).Type);
                    intent.putExtra("typefrom", "produce");
                    mContext.startActivity(intent);
                }
            }
        });
        tvMarketindexExGrouptitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    /**
     * Each id must exist in view_item_circulate_pic; initActions calls methods on these fields
     * right after this runs.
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
     * Maps type to title, indexes and request code: 1 uses index 0 and code 6 and opens once data
     * arrives; 2 uses index 1 and code 6; 10 uses index 0 and code 994; 11 uses index 1 and code
     * 994. Any other value only stores the type. None of these calls show the loading dialog.
     */
    public void setData(int type) {
        this.type = type;
        if (type == 1) {
            tvMarketindexExGrouptitle.setText("社会消费品零售总额主要数据");
            testPos = 0;
            grouppositon = 0;

            getData(6, true, false);
        } else if (type == 2) {
            tvMarketindexExGrouptitle.setText("限额以上企业（单位）商品零售类值");
            testPos = 1;
            grouppositon = 1;

            getData(6, false, false);
        }else if (type == 10) {
            tvMarketindexExGrouptitle.setText("餐饮");
            testPos = 0;
            grouppositon = 0;
            getData(994, false, false);
        }else if (type == 11) {
            tvMarketindexExGrouptitle.setText("汽车销量");
            testPos = 1;
            grouppositon = 1;
            getData(994, false, false);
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
        // Both specs are UNSPECIFIED with size 0, so the content is measured at the height it asks
        // for with no limit, which becomes the animation's end value.
        contentLayout.measure(w, h);
        Log.e("tag", "startOpen=" + contentLayout.getMeasuredHeight());
        // 高度渐变动画, 从0变化到最大高度
        ValueAnimator va = ValueAnimator.ofInt(0, contentLayout.getMeasuredHeight());
        // Each frame writes the animated value into the layout height, growing the panel from 0 to
        // the measured height.
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                // 第二组额外增加高度
                if (grouppositon == 1) {
                    // For group 1 every frame adds 130 px, so the panel starts at 130 and ends 130
                    // px above its measured height; a measured 400 ends at 530.
                    value = value + 130;
                }
                ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
                lp.height = value;
                contentLayout.setLayoutParams(lp);
            }
        });
        va.start();
    }

    // 关闭动画
    private void startClose() {
        // Shrinks from the current on-screen height down to 1 and only then hides, so the content
        // stays VISIBLE while it collapses.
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
                // Hiding here lets the next title click see GONE and open again; the height stays
                // at 1 until startOpen writes new values.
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
        // Without fill-after the arrow would snap back to 0 degrees when the animation ends; this
        // keeps it pointing at 180.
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
        // Fill-after holds the arrow at 0 degrees, ready for the next open rotation.
        ra.setFillAfter(true);
        ivMarketindexExGroupswitch.startAnimation(ra);
    }


    /**
     * The type parameter is the request code passed to getMarkeProduce, not the field. isOpen
     * opens the panel after success, and isclick shows the loading dialog while the request runs.
     * The returned list must hold at least testPos + 1 entries, because the callback reads entry
     * testPos.
     */
    private void getData(int type, boolean isOpen,boolean isclick) {

        if(isclick){
            loadingUtil.showLoading(mContext);
        }

        source.getMarkeProduce(type, new NetWorkCallBack() {

            @Override
            public void onSuccess(Object data) {
                // Called on both paths, even when this request did not show the dialog.
                loadingUtil.hideLoading();
                // The cast does not check element types: data that is not a List fails here, and
                // wrong elements fail only when they are read.
                model = (List<MarketDataProduceBean>) data;

                adapter.setNewData(model.get(testPos).Items);
                if (isOpen) {
                    startOpen();
                }
            }


            @Override
            public void onError(ErrorConnectModel error) {
                // model keeps its old value on error, so a failed first fetch leaves it null and
                // the next title click tries again.
                loadingUtil.hideLoading();
            }
        });
    }

}
