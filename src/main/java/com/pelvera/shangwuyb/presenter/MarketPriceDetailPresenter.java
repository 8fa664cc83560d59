/*
 * Drives a price detail screen by loading line chart data through MarkerPriceSource and opening
 * date pickers for the start and end of the query range. getData chooses between the plain line
 * request and the trend request by reportType, and getDoubleData fetches a two-line chart. Every
 * success path casts the result to ReportLineBean, calls refresh and then hideLoading. The picker
 * methods parse the current date with the shared formatter, open a day-level picker on it, and
 * report the chosen day back to the view.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.contract.MarketPriceDetailContract;
import com.pelvera.shangwuyb.data.ReportLineBean;
import com.pelvera.shangwuyb.model.MarkerPriceSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MarketPriceDetailPresenter implements MarketPriceDetailContract.Presenter {
    private Context mContext;
    private MarketPriceDetailContract.View mView;
    /**
     * Parses in the picker methods and formats in their selection callbacks, so the strings the
     * view receives can be fed back into getStartTime and getEndTme.
     */
    private SimpleDateFormat sdf;
    private MarkerPriceSource markerPriceSource;

    public MarketPriceDetailPresenter(Context mContext, MarketPriceDetailContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        markerPriceSource = new MarkerPriceSource(mContext);
    }

    @Override
    public void start() {

    }

    @Override
    public void getData(HashMap<String, String> map, int reportType) {
        mView.showLoading();
        if (reportType == 1) {
            markerPriceSource.getLineData(map, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object data) {
                    ReportLineBean resultData = (ReportLineBean) data;
                    mView.refresh(resultData);
                    mView.hideLoading();
                }

                @Override
                public void onError(ErrorConnectModel error) {
                    mView.netError();
                }
            });
        } else if (reportType == 2) {
            markerPriceSource.getTrendLineData(map, new NetWorkCallBack() {
                @Override
                public void onSuccess(Object data) {
                    ReportLineBean resultData = (ReportLineBean) data;
                    // Copy each data point's name into a labelled entry
                    List<ReportLineBean.DatadailyBean> datas = new ArrayList<>();
                    // A null datas list leaves datasToLabel as an empty list rather than null. For
                    // example, a point named A with value 3 becomes an entry with value 3 and
                    // label A.
                    if (resultData.datas != null) {
                        for (int i = 0; i < resultData.datas.size(); i++) {
                            ReportLineBean.DatadailyBean yValue = new ReportLineBean.DatadailyBean();
                            yValue.value = resultData.datas.get(i).value;
                            yValue.setLabel(resultData.datas.get(i).name);
                            datas.add(yValue);
                        }
                    }
                    // datasToLabel is set before refresh so the view can read the labelled copy,
                    // while the original datas list stays on the bean unchanged.
                    resultData.datasToLabel=datas;
                    mView.refresh(resultData);
                    mView.hideLoading();
                }

                @Override
                public void onError(ErrorConnectModel error) {
                    mView.netError();
                }
            });
        }

    }

    @Override
    public void getDoubleData(HashMap<String, String> params) {
        mView.showLoading();
        markerPriceSource.getDoubleLineData(params, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                ReportLineBean resultData = (ReportLineBean) data;
                mView.refresh((resultData));
                mView.hideLoading();
            }
            @Override
            public void onError(ErrorConnectModel error) {
                mView.netError();
            }
        });
    }

    @Override
    public void getStartTime(String date) {
        // If the string does not match yyyy-MM-dd, the ParseException is printed and startDate
        // stays null when it is handed to setDate.
        Calendar startDate = null;
        try {
            Date curDate = sdf.parse(date);
            startDate = Calendar.getInstance();
            startDate.setTime(curDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The six setType flags show the year, month and day columns and hide hour, minute and
        // second, so the picker always yields a whole day.
        final TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen day goes back both as a yyyy-MM-dd string and as epoch milliseconds.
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
        Log.e("tag", "timetime=" + date);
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
