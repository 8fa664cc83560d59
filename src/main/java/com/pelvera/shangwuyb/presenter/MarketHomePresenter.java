/*
 * Holds the Context and view of the market home screen and builds a MarkerHomeSource from that
 * Context at construction. Neither getMarketHomeData nor start makes any call on the source or the
 * view.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.MarketHomeContract;
import com.pelvera.shangwuyb.model.MarkerHomeSource;

public class MarketHomePresenter implements MarketHomeContract.Presenter {
    private Context mContext;
    private MarketHomeContract.View mView;
    MarkerHomeSource source;

    public MarketHomePresenter(Context mContext, MarketHomeContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        source=new MarkerHomeSource(mContext);
    }

    @Override
    public void getMarketHomeData(int className) {
    }

    @Override
    public void start() {

    }

}
