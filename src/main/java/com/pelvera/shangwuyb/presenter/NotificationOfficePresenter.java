/*
 * Loads the office notification list through OfficeNotificationSource with no parameters. It hands
 * the view either the NotifiOfficeDataList result or a netError call.
 */
package com.pelvera.shangwuyb.presenter;

import android.content.Context;

import com.pelvera.shangwuyb.contract.OfficeNotificationContract;
import com.pelvera.shangwuyb.data.NotifiOfficeDataList;
import com.pelvera.shangwuyb.model.OfficeNotificationSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;

public class NotificationOfficePresenter implements OfficeNotificationContract.Presenter {
  private OfficeNotificationContract.View mView;
  private OfficeNotificationSource mSource;
  public NotificationOfficePresenter(Context context,OfficeNotificationContract.View v) {
    mView = v;
    // Only the source keeps the Context. start does nothing, so getNotificationList must be called
    // before anything loads.
    mSource = new OfficeNotificationSource(context);
  }

  @Override
  public void start() {

  }

  @Override
  public void getNotificationList() {
    mSource.getNotificationList(new NetWorkCallBack() {
      @Override
      public void onSuccess(Object model) {
        // Runs from the source's callback, one setData per successful request.
        mView.setData((NotifiOfficeDataList) model);
      }

      @Override
      public void onError(ErrorConnectModel error) {
        mView.netError();
      }
    });
  }
}
