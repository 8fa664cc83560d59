/*
 * Shows one column's market feed: a pull-to-refresh list whose header holds an image banner and
 * three shortcut entries. The column id goes from getInstance through the arguments Bundle into
 * initData, and from there to the presenter and adapter built in initActions. The presenter
 * answers through the contract methods: refreshData replaces the list and rebuilds the banner,
 * addListData appends a page, and the page and refresh methods drive the loading view and list
 * indicators. Each banner image is decoded with a postprocessor that takes its dominant color.
 * That color is cached per position and pushed to the background view and over EventBus when its
 * page is shown. initView has to run before initActions, because the listeners attach to the views
 * it looks up.
 */
package com.pelvera.shangwuyb.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.DynamicDailyDetailActivity;
import com.pelvera.shangwuyb.activity.NewsListDetailActivity;
import com.pelvera.shangwuyb.activity.PictureSayActivity;
import com.pelvera.shangwuyb.activity.consume.ConsumeActivity;
import com.pelvera.shangwuyb.adapter.DynamicAdapter;
import com.pelvera.shangwuyb.app.BaseApplication;
import com.pelvera.shangwuyb.contract.DynamicMainListContract;
import com.pelvera.shangwuyb.data.MarketHomeBean;
import com.pelvera.shangwuyb.event.BaseEvent;
import com.pelvera.shangwuyb.event.ChangColorEvent;
import com.pelvera.shangwuyb.event.FreshEvent;
import com.pelvera.shangwuyb.event.ScrollToTopEvent;
import com.pelvera.shangwuyb.presenter.DynamicMainListPresenter;
import com.pelvera.shangwuyb.util.PhoneUtil;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.NetLoadingHalfView;
import com.pelvera.shangwuyb.widget.BgHomeBannerView;
import com.pelvera.shangwuyb.widget.MainListPtrFrameLayout;
import com.pelvera.shangwuyb.widget.PtrDefaultHandler;
import com.pelvera.shangwuyb.widget.PtrFrameLayout;
import com.pelvera.shangwuyb.widget.PullRecyclerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

public class DynamicsTabFragment extends BaseFragment implements DynamicMainListContract.View {

    /**
     * Bound by DynamicsTabFragment_ViewBinding, which assigns it directly, so it has to stay
     * package-visible.
     */
    @BindView(R.id.loading_net)
    NetLoadingHalfView loadingView;


    private DynamicMainListPresenter presenter;
    //标志位 是否可下拉刷新
    private boolean canRefresh = true;
    private BGABanner mBanner;

    /**
     * These three lists run in parallel: index i of each describes the same banner item. They stay
     * null until the first refresh that carries image news, and transBannerData replaces them
     * together.
     */
    public List<String> bannerImgs;
    public List<String> bannerContentIds;
    public List<String> bannerTitles;

    /**
     * Inflated once in initView with no parent. transBannerData attaches it to the list as the
     * header.
     */
    private View headerView;
    private MainListPtrFrameLayout mPtr;
    private PullRecyclerView recyclerView;
    private DynamicAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private BgHomeBannerView bgView;
    /**
     * Comes from the fragment arguments and stays null if initData got no bundle. It is handed to
     * both the presenter and the adapter.
     */
    private String columnId;

    /**
     * Called from onEvent when a FreshEvent arrives. checkCanDoRefresh reads the flag before
     * allowing a pull.
     */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    //banner位置 -> 图片主色
    private Map<Integer, Integer> colorMap = new ConcurrentHashMap<>();




    /**
     * Puts the column id into the arguments Bundle under "columnId", the same key initData reads
     * back.
     */
    public static DynamicsTabFragment getInstance(String columnId) {
        DynamicsTabFragment dynamicsTabFragment = new DynamicsTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnId", columnId);
        dynamicsTabFragment.setArguments(bundle);
        return dynamicsTabFragment;
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_dynamic_tab;
    }

    @Override
    public void initData(Bundle bundle) {
        if (null != bundle)
            columnId = bundle.getString("columnId");
    }

    /**
     * The banner header is a separate layout, so its views are looked up through headerView rather
     * than findViewById on the fragment's own layout.
     */
    @Override
    public void initView() {
        //初始化view
        recyclerView = (PullRecyclerView) findViewById(R.id.recycleview);
        mPtr = (MainListPtrFrameLayout) findViewById(R.id.store_house_ptr_frame);
        headerView = LayoutInflater.from(mContext).inflate(R.layout.view_banner, null);
        bgView = headerView.findViewById(R.id.bg_view);
        bgView.setVisibility(View.VISIBLE);
        mBanner = headerView.findViewById(R.id.banner_dynamic);
        ll_daily = headerView.findViewById(R.id.ll_daily);
        ll_business = headerView.findViewById(R.id.ll_business);
        ll_xiaofei = headerView.findViewById(R.id.ll_xiaofei);
    }


    private View ll_daily;
    private View ll_business;
    private View ll_xiaofei;

    @Override
    public void initActions() {
        ll_daily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DynamicDailyDetailActivity.class);
                // Opens the daily detail screen with a fixed "type" extra.
                intent.putExtra("type", "蔬菜");
                startActivity(intent);
            }
        });
        ll_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSayActivity.toActivity(getActivity());
            }
        });
        ll_xiaofei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsumeActivity.toActivity(getActivity());
            }
        });

        // setPage(1) comes before start so the presenter begins from the first page.
        presenter = new DynamicMainListPresenter(mContext, this, columnId);
        presenter.setPage(1);
        presenter.start();

        // Pulling down resets to page 1 and reloads with both flags false. The retry callback
        // below uses true, true instead.
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                presenter.setPage(1);
                presenter.getMarketHomeData(false, false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts when no FreshEvent has reported a non-zero scroll and the
                // list content is already at its top.
                return canRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        loadingView.setCallBack(new NetLoadingHalfView.CallBack() {
            @Override
            public void getData() {
                presenter.setPage(1);
                presenter.getMarketHomeData(true, true);
            }
        });
        recyclerView.setLoadMoreListener(new PullRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // The page argument is ignored; the presenter's own page counter decides what is
                // fetched. The request is posted 200 ms later.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getMarketHomeData(false, false);
                    }
                }, 200);
            }
        });
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Uses the cached color only. If the image at this position has no color yet,
            // onFinalImageSet applies it later, provided the page is still current.
            @Override
            public void onPageSelected(int i) {

                {
                    long time = System.currentTimeMillis();
                    Integer color = colorMap.get(i);
                    if (color != null) {
                        bgView.setColor(color);
                        // A ChangColorEvent of type 0 carries the same color to other subscribers.
                        EventBus.getDefault().post(new ChangColorEvent(0).setColor(color));
                    }
                    Log.i(DynamicsTabFragment.this.getClass().getSimpleName(), "time2 = " + (System.currentTimeMillis() - time));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The first time a position is filled, this builds a Fresco controller with the color
        // postprocessor and a listener. Once colorMap holds that position, it just sets the URI.
        mBanner.setAdapter(new BGABanner.Adapter<CardView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, CardView itemView, String model, final int position) {
                SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.sdv_item_fresco_content);
                if (!colorMap.containsKey(position)) {
                    Log.i(DynamicsTabFragment.this.getClass().getSimpleName(), "position ==" + position);
                    // A one-element array lets the anonymous postprocessor write a value that the
                    // listener reads later, since captured locals must be effectively final.
                    final int[] color = new int[1];

                    //解码后取图片主色
                    Postprocessor redMeshPostprocessor = new BasePostprocessor() {
                        @Override
                        public String getName() {
                            return "redMeshPostprocessor";
                        }

                        @Override
                        public void process(Bitmap bitmap) {
                            Log.i(DynamicsTabFragment.this.getClass().getSimpleName(), "looper ==" + (Looper.getMainLooper() == Looper.myLooper()));
                            long time = System.currentTimeMillis();
                            Bitmap destBitmap = Bitmap.createBitmap(bitmap);
                            Palette p = Palette.from(destBitmap).generate();
                            color[0] = p.getDominantColor(0xFFFFFFFF);
                            Log.i(DynamicsTabFragment.this.getClass().getSimpleName(), "time = " + (System.currentTimeMillis() - time));
                            if (destBitmap.isRecycled())
                                destBitmap.recycle();

                        }
                    };
                    ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(model));
                    request.setPostprocessor(redMeshPostprocessor);
                    PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request.build())
                            .setOldController(simpleDraweeView.getController());
                    PipelineDraweeController controller = (PipelineDraweeController) pipelineDraweeControllerBuilder
                            .setControllerListener(new ControllerListener<ImageInfo>() {
                                @Override
                                public void onSubmit(String id, Object callerContext) {

                                }

                                @Override
                                public void onFinalImageSet(
                                        String id,
                                        @Nullable final ImageInfo imageInfo,
                                        @Nullable Animatable anim) {

                                    // 0 is the array's initial value, meaning no color has been
                                    // extracted for this image, so nothing is cached or applied.
                                    if (color[0] == 0)
                                        return;
                                    // The first color stored for a position is kept.
                                    if (!colorMap.containsKey(position))
                                        colorMap.put(position, color[0]);
                                    // The color only goes to the background when this page is
                                    // showing; otherwise onPageSelected takes it from the cache
                                    // later.
                                    if (position == mBanner.getCurrentItem()) {
                                        bgView.setColor(color[0]);
                                        EventBus.getDefault().post(new ChangColorEvent(0).setColor(color[0]));
                                    }

                                }

                                @Override
                                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                                }

                                @Override
                                public void onIntermediateImageFailed(String id, Throwable throwable) {
                                }

                                @Override
                                public void onFailure(String id, Throwable throwable) {
                                }

                                @Override
                                public void onRelease(String id) {
                                }
                            })
                            .build();
                    simpleDraweeView.setController(controller);
                } else {
                    simpleDraweeView.setImageURI(Uri.parse(model));
                }
                TextView textView = itemView.findViewById(R.id.tv_content);
                // The title index matches the image order given to setData in transBannerData.
                textView.setText(bannerTitles.get(position));

            }
        });
        // Opens the news detail with the content id at the same index as the tapped image, with
        // type "normal".
        mBanner.setDelegate(new BGABanner.Delegate<CardView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, CardView itemView, String model, int position) {
                //banner组件本身的点击回调
                Intent intent = new Intent(mContext, NewsListDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("id", bannerContentIds.get(position));
                bundle.putSerializable("type", "normal");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        adapter = new DynamicAdapter(mContext, columnId);
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);


    }

    /**
     * Replaces the list and rebuilds the banner. When the device is offline it also shows the
     * no-network toast, while still showing the data just received.
     */
    @Override
    public void refreshData(MarketHomeBean listData) {
        adapter.refreshData(listData);
        recyclerView.getAdapter().notifyDataSetChanged();
        transBannerData(listData);
        if (!PhoneUtil.isNetworkAvailable(mContext))
            ToastUtil.showToast(mContext, BaseApplication.getAppContext().getString(R.string.network_not_conn_checkout1),
                    Toast.LENGTH_SHORT);
    }

    /**
     * Appends a page of load-more results after the existing items.
     */
    @Override
    public void addListData(MarketHomeBean listData) {
        adapter.addListData(listData);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void pageStart() {
        loadingView.showLoading();
    }

    @Override
    public void pageComplete() {
        loadingView.hideLoading();
    }

    /**
     * The full error view appears only when there is nothing to show. When items are already
     * listed, a toast is shown instead so the content stays visible.
     */
    @Override
    public void pageError() {
        if (null == adapter || adapter != null && adapter.getItemCount() == 0) {
            loadingView.error();
        } else {
            ToastUtil.showToast(mContext, BaseApplication.getAppContext().getString(R.string.network_not_conn_checkout1),
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * The pull header is collapsed 1000 ms later, while the load-more state is reset at once.
     */
    @Override
    public void refreshFinish() {
        mPtr.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtr.refreshComplete();
            }
        }, 1000);
        recyclerView.loadMoreComplete();
    }

    @Override
    public void loadMoreFinish() {
        recyclerView.loadMoreComplete();
    }

    /**
     * A type-0 FreshEvent enables pulling only at scrollY 0. A ScrollToTopEvent jumps the list to
     * its first item.
     */
    @Override
    public void onEvent(BaseEvent baseEvent) {
        super.onEvent(baseEvent);
        if (baseEvent instanceof FreshEvent && baseEvent.type == 0) {
            if (((FreshEvent) baseEvent).scrollY == 0) {
                setCanRefresh(true);
            } else {
                setCanRefresh(false);
            }
        } else if (baseEvent instanceof ScrollToTopEvent) {
            linearLayoutManager.scrollToPosition(0);
        }
    }


    /**
     * Returns without touching the banner when there is no image news, so the previous banner
     * stays. For example, with 3 news items each list gets 3 entries, the colors are cleared, the
     * banner gets 3 images, and the header is removed and added again so it appears exactly once.
     */
    public void transBannerData(MarketHomeBean listData) {
        if (listData.getImageNews() == null || listData.getImageNews().size() <= 0)
            return;
        bannerImgs = new ArrayList<>();
        bannerContentIds = new ArrayList<>();
        bannerTitles = new ArrayList<>();

        for (int i = 0; i < listData.getImageNews().size(); i++) {
            bannerImgs.add(listData.getImageNews().get(i).getPicturePath());
            bannerContentIds.add(listData.getImageNews().get(i).getContentId());
            bannerTitles.add(listData.getImageNews().get(i).getTitle());
        }
        colorMap.clear();
        // The layout id is the item view that fillBannerItem receives as a CardView. Passing null
        // for the tip list leaves the titles to tv_content in each item.
        mBanner.setData(R.layout.item_banner_fresco, bannerImgs, null);
        recyclerView.removeHead();
        recyclerView.addHeaderView(headerView);
    }
}
