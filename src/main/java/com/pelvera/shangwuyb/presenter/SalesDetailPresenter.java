/*
 * Loads calendar data for one node and year through MarkerPriceSource. It sends the result to one
 * of two view callbacks, chosen by the caller's isStart flag.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.SalesDetailContract;
import com.pelvera.shangwuyb.data.CalendarDataBean;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.util.HashMap;

public class SalesDetailPresenter implements SalesDetailContract.Presenter{
    private Context mContext;
    private SalesDetailContract.View mView;
    private MarkerPriceSource source;

    public SalesDetailPresenter(Context context, SalesDetailContract.View v) {
        this.mContext = context;
        this.mView = v;
        source = new MarkerPriceSource(context);
    }

    @Override
    public void getData(String id, String currentYear, final boolean isStart) {
        HashMap<String,String> map = new HashMap<>();
        map.put("nodeId",id);
        // String concatenation stores currentYear as text; a null year becomes the text null.
        map.put("year",""+currentYear);
        source.getCandarNet(map, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object model) {
                CalendarDataBean dataBean = (CalendarDataBean) model;
                // For example, isStart true delivers the bean to refreshStart, and false delivers
                // it to refreshEnd.
                if(isStart){
                    mView.refreshStart(dataBean);
                }else {
                    mView.refreshEnd(dataBean);
                }
            }

            // Errors are dropped, so the view gets no callback when the request fails.
            @Override
            public void onError(ErrorConnectModel e) {

            }
        });
    }
}
