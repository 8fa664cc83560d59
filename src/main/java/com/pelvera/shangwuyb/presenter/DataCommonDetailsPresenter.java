/*
 * Presenter for the category detail screen. It loads detail data through a DataCommonSource and
 * opens date pickers for choosing the start and end of a range. Dates travel as yyyy-MM-dd
 * strings. The current value is parsed to preset the picker, and the chosen date goes back to the
 * view both as a formatted string and as epoch milliseconds.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.contract.DataCommonDetailsContract;
import com.pelvera.shangwuyb.data.DataCommonDetailsBean;
import com.pelvera.shangwuyb.model.DataCommonSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 数据通--品类
 */
public class DataCommonDetailsPresenter implements DataCommonDetailsContract.Presenter{

    private Context mContext;
    private DataCommonDetailsContract.View mView;
    private DataCommonSource dataCommonSource;
    /**
     * One formatter is shared by parsing and formatting in both pickers. SimpleDateFormat is not
     * thread-safe, so all calls must stay on one thread.
     */
    private SimpleDateFormat sdf;

    public DataCommonDetailsPresenter(Context mContext, DataCommonDetailsContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        // Only year, month and day are kept, matching the picker type that shows just those three
        // fields.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        dataCommonSource = new DataCommonSource(mContext);
    }

    @Override
    public void start() {
    }

    @Override
    public void getData(HashMap<String, String> map) {
        // Loading is hidden only after a successful refresh; a failure calls netError instead.
        mView.showLoading();
        dataCommonSource.getCommonDetailsData(map, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object obj) {
                mView.refresh((DataCommonDetailsBean)obj);
                mView.hideLoading();
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {
                mView.netError();
            }
        });
    }

    @Override
    public void getStartTime(String starttime) {
        // calendar stays null when the string cannot be parsed, since the exception is only
        // printed. The picker is then built with that null date.
        Calendar calendar = null;
        try {
            Date dateTime = sdf.parse(starttime);
            calendar = Calendar.getInstance();
            calendar.setTime(dateTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only the first three setType flags are true, so the picker shows year, month and day. On
        // confirm the date is formatted with sdf and returned with its epoch milliseconds through
        // setStartTime.
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mView.setStartTime(sdf.format(date),date.getTime());
            }
        }).setSubmitColor(mContext.getResources().getColor(R.color._06b2ed))
                .setCancelColor(mContext.getResources().getColor(R.color.black))
                .isCenterLabel(false).setDate(calendar)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();
    }

    @Override
    public void getEndTme(String endtime) {
        // Same flow as getStartTime, but it logs the incoming value and reports the selection
        // through setEndTime.
        Log.e("tag","timetime="+endtime);
        Calendar calendar = null;
        try {
            Date dateTime = sdf.parse(endtime);
            calendar = Calendar.getInstance();
            calendar.setTime(dateTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mView.setEndTime(sdf.format(date),date.getTime());
            }
        }).setSubmitColor(mContext.getResources().getColor(R.color._06b2ed))
                .setCancelColor(mContext.getResources().getColor(R.color.black))
                .isCenterLabel(false).setDate(calendar)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();

    }
}
