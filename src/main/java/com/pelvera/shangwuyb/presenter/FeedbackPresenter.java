/*
 * Sends a feedback submission through FeedbackSource and reports the result. On success the view's
 * suc() is called and a short toast is shown; on failure only a toast is shown. The source is
 * built once in the constructor from the view's application context and reused for every
 * submission.
 */
package com.pelvera.shangwuyb.presenter;

import com.pelvera.shangwuyb.contract.FeedbackContract;
import com.pelvera.shangwuyb.model.FeedbackSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.ToastUtil;

public class FeedbackPresenter implements FeedbackContract.Presenter {

    private FeedbackContract.View mView;
    private FeedbackSource source;

    public FeedbackPresenter(FeedbackContract.View mView) {
        this.mView = mView;
        source = new FeedbackSource(mView.getApplicationContext());
    }

    @Override
    public void start() {
    }

    @Override
    public void feedback(String content, String phone, String email){
        // content, phone and email go to the source unchanged, because this presenter does no
        // checking of them.
        source.feedback(content, phone, email, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object data) {
                mView.suc();
                ToastUtil.showShortToast("提交成功");
            }

            @Override
            public void onError(ErrorConnectModel error) {
                ToastUtil.showShortToast("提交失败");
            }
        });
    }
}
