/*
 * Handles log-in and the routes away from it. The login button trims the phone, checks that both
 * fields are filled, hides the keyboard and hands off to LoginPresenter, which reports back
 * through login(boolean). Register opens RegisterActivity, and forget-password opens
 * ResetGetCodeActivity with the typed phone and a formLogin flag. Besides a successful login
 * callback, a LoginEvent of type 0 arriving over EventBus also closes the screen.
 */
package com.pelvera.shangwuyb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.contract.LoginContract;
import com.pelvera.shangwuyb.event.BaseEvent;
import com.pelvera.shangwuyb.event.LoginEvent;
import com.pelvera.shangwuyb.presenter.LoginPresenter;
import com.pelvera.shangwuyb.util.KeyBoardUtil;
import com.pelvera.shangwuyb.view.TitleBar;

import butterknife.BindView;

/**
 * Log in with phone and password; from here the user registers or resets a forgotten password.
 * The screen closes once a user is logged in, here or by registering.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {
    @BindView(R.id.close)
    TitleBar close;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.forget_password)
    TextView forgetPassword;

    private LoginContract.Presenter presenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle bundle) {
        presenter = new LoginPresenter(this);
    }

    @Override
    public void initView() {
        close.setTitle("登录");
        close.setRightGone();
        close.setRightImgGone();
    }

    @Override
    public void initActions() {
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneNumber.getText().toString().trim();
                // The password is not trimmed, unlike the phone, so surrounding spaces count as
                // part of it.
                String pw = password.getText().toString();
                // Empty input stops here with a toast, and nothing reaches the presenter.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pw)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                KeyBoardUtil.hideSoftKeyboard(LoginActivity.this);
                presenter.login(phone, pw);
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ResetGetCodeActivity.class);
                // The trimmed phone is passed even when it is empty.
                intent.putExtra("phone", phoneNumber.getText().toString().trim());
                intent.putExtra("formLogin", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onEvent(BaseEvent event) {
        // The base handling runs first. The screen then closes only for a LoginEvent whose type is
        // 0; other events and types leave it open.
        super.onEvent(event);
        if (event instanceof LoginEvent && event.type == 0) {
            finish();
        }
    }

    @Override
    public void login(boolean devSuc) {
        // A failed login keeps the screen open for another try.
        if (devSuc) {
            finish();
        }
    }

    @Override
    public Context getContext() {
        // Callers of getContext get the application context, not the activity.
        return getApplicationContext();
    }
}
