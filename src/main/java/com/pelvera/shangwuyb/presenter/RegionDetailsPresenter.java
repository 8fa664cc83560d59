/*
 * Requests region detail data through RegionDetailsSource, passing the sort field, date range and
 * paging values to it unchanged as strings. It reports either the RegionDetailBean or a netError
 * call to the view.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.RegionDetailsContract;
import com.pelvera.shangwuyb.data.RegionDetailBean;
import com.pelvera.shangwuyb.model.RegionDetailsSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

public class RegionDetailsPresenter implements RegionDetailsContract.Presenter {
  private RegionDetailsContract.View mView;
  private RegionDetailsSource mSource;
  public RegionDetailsPresenter(Context context,RegionDetailsContract.View v) {
    mView = v;
    // The Context goes only to the source. The presenter holds no paging state, so the caller
    // supplies pageNo and pageSize on each call.
    mSource = new RegionDetailsSource(context);
  }

  @Override
  public void start() {

  }

  @Override
  public void getRegionInfoCity(final String orderField, final String beginDate, final String endDate,
                                final String pageNo, final String pageSize) {
    mSource.getRegionDetail(orderField, beginDate, endDate, pageNo,pageSize, new NetWorkCallBack() {
      @Override
      public void onSuccess(Object model) {
        mView.setData((RegionDetailBean) model);
      }

      @Override
      public void onError(ErrorConnectModel error) {
        mView.netError();
      }
    });
  }
}
