/*
 * Looks up app registration data for a region id through SearchAPPRegisterSource. It passes the
 * view either the AppRegisterBean or a netError call.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.SearchAPPRegisterContract;
import com.pelvera.shangwuyb.data.AppRegisterBean;
import com.pelvera.shangwuyb.model.SearchAPPRegisterSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

public class SearchAppRegisterPresenter implements SearchAPPRegisterContract.Presenter {
  private SearchAPPRegisterContract.View mView;
  private SearchAPPRegisterSource mSource;
  public SearchAppRegisterPresenter(Context context,SearchAPPRegisterContract.View v) {
    mView = v;
    // The Context is given only to the source. start is empty, so nothing loads until
    // getAPPRegisterByProvince is called.
    mSource = new SearchAPPRegisterSource(context);
  }

  @Override
  public void start() {

  }

  @Override
  public void getAPPRegisterByProvince(final String countryId) {
    // countryId goes to the source unchanged, and each call makes one request.
    mSource.getAppRegister(countryId, new NetWorkCallBack() {
      @Override
      public void onSuccess(Object model) {
        mView.setData((AppRegisterBean) model);
      }

      @Override
      public void onError(ErrorConnectModel error) {
        mView.netError();
      }
    });
  }
}
