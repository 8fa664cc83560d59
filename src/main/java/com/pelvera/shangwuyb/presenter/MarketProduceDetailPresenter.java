/*
 * Loads the mixed data for a product detail screen and lets the user pick the start and end dates
 * of the query range. getData sends the caller's map to getProduceDetailNet, casts the result to
 * DataMixbean, and forwards it with the changeTime flag to refresh before hiding the loader.
 * getStartTime and getEndTme parse the shown date with the shared yyyy-MM-dd formatter and open a
 * day-level picker seeded with that date. The selection is reported through setStartTime or
 * setEndTime.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.contract.MarketProduceDetailContract;
import com.pelvera.shangwuyb.data.DataMixbean;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MarketProduceDetailPresenter implements MarketProduceDetailContract.Presenter {
    private Context mContext;
    private MarketProduceDetailContract.View mView;
    private MarkerPriceSource markerPriceSource;
    private SimpleDateFormat sdf;

    public MarketProduceDetailPresenter(Context mContext, MarketProduceDetailContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        markerPriceSource = new MarkerPriceSource(mContext);
        sdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public void start() {

    }

    @Override
    public void getData(HashMap<String, String> map, final boolean changeTime) {
        this.mView.showLoading();
        markerPriceSource.getProduceDetailNet(map, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                DataMixbean data1 = (DataMixbean) data;
                mView.refresh(data1, changeTime);
                mView.hideLoading();
            }

            @Override
            public void onError(ErrorConnectModel error) {
                // On failure the view only gets netError, and the error model is dropped.
                mView.netError();
            }
        });
    }

    @Override
    public void getStartTime(String date) {
        // startDate is left null when the string fails to parse. In that case the exception is
        // printed and the picker is still built and shown with the null date.
        Calendar startDate = null;
        try {
            Date curDate = sdf.parse(date);
            startDate = Calendar.getInstance();
            startDate.setTime(curDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The picker shows only the year, month and day columns, and its submit and cancel colours
        // are read from the Context resources.
        final TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Calling format and then getTime gives the view the day both as yyyy-MM-dd text
                // and as epoch milliseconds.
                mView.setStartTime(sdf.format(date), date.getTime());
            }
        })
                .setSubmitColor(mContext.getResources().getColor(R.color._06b2ed))
                .setCancelColor(mContext.getResources().getColor(R.color.black))
                .isCenterLabel(false)
                .setDate(startDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();

    }

    @Override
    public void getEndTme(String date) {
        Calendar endDate = null;
        try {
            Date curDate = sdf.parse(date);
            endDate = Calendar.getInstance();
            endDate.setTime(curDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        final TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mView.setEndTime(sdf.format(date), date.getTime());
            }
        })
                .setSubmitColor(mContext.getResources().getColor(R.color._06b2ed))
                .setCancelColor(mContext.getResources().getColor(R.color.black))
                .isCenterLabel(false)
                .setDate(endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();
    }
}
