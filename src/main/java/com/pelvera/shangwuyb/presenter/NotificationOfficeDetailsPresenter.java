/*
 * Fetches one office notification's details by id through OfficeNotificationDeatilsSource. It
 * passes the view either the result cast to NotificationDetailsBean on success or a netError call
 * on failure.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.OfficeNotificationDetailsContract;
import com.pelvera.shangwuyb.data.NotificationDetailsBean;
import com.pelvera.shangwuyb.model.OfficeNotificationDeatilsSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

public class NotificationOfficeDetailsPresenter implements OfficeNotificationDetailsContract.Presenter {
  private OfficeNotificationDetailsContract.View mView;
  private OfficeNotificationDeatilsSource mSource;

  public NotificationOfficeDetailsPresenter(Context context,OfficeNotificationDetailsContract.View v) {
    mView = v;
    // The source is built from the constructor's Context; the presenter itself does not keep the
    // Context.
    mSource = new OfficeNotificationDeatilsSource(context);
  }

  @Override
  public void start() {

  }

  @Override
  public void getNotificationDetails(String id) {
    mSource.getNotificationDetails(id, new NetWorkCallBack() {
      @Override
      public void onSuccess(Object model) {
        // The cast relies on the source delivering a NotificationDetailsBean for this request.
        mView.setData((NotificationDetailsBean) model);
      }

      @Override
      public void onError(ErrorConnectModel error) {
        mView.netError();
      }
    });
  }


}
