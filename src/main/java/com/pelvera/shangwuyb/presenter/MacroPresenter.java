/*
 * Loads macro-economic data of a given type from MarkerPriceSource and passes the
 * MacrotDataSellBean result to the view. getData shows loading, then logs the raw data, hides
 * loading and refreshes the view. On failure it calls netError. The context is stored and used
 * once in the constructor to build the source.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;
import android.util.Log;

import com.pelvera.shangwuyb.contract.MacroContract;
import com.pelvera.shangwuyb.contract.consume.ConsumeIndexView;
import com.pelvera.shangwuyb.data.MacrotDataSellBean;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

/**
 *  宏观经济
 */
public class MacroPresenter implements MacroContract.Presenter {

    private Context mContext;
    private MacroContract.View mView;
    private MarkerPriceSource source;

    public MacroPresenter(Context mContext, MacroContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        source = new MarkerPriceSource(mContext);
    }

    @Override
    public void start() {

    }

    @Override
    public void getData(final int type) {
        mView.showLoading();
        source.getMasroListNet(type, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.d("宏观经济data",data.toString());
                mView.hideLoading();
                // A view that is also a ConsumeIndexView gets the two-argument refresh with the
                // requested type, so one view can tell apart replies for different types; other
                // views get the plain refresh. type is final so that the callback can capture it.
                if (mView instanceof ConsumeIndexView){
                    ((ConsumeIndexView)mView).refresh((MacrotDataSellBean) data,type);
                }else{
                    mView.refresh((MacrotDataSellBean) data);
                }
            }

            @Override
            public void onError(ErrorConnectModel error) {
                mView.netError();
            }
        });
    }
}
