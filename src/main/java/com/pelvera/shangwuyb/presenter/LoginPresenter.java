/*
 * Logs a user in through LoginSource and, when the server accepts, saves the user and broadcasts
 * the change. The reply arrives as a UserBean, and a code of 1 counts as success. Any other code
 * shows the bean's status text as a toast, and a transport error shows the error's message.
 */
package com.pelvera.shangwuyb.presenter;

import com.pelvera.shangwuyb.contract.LoginContract;
import com.pelvera.shangwuyb.data.UserBean;
import com.pelvera.shangwuyb.event.LoginEvent;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.model.LoginSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View mView;
    private LoginSource mSource;

    public LoginPresenter(LoginContract.View mView) {
        this.mView = mView;
        mSource = new LoginSource(mView.getContext());
    }

    @Override
    public void login(final String phoneNum, String password) {
        mSource.login(phoneNum, password, "1", new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                UserBean model = (UserBean) data;
                if (model.getCode() == 1) {
                    mView.login(true);
                    // The typed phone number is written onto the bean before saving, so the stored
                    // user carries it. phoneNum is final so that this callback can read it.
                    model.setPhoneNum(phoneNum);
                    UserManager.getInstance().saveUser(model);
                    // The event is posted only after saveUser has been called, so subscribers run
                    // after the save step.
                    EventBus.getDefault().post(new LoginEvent(0));
                } else {
                    ToastUtil.showShortToast(model.getStatus());
                }
            }

            @Override
            public void onError(ErrorConnectModel error) {
                ToastUtil.showShortToast(error.getMessage());
            }
        });
    }

    @Override
    public void start() {
    }
}
