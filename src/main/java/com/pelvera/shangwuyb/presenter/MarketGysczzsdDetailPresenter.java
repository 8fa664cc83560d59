/*
 * Fetches one of three detail series for a chart screen and passes it to the view. getData picks
 * the MarkerPriceSource request by comparing the type string, ignoring case, against the GYSCZZSD,
 * GDZCTZ and HBGYL enum values. Each request's success callback casts the result to
 * ReportGysczzsdLineBean, hands it to refresh with the caller's changeTime flag, and then hides
 * the loader. Every failure goes to the view's netError.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.MarketSxDetailContract;
import com.pelvera.shangwuyb.data.ReportGysczzsdLineBean;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.myenum.DataHGJJNameEnum;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class MarketGysczzsdDetailPresenter implements MarketSxDetailContract.Presenter {
    private Context mContext;
    private MarketSxDetailContract.View mView;
    private MarkerPriceSource markerPriceSource;
    private SimpleDateFormat sdf;

    public MarketGysczzsdDetailPresenter(Context mContext, MarketSxDetailContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        markerPriceSource = new MarkerPriceSource(mContext);
        sdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public void start() {

    }

    @Override
    public void getData(final HashMap<String, String> map, final boolean changeTime, final String type) {
        mView.showLoading();
        if (DataHGJJNameEnum.GYSCZZSD.getValue().equalsIgnoreCase(type)){
            markerPriceSource.getProduceGysczzsdDetailNet(map, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object data) {
                    ReportGysczzsdLineBean resultData = (ReportGysczzsdLineBean) data;
                    // changeTime is final so that this callback can pass on the flag the caller
                    // gave when the request started.
                    mView.refresh(resultData, changeTime);
                    mView.hideLoading();
                }

                @Override
                public void onError(ErrorConnectModel error) {
                    // On failure the view only gets netError, and the error model is not passed
                    // on.
                    mView.netError();
                }
            });
        }else if (DataHGJJNameEnum.GDZCTZ.getValue().equalsIgnoreCase(type)){
            markerPriceSource.getProduceGdzctzDetailNet(map, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object data) {
                    ReportGysczzsdLineBean resultData = (ReportGysczzsdLineBean) data;
                    mView.refresh(resultData, changeTime);
                    mView.hideLoading();
                }

                @Override
                public void onError(ErrorConnectModel error) {
                    mView.netError();
                }
            });
        }else if (DataHGJJNameEnum.HBGYL.getValue().equalsIgnoreCase(type)){
            markerPriceSource.getProduceHbgylDetailNet(map, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object data) {
                    ReportGysczzsdLineBean resultData = (ReportGysczzsdLineBean) data;
                    // Only the HBGYL branch stamps a unit (亿元, hundred-million yuan) on the bean
                    // before refresh. The other two branches keep whatever unit the response
                    // carried.
                    resultData.setUnit("亿元");
                    mView.refresh(resultData, changeTime);
                    mView.hideLoading();
                }

                @Override
                public void onError(ErrorConnectModel error) {
                    mView.netError();
                }
            });
        }
    }
}
