/*
 * Lets the user set a new password after phone verification. It reads the phone number and
 * verification code from the bundle passed to initData. When the button is tapped, it checks that
 * both password fields are filled and equal, then posts a reset request carrying the phone, code
 * and hashed password. On success it posts a LoginEvent, shows the server's status text and leaves
 * the screen. On failure it shows the status or error message and stays open.
 */
package com.pelvera.shangwuyb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.UserBean;
import com.pelvera.shangwuyb.event.LoginEvent;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyPostRequest;
import com.pelvera.shangwuyb.util.MD5Util;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.ok)
    TextView ok;

    @BindView(R.id.close)
    TitleBar close;
    /**
     * Set once in initData. Used both in the request URL and in the session header built for the
     * request.
     */
    private String phone;
    private String code;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Both values are read from the bundle without a null check, so the bundle handed to
        // initData must be non-null and carry the phone and code.
        phone = savedInstanceState.getString("phone");
        code = savedInstanceState.getString("code");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initActions() {

        close.setRightGone();
        close.setRightImgGone();
        close.setTitle("");
        close.setLineGone();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetPassword();
            }
        });
    }

    private void resetPassword() {

        // Only the second field is checked for emptiness. If it is filled, the equality test below
        // also rejects an empty first field.
        if (TextUtils.isEmpty(password.getText().toString())) {

            ToastUtil.showShortToast("请输入密码");
            return;
        }

        // The "phone_number" field holds the repeated password
        if (!TextUtils.equals(phoneNumber.getText().toString(), password.getText().toString())) {

            ToastUtil.showShortToast("两次密码不一致");
            return;
        }


        // Only the MD5Util digest of the password goes into the query string, next to the stored
        // phone and code.
        String url = getString(R.string.user_url) + "/cif/resetpass.fhtml?phone=" + phone + "&newpass=" + MD5Util.getMD5(password.getText().toString()) + "&valCode=" + code;


        VolleyPostRequest<UserBean> volleyPostRequest = new VolleyPostRequest<UserBean>(url, UserBean.class, new Response.Listener<UserBean>() {
            @Override
            public void onResponse(UserBean response) {
                // A code of 1 is the only success value. Any other code leaves the screen open and
                // just shows the server's status text.
                if (response.getCode() == 1) {

                    EventBus.getDefault().post(new LoginEvent(1));
                    ToastUtil.showShortToast(response.getStatus());
                    onBackPressed();
                } else {
                    ToastUtil.showShortToast(response.getStatus());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                ToastUtil.showShortToast(error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> param = new HashMap<>();
                param.put("vcode", code);
                param.put("phonenum", phone);
                Map<String, String> head = new HashMap<>();
                // The header value is the map's string form with "Cookie=" in front, such as
                // Cookie={vcode=..., phonenum=...}. The order of the two entries follows HashMap
                // iteration.
                head.put("sessionid", "Cookie=" + param);

                return head;
            }
        };

        // With caching off, every tap sends a new request instead of reusing a stored response.
        volleyPostRequest.setShouldCache(false);
        VolleyManager.getInstance(this).getNormalQueue().add(volleyPostRequest);
    }
}
