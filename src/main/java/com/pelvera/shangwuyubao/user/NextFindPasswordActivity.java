/*
 * Completes a password reset for the phone and verification code passed in by
 * FindPasswordActivity. The user types the new password twice; validatePasswords checks length and
 * equality. resetPassword posts the phone, the encoded confirmation password and the code, and
 * handleResetResult handles the server's reply. On success it sets result 1, which makes the
 * calling screen close as well, and it opens LoginActivity only when the flow started in
 * find-password mode.
 */
package com.pelvera.shangwuyubao.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.LoginActivity;
import com.pelvera.shangwuyubao.MyApplication;
import com.pelvera.shangwuyubao.utils.PasswordEncoder;
import com.lidroid.xutils.d_2;
import com.lidroid.xutils.e.b.c_2;
import com.lidroid.xutils.g.a.a_2;
import com.lidroid.xutils.g.a.d;

import org.json.JSONException;
import org.json.JSONObject;

@a_2(a = R.layout.activity_nextfindpw)
public class NextFindPasswordActivity extends Activity {

	@d(a = R.id.tv_nextfindpw_phone)
	private TextView phoneText;

	@d(a=R.id.et_nextfindpw_password)
	EditText passwordInput;

	@d(a=R.id.et_nextfindpw_ensure)
	private EditText ensureButton;

	@d(a=R.id.et_nextfindpw_againpassword)
	EditText confirmInput;

	/**
	 * These hold the text captured when setupFocusListeners runs; the checks below read these
	 * fields, not the inputs.
	 */
	String password;
	String confirmPassword;
	private String code;

	private String phone;
	private String isLoginPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		d_2.a(this);
		Intent intent = getIntent();
		code = intent.getStringExtra("code");
		phone = intent.getStringExtra("phone");
		isLoginPhone = intent.getStringExtra("isloginphone");
		phoneText.setText("当前的手机号码:" + phone);
		setupFocusListeners();

		ensureButton.setOnClickListener(new EnsureClickListener(this));
	}

	final void resetPassword() {
		com.lidroid.xutils.e.d params = new com.lidroid.xutils.e.d();
		params.c("phone", phone);
		// The confirmation value is the one encoded and sent; validatePasswords requires it to
		// equal password, which keeps the two the same.
		params.c("newpass", PasswordEncoder.encode(confirmPassword));
		params.c("valCode", code);
		MyApplication
				.getHttpClient()
				.a(c_2.a.POST,
						"https://203.0.113.10/cif/resetpass.fhtml",
						params, new ResetPasswordCallback(this));
	}

	protected void handleResetResult(String result) {
		// Shadows the verification-code field; this one holds the server's status. If the reply is
		// not JSON or lacks the key, it stays null and falls through to the generic failure
		// message.
		String code = null;
		try {
			JSONObject json = new JSONObject(result);
			code = json.getString("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if ("0".equals(code)) {
			Toast.makeText(NextFindPasswordActivity.this, "密码重置失败！",
					Toast.LENGTH_SHORT).show();
		} else if ("1".equals(code)) {
			Toast.makeText(NextFindPasswordActivity.this, "密码重置成功！",
					Toast.LENGTH_SHORT).show();
			// The string "false" marks find-password mode, and in that mode the user is sent to
			// the login screen.
			if(isLoginPhone.equals("false")){
				startActivity(new Intent(NextFindPasswordActivity.this,
						LoginActivity.class));
			}
			// Result 1 is the value FindPasswordActivity's onActivityResult checks before
			// finishing itself.
			setResult(1);
			NextFindPasswordActivity.this.finish();
		} else if ("2".equals(code)) {
			Toast.makeText(NextFindPasswordActivity.this, "验证码已失效！",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(NextFindPasswordActivity.this, "密码重置失败！",
					Toast.LENGTH_SHORT).show();
		}

	}

	private void setupFocusListeners() {
		// Read at setup, before the user types, so these start as the layouts' initial text.
		password = passwordInput.getText().toString();
		passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));

		confirmPassword = confirmInput.getText().toString();
		confirmInput.setOnFocusChangeListener(new ConfirmFocusListener(this));
	}

	final boolean validatePasswords() {
		if (password.equals("")) {
			Toast.makeText(NextFindPasswordActivity.this, "密码不能为空!",
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (password.length() < 6) {
			Toast.makeText(NextFindPasswordActivity.this, "密码至少6位!",
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (!password.equals(confirmPassword)) {
			Toast.makeText(NextFindPasswordActivity.this, "两次输入的密码不一致！",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Runs the same checks as validatePasswords but does not compare the confirmation.
	 */
	final boolean validatePassword() {
		if (password.equals("")) {
			Toast.makeText(NextFindPasswordActivity.this, "密码不能为空!",
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (password.length() < 6) {
			Toast.makeText(NextFindPasswordActivity.this, "密码至少6位!",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
