/*
 * Presenter for the daily market home. It loads a DailyHomeBean through a DynamicDailySource,
 * sorts its rise and fall tables in place by their percentage values, and then refreshes the view.
 * The two comparators share one parsing rule and differ only in sort direction.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.DynamicDailyDataContract;
import com.pelvera.shangwuyb.data.DailyHomeBean;
import com.pelvera.shangwuyb.model.DynamicDailySource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

import java.util.Collections;
import java.util.Comparator;

/**
 * 今日行情
 */

public class DynamicDailyPresenter implements DynamicDailyDataContract.Presenter {

    private Context mContext;
    private DynamicDailyDataContract.View mView;
    private DynamicDailySource dynamicDailySource;

    public DynamicDailyPresenter(Context mContext, DynamicDailyDataContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        dynamicDailySource = new DynamicDailySource(mContext);
    }

    @Override
    public void start() {

    }



    @Override
    public void getData() {
        mView.showLoading();
        dynamicDailySource.getDynamicDaily(new NetWorkCallBack() {
            @Override
            public void onSuccess(Object obj) {
                DailyHomeBean bean = (DailyHomeBean) obj;
                // Each table is sorted only when present. The lists are reordered in place before
                // the view receives the bean.
                if (bean.getTable_fall() != null) {
                    Collections.sort(bean.getTable_fall(), fallComparator);
                }
                if (bean.getTable_rise() != null) {
                    Collections.sort(bean.getTable_rise(), comparator);
                }
                mView.refresh(bean);
                mView.hideLoading();
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {
                mView.error();
            }
        });
    }

    /**
     * Orders rows by descending value, e.g. "5.2%" before "3%" before "-1%".
     */
    private Comparator<DailyHomeBean.TableBean> comparator = new Comparator<DailyHomeBean.TableBean>() {
        @Override
        public int compare(DailyHomeBean.TableBean o1, DailyHomeBean.TableBean o2) {
            float diffirent;
            if(o1==null || o2==null){
                return 0;
            }

            try {
                 // Strips every % sign and parses the rest as a float. Any failure, including a
                 // null value, makes the pair compare as equal, and so does a null row.
                 diffirent = Float.valueOf(o1.getValue().replace("%",""))
                         - Float.valueOf(o2.getValue().replace("%",""));
            }catch (Exception e){
                return 0;
            }
            if(diffirent == 0){
                return 0;
            }
            // A positive difference means o1 is larger, so returning -1 places o1 first.
            return diffirent>0?-1:1;
        }
    };
    /**
     * Orders rows by ascending value, e.g. "-4%" before "-2%" before "1%".
     */
    private Comparator<DailyHomeBean.TableBean> fallComparator = new Comparator<DailyHomeBean.TableBean>() {
        @Override
        public int compare(DailyHomeBean.TableBean o1, DailyHomeBean.TableBean o2) {
            float diffirent;
            if(o1==null || o2==null){
                return 0;
            }
            try {
                diffirent = Float.valueOf(o1.getValue().replace("%",""))
                        - Float.valueOf(o2.getValue().replace("%",""));
            }catch (Exception e){
                return 0;
            }
            if(diffirent == 0){
                return 0;
            }
            // The signs are the reverse of the rise comparator, so the smaller value comes first.
            return diffirent>0?1:-1;
        }
    };
}
