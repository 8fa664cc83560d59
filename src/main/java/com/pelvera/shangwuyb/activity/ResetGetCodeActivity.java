/*
 * Resets a password in two steps. The code button validates the phone and sends it to
 * sendresetmessage with a GET request. The next button validates the code and password fields, and
 * resetPassword() checks the confirmation and then posts the phone, the MD5 of the new password
 * and the code to resetpass. On success a Runnable posted on the phone field leaves the screen
 * after 200 ms, and a LoginEvent of type 2 also leaves it. The intent extras "phone" and
 * "formLogin" prefill the number and choose the title and whether the phone can be edited.
 */
package com.pelvera.shangwuyb.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.UserBean;
import com.pelvera.shangwuyb.event.BaseEvent;
import com.pelvera.shangwuyb.event.LoginEvent;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;
import com.pelvera.shangwuyb.net.volley.VolleyPostRequest;
import com.pelvera.shangwuyb.util.MD5Util;
import com.pelvera.shangwuyb.util.RegularUtils;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.widget.ShowTextDialog;

import java.util.HashMap;
import java.util.Map;

public class ResetGetCodeActivity extends BaseActivity {
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.down_code)
    TextView downCode;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.confirm)
    EditText confirm;
    @BindView(R.id.close)
    TitleBar close;
    @BindView(R.id.next)
    TextView next;
    /**
     * Read from the intent; when true, the title reads "找回密码" and the phone field stays editable.
     */
    private boolean formLogin = false;

    /**
     * Posted with a delay after a successful reset so the toast appears before leaving; onDestroy
     * removes it.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // 重置成功后返回
            onBackPressed();
        }
    };

    private ShowTextDialog dialog;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_reset_get_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        if (getIntent().hasExtra("phone")) {
            String phone = getIntent().getStringExtra("phone");
            // The phone is prefilled only when the extra is present and non-empty.
            if (!TextUtils.isEmpty(phone)) {
                phoneNumber.setText(phone);
            }
        }
        formLogin = getIntent().getBooleanExtra("formLogin", false);
        dialog = new ShowTextDialog(this);
    }

    @Override
    public void initActions() {
        downCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        if (formLogin) {
            txt.setText("找回密码");
        } else {
            txt.setText("修改密码");
        }

        // The phone is locked only when the screen was not opened from login and a number was
        // prefilled.
        if (formLogin || TextUtils.isEmpty(phoneNumber.getText())) {
            phoneNumber.setEnabled(true);
        } else {
            phoneNumber.setEnabled(false);
        }

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(code.getText()) || TextUtils.isEmpty(phoneNumber.getText())) {
                    Toast.makeText(ResetGetCodeActivity.this, "请输入手机号或者验证码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trim check also rejects a password made only of spaces; the length check
                // that follows counts the untrimmed characters.
                if (TextUtils.isEmpty(password.getText()) || TextUtils.isEmpty(password.getText().toString().trim())) {
                    Toast.makeText(ResetGetCodeActivity.this, "未输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Accepts lengths 6 to 16 inclusive; the confirmation match is checked later in
                // resetPassword().
                if (password.getText().length() < 6 || password.getText().length() > 16) {
                    Toast.makeText(ResetGetCodeActivity.this, "密码为6-16位", Toast.LENGTH_SHORT).show();
                    return;
                }
                resetPassword();
            }
        });
        close.setRightImgGone();
        close.setRightGone();
        close.setTitle("");
        close.setLineGone();
    }

    @Override
    public void onEvent(BaseEvent event) {
        super.onEvent(event);
        if (event instanceof LoginEvent) {
            // Only a LoginEvent of type 2 closes the screen; every event still goes to the base
            // handler first.
            if (event.type == 2) {
                onBackPressed();
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, removes the pending task so onBackPressed
        // doesn't run after destruction, and stops the timer.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (phoneNumber != null) {
            phoneNumber.removeCallbacks(task);
        }
        timer.cancel();

    }

    private void getCode() {


        if (TextUtils.isEmpty(phoneNumber.getText())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!RegularUtils.checkMobile(phoneNumber.getText().toString())) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // 执行倒计时--
       timer.start();
        String url = getString(R.string.user_url) + "/cif/sendresetmessage.fhtml?phone=" + phoneNumber.getText().toString();
        VolleyGetRequest<UserBean> request = new VolleyGetRequest<UserBean>(url, UserBean.class, new Response.Listener<UserBean>() {
            @Override
            public void onResponse(UserBean response) {
                // A code of 1 means the code was sent; any other value shows the status text from
                // the server.
                if (response.getCode() == 1) {
                    ToastUtil.showShortToast("发送验证码成功");

                } else {
                    ToastUtil.showShortToast(response.getStatus());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showShortToast(error.getMessage());
            }
        });
        // With caching off, each tap sends a new request.
        request.setShouldCache(false);
        VolleyManager.getInstance(this).getNormalQueue().add(request);
    }


    /**
     * 验证 密码重置
     */
    private void resetPassword() {

        // The confirmation must match the password exactly, with no trimming.
        if (!TextUtils.equals(confirm.getText().toString(), password.getText().toString())) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return;
        }


        // The password is hashed with MD5Util before it is placed in the query string, next to the
        // phone and the code.
        String url = getString(R.string.user_url) + "/cif/resetpass.fhtml?phone=" + phoneNumber.getText().toString() + "&newpass=" + MD5Util.getMD5(password.getText().toString()) + "&valCode=" + code.getText().toString();
        VolleyPostRequest<UserBean> request = new VolleyPostRequest<UserBean>(url, UserBean.class, new Response.Listener<UserBean>() {
            @Override
            public void onResponse(UserBean response) {

                if (response.getCode() == 1) {
                    Toast.makeText(ResetGetCodeActivity.this, response.getStatus(), Toast.LENGTH_SHORT).show();
                    if (phoneNumber != null) {
                        // The 200 ms delay lets the success toast show before the screen is left.
                        phoneNumber.postDelayed(task, 200);
                    }
                } else {
                    Toast.makeText(ResetGetCodeActivity.this, response.getStatus(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ResetGetCodeActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                Map<String, String> mapData = new HashMap<String, String>();
                // 接口参数
                mapData.put("vcode", code.getText().toString());
                mapData.put("phonenum", phoneNumber.getText().toString());
                headers.put("sessionid", "Cookie=" + mapData);
                return headers;
            }

        };
        request.setShouldCache(false);
        VolleyManager.getInstance(this).getNormalQueue().add(request);
    }

    /**
     * The same 60-second countdown as on registration, with one-second ticks that disable the
     * button and show the seconds left.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            downCode.setEnabled(false);
            downCode.setText("已发送（" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            downCode.setEnabled(true);
            downCode.setText("重新发送");
        }
    };
}
