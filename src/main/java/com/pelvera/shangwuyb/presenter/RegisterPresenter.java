/*
 * Drives registration: it requests a verification code, loads a city value, and submits the
 * registration through RegisterSource. A registration succeeds when the returned UserBean has code
 * 1. In that case the user is saved, a LoginEvent is posted on the default EventBus, and then the
 * view is told. A failed registration only shows a short toast.
 */
package com.pelvera.shangwuyb.presenter;

import com.pelvera.shangwuyb.contract.RegisterContract;
import com.pelvera.shangwuyb.data.UserBean;
import com.pelvera.shangwuyb.event.LoginEvent;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.model.RegisterSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class RegisterPresenter implements RegisterContract.Presenter {
  private RegisterContract.View mView;
  private RegisterSource mSource;
  public RegisterPresenter(RegisterContract.View v) {
    mView = v;
    // The source takes the view's application Context, so the view must be able to supply one
    // already at construction.
    mSource = new RegisterSource(v.getApplicationContext());
  }

  @Override
  public void start() {

  }

  @Override
  public void register(final String phone, String code, String passWord, String city) {
    // The source receives the password before the code, which is the reverse of this method's
    // parameter order.
    mSource.register(phone, passWord,code,city,new NetWorkCallBack() {
      @Override
      public void onSuccess(Object model) {
        UserBean bean = (UserBean) model;
        if(bean.getCode()==1){//注册成功
          // The phone number is copied onto the bean before saving, so the stored user carries it.
          bean.setPhoneNum(phone);
          UserManager.getInstance().saveUser(bean);
          EventBus.getDefault().post(new LoginEvent(0));
          mView.register();
        }else{
          ToastUtil.showShortToast(bean.getStatus());
        }
      }

      @Override
      public void onError(ErrorConnectModel error) {
        ToastUtil.showShortToast(error.getMessage());
      }
    });
  }

  @Override
  public void getCode(String phone) {
    mSource.getCode(phone, new NetWorkCallBack() {
      @Override
      public void onSuccess(Object model) {
        UserBean useBean = (UserBean) model;
        ToastUtil.showShortToast(useBean.getStatus());
      }

      @Override
      public void onError(ErrorConnectModel error) {
      }
    });
  }

  @Override
  public void getCity() {
    mSource.getCity(new NetWorkCallBack() {
      @Override
      public void onSuccess(Object model) {
        // A null result and a failed request both reach the view as updateCity(null).
        if(null != model){
          mView.updateCity(model.toString());
        } else{
          mView.updateCity(null);
        }
      }

      @Override
      public void onError(ErrorConnectModel error) {
        mView.updateCity(null);
      }
    });
  }
}
