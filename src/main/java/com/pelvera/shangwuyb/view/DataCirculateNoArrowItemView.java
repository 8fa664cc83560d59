/*
 * A title-only row with no expandable content: it inflates view_item_circulate_no_arrow, binds the
 * title, makes it bold and logs a debug line when the row is tapped. setData stores a type code
 * and sets a title only for type 10. getData requests data for the stored type through
 * MarkerPriceSource and keeps the response in model, hiding the loading indicator on success and
 * on failure.
 */
package com.pelvera.shangwuyb.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.ProducingGoodsBean;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.LoadingUtil;

public class DataCirculateNoArrowItemView extends RelativeLayout {
    protected TextView tvMarketindexExGrouptitle;
    private Context mContext;
    private MarkerPriceSource source;
    private int type;
    private ProducingGoodsBean model;
    private LoadingUtil loadingUtil;


    public DataCirculateNoArrowItemView(Context context) {
        super(context);
        mContext = context;
        initData();
        initViews();
        initActions();
    }

    public DataCirculateNoArrowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData();
        initViews();
        initActions();
    }

    public DataCirculateNoArrowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData();
        initViews();
        initActions();
    }


    /**
     * Prepares the data source and the shared loading helper before the layout is inflated and the
     * listeners are set.
     */
    private void initData() {
        source = new MarkerPriceSource(mContext);
        loadingUtil = LoadingUtil.getInstance();
        loadingUtil.initLoading(mContext);
    }

    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.view_item_circulate_no_arrow, this, true);
        initView(this);
    }

    private void initActions() {
        // The listener is set on the whole view, so a tap anywhere on the row reaches it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("devlog", "onClick test");
            }
        });
        tvMarketindexExGrouptitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initView(View view) {
        tvMarketindexExGrouptitle = view.findViewById(R.id.tv_marketindex_ex_grouptitle);
    }

    /**
     * Any type other than 10 leaves the title text as inflated in the layout.
     */
    public void setData(int type) {
        this.type = type;
        if (type == 10) {
            tvMarketindexExGrouptitle.setText("测试");
        }
    }


    /**
     * show decides whether the loading indicator appears. The response is cast to
     * ProducingGoodsBean and stored as model every time, whether or not its list is null.
     */
    private void getData(final boolean open, boolean show) {
        if (show) loadingUtil.showLoading(mContext);
        source.getCirculateNet(type, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object model) {
                loadingUtil.hideLoading();
                ProducingGoodsBean goodsBean = (ProducingGoodsBean) model;
                DataCirculateNoArrowItemView.this.model = goodsBean;
            }

            @Override
            public void onError(ErrorConnectModel error) {
                loadingUtil.hideLoading();
            }
        });
    }
}
