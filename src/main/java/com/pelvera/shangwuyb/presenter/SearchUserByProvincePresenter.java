/*
 * Fetches the list of users for a region id through SearchUserByProvinceSource. It passes the
 * UserProvinceBean to the view on success and calls netError on failure.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.SearchUserByProvinceContract;
import com.pelvera.shangwuyb.data.UserProvinceBean;
import com.pelvera.shangwuyb.model.SearchUserByProvinceSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

public class SearchUserByProvincePresenter implements SearchUserByProvinceContract.Presenter {
  private SearchUserByProvinceContract.View mView;
  private SearchUserByProvinceSource mSource;
  public SearchUserByProvincePresenter(Context context,SearchUserByProvinceContract.View v) {
    mView = v;
    // Only the source keeps the Context. start is empty, so loading begins only when
    // getUserListByProvince is called.
    mSource = new SearchUserByProvinceSource(context);
  }

  @Override
  public void start() {

  }

  @Override
  public void getUserListByProvince(String countryId) {
    // Each call issues a new request; the presenter keeps no result between calls.
    mSource.getUserListByProvince(countryId, new NetWorkCallBack() {
      @Override
      public void onSuccess(Object model) {
        mView.setData((UserProvinceBean) model);
      }

      @Override
      public void onError(ErrorConnectModel error) {
        mView.netError();
      }
    });
  }
}
