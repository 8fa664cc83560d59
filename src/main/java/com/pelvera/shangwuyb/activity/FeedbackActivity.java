/*
 * Feedback form that checks the user's message, optional email and optional phone, then passes
 * them to the presenter. When the presenter reports success through suc, the screen closes itself.
 */
package com.pelvera.shangwuyb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.contract.FeedbackContract;
import com.pelvera.shangwuyb.presenter.FeedbackPresenter;
import com.pelvera.shangwuyb.util.RegularUtils;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.TitleBar;

public class FeedbackActivity extends BaseActivity implements FeedbackContract.View {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.feedback)
    EditText feedback;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.submit)
    TextView submit;
    private FeedbackContract.Presenter presenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(Bundle bundle) {
        // The activity passes itself as the view, so the presenter can call suc when a submission
        // succeeds.
        presenter = new FeedbackPresenter(this);
    }

    @Override
    public void initView() {
    titleBar.setTitle("编读往来");
        titleBar.setRightImgGone();
        titleBar.setRightGone();
        // The submit handler is registered here, which leaves initActions empty.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message must contain non-whitespace text. Email and phone are optional: an
                // empty field skips its check, while any other value is trimmed and must pass its
                // RegularUtils check. The checks run in the order message, email, phone, and only
                // the first failure is shown.
                if (!TextUtils.isEmpty(feedback.getText()) && !TextUtils.isEmpty(feedback.getText().toString().trim())) {
                    if (TextUtils.isEmpty(email.getText()) || RegularUtils.checkEmail(email.getText().toString().trim())) {
                        if (TextUtils.isEmpty(phone.getText()) || RegularUtils.checkMobile(phone.getText().toString().trim())) {
                            // Sends the raw field texts, not the trimmed ones that were validated.
                            presenter.feedback(feedback.getText().toString(),phone.getText().toString(),email.getText().toString());
                        } else {
                            ToastUtil.showShortToast("手机格式不正确");
                        }
                    }else{
                        ToastUtil.showShortToast("邮箱地址不正确");
                    }
                } else {
                    Toast.makeText(FeedbackActivity.this, "请输入您的问题和意见", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initActions() {

    }

    @Override
    public void suc() {
        // Closes the form by acting as if the back button were pressed.
        onBackPressed();
    }
}
