/*
 * Runs the first step of resetting or changing a password: the user enters a phone number
 * (prefilled and locked when the username extra is non-empty), requests a verification code, types
 * the code, and moves on to NextFindPasswordActivity. validatePhone fills the phone field that
 * both sendCode and the next-screen intent read, so it runs before either of them. ResendCodeTimer
 * drives the code button's countdown text and enabled state. onActivityResult closes this screen
 * when the next one reports success.
 */
package com.pelvera.shangwuyubao.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.MyApplication;
import com.pelvera.shangwuyubao.utils.PhoneNumberValidator;
import com.lidroid.xutils.d_2;
import com.lidroid.xutils.e.b.c_2;
import com.lidroid.xutils.g.a.a_2;
import com.lidroid.xutils.g.a.d;

import java.util.regex.Pattern;

/**
 * 找回密码页面
 */

@a_2(a=R.layout.activity_findpassword)

public class FindPasswordActivity extends Activity  implements View.OnClickListener{
	@d(a=R.id.et_findpw_phone)
	private EditText phoneInput;

	@d(a=R.id.et_findpw_getcode)
	private EditText getCodeView;

	@d(a=R.id.et_findpw_code)
	private EditText codeInput;

	@d(a=R.id.iv_goback_user)
	private ImageView backImage;

	@d(a=R.id.et_findpw_next)
	private EditText nextView;

	@d(a=R.id.tv_title_user)
	private TextView titleText;
	
	@d(a=R.id.tv_findpw_tishi)
	private TextView tipText;
	
	/**
	 * An empty value selects find-password mode; any other value is taken as the phone number and
	 * selects change-password mode with the number locked.
	 */
	private String username;

	private String code, phone;
	ResendCodeTimer resendTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		d_2.a(this);
		username=getIntent().getStringExtra("username");
		
		if(username.equals("")){
			titleText.setText("找回密码");
			tipText.setText("输入你所绑定的手机号码，即可通过手机号+短信验证码找回密码");
			phoneInput.setEnabled(true);
		}else{
			titleText.setText("修改密码");
			tipText.setText("通过获取短信验证码来修改密码");
			phoneInput.setText(username);
			phoneInput.setEnabled(false);
		}


		// 60000 ms in total with a 1000 ms tick, so the button text counts down from about 59
		// seconds.
		resendTimer = new ResendCodeTimer(60000, 1000);
		nextView.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		backImage.setOnClickListener(this);
		
	};
	


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_findpw_getcode:
			if (validatePhone())
				sendCode();
			break;
		case R.id.et_findpw_next:
			// validatePhone runs first, so a bad number shows its own message and short-circuiting
			// skips validateForm.
			if (validatePhone() && validateForm()) {
				Intent intent = new Intent(FindPasswordActivity.this,
						NextFindPasswordActivity.class);
				intent.putExtra("code", code);
				intent.putExtra("phone", phone);
				// The mode travels as the strings "false" or "true", which
				// NextFindPasswordActivity compares as text.
				if(username.equals("")){
					intent.putExtra("isloginphone", "false");
				}else{
					intent.putExtra("isloginphone", "true");
				}
				
				// Request code 1 pairs with the check in onActivityResult.
				startActivityForResult(intent,1);
			}
			break;
		case R.id.iv_goback_user:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from writing to the views of a destroyed activity.
		resendTimer.cancel();
	}

	class ResendCodeTimer extends CountDownTimer {
		public ResendCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeView.setText("发送验证码");
			getCodeView.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeView.setEnabled(false);
			// Integer division truncates the time: 59400 ms remaining shows as 59.
			getCodeView.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	private void sendCode() {
		// phone is whatever validatePhone last stored, which is why onClick calls it before this
		// method.
		com.lidroid.xutils.e.d params = new com.lidroid.xutils.e.d();
		params.c("phone", phone);
		MyApplication.getHttpClient().a(c_2.a.POST,
				"https://203.0.113.10/cif/sendresetmessage.fhtml", params,
				new SendCodeCallback(this));
	}

	private boolean validatePhone() {
		phone = phoneInput.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(FindPasswordActivity.this, "请输入手机号...",
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (!PhoneNumberValidator.isMobileNumber(phone)) {
			Toast.makeText(FindPasswordActivity.this, "您输入的不是手机号！",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	public boolean validateForm() {
		phone = phoneInput.getText().toString();
		code = codeInput.getText().toString();
		if (phone.equals("")) {
			Toast.makeText(FindPasswordActivity.this, "用户名不能为空!", Toast.LENGTH_SHORT).show();
			return false;
		} else if (code.equals("")) {
			Toast.makeText(FindPasswordActivity.this, "验证码不能为空!", Toast.LENGTH_SHORT).show();
			return false;
		} else if (!Pattern.compile("[0-9]*").matcher(code).matches()
				|| code.length() != 4) {
			Toast.makeText(FindPasswordActivity.this, "请输入正确格式的验证码!", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 is what NextFindPasswordActivity sets after a successful reset, so both
		// screens close together.
		if(resultCode==1&&requestCode==1){
			finish();
		}
	}

}
