/*
 * Runs a phone-number registration screen. A tap on the get-code control checks the phone field
 * and posts it to the send-message endpoint. A tap on the register control checks phone, code and
 * password, then posts them with the password passed through PasswordEncoder.
 * handleRegisterResponse maps the server's "code" field to a toast, and on success opens
 * LoginActivity and closes this screen. An SmsContentObserver holding the code field is registered
 * on the SMS provider from onCreate to onDestroy, and SmsCountDownTimer drives a 60-second
 * countdown label on the get-code control.
 */
package com.pelvera.shangwuyubao;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.utils.PasswordEncoder;
import com.pelvera.shangwuyubao.utils.PhoneNumberValidator;
import com.pelvera.shangwuyubao.utils.SmsContentObserver;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_regist)
public class RegistActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.tv_title_user)
	private TextView titleView;

	@ViewInject(R.id.iv_goback_user)
	private ImageView backButton;

	@ViewInject(R.id.et_regist_phone)
	private EditText phoneEditText;

	@ViewInject(R.id.et_regist_getcode)
	private EditText getCodeView;

	@ViewInject(R.id.et_regist_code)
	private EditText codeEditText;

	@ViewInject(R.id.et_regist_password)
	private EditText passwordEditText;

	@ViewInject(R.id.et_regist_regist)
	private EditText registEditText;

	/**
	 * Built for 60 s with 1 s ticks in onCreate, and cancelled in onDestroy.
	 */
	SmsCountDownTimer smsTimer;
	/**
	 * Set by checkPhoneInput and validateRegistInput and read by sendSmsCode and register, so a
	 * check must run before either request is built.
	 */
	private String phoneNumber;
	private String validCode;
	private String password;
	private SmsContentObserver smsObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		titleView.setText("手机注册");
		smsTimer = new SmsCountDownTimer(60000, 1000);
		// The observer is handed the code field, and registering with notifyForDescendants true
		// covers every URI under the SMS root, not only the root itself.
		smsObserver = new SmsContentObserver(new Handler(), this, codeEditText);
		Uri uri = Uri.parse("content://sms/");
		getContentResolver().registerContentObserver(uri, true, smsObserver);
		bindClickListeners();
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		getCodeView.setOnClickListener(this);
		registEditText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_regist_getcode:
			// Only a phone that passes checkPhoneInput triggers a request; otherwise one toast
			// explains the problem and nothing is sent.
			if (checkPhoneInput()) {
				sendSmsCode();
			}
			break;
		case R.id.et_regist_regist:
			// The phone check runs first, so a bad number stops here before any code or password
			// message is shown.
			if (checkPhoneInput()) {
				if (validateRegistInput()) {
					register();
				}
			}
			break;
		case R.id.iv_goback_user:
			finish();
			break;
		default:
			break;
		}
	}

	private void register() {
	    RequestParams params = new RequestParams();
        params.c("loginId", phoneNumber);
        // Only the encoded form of the password goes into the request.
        params.c("password", PasswordEncoder.encode(password));
        params.c("valCode", validCode);
        MyApplication.getHttpClient().a(HttpRequest.HttpMethod.POST,
                "https://203.0.113.10/cif/regist.fhtml", params, new RegisterCallback(this));
	}

	protected void handleRegisterResponse(String response) {
		if (response.equals("")) {
			Toast.makeText(this, "出现异常，稍后再试！", Toast.LENGTH_SHORT).show();
		} else {
			// Starts empty so that a body that is not JSON, or lacks "code", falls through to the
			// generic failure toast at the end.
			String code = "";
			try {
				JSONObject json = new JSONObject(response);
				code = json.getString("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Codes 0 and 2 show the same incorrect-code message; 1 is success, 3 and 4 each have
			// their own message, and any other value is a generic failure.
			if (code.equals("0")) {
				Toast.makeText(this, "验证码不正确！", Toast.LENGTH_SHORT).show();
			} else if (code.equals("1")) {
				Toast.makeText(this, "注册成功！", Toast.LENGTH_SHORT).show();
				// Success opens LoginActivity and finishes this screen, so Back does not return to
				// the filled-in form.
				startActivity(new Intent(this, LoginActivity.class));
				finish();
			} else if (code.equals("2")) {
				Toast.makeText(this, "验证码不正确！", Toast.LENGTH_SHORT).show();
			} else if (code.equals("3")) {
				Toast.makeText(this, "非接收验证码手机！", Toast.LENGTH_SHORT).show();
			} else if (code.equals("4")) {
				Toast.makeText(this, "该手机号已注册，请直接登录！", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(this, "注册失败，稍后再试！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void sendSmsCode() {
	    RequestParams params = new RequestParams();
        params.c("loginId", phoneNumber);
        MyApplication.getHttpClient().a(HttpRequest.HttpMethod.POST,
                "https://203.0.113.10/cif/sendmessage.fhtml", params, new SendSmsCallback(this));
	}

	/**
	 * Copies the phone field into phoneNumber even when the check fails; emptiness is tested
	 * before format so an empty field gets its own message.
	 */
	private boolean checkPhoneInput() {
		boolean isPhoneValid = false;
		phoneNumber = phoneEditText.getText().toString();
		if (TextUtils.isEmpty(phoneNumber)) {
			Toast.makeText(this, "请输入手机号...", Toast.LENGTH_SHORT).show();
		} else if (!PhoneNumberValidator.isMobileNumber(phoneNumber)) {
			Toast.makeText(this, "您输入的不是手机号！", Toast.LENGTH_SHORT).show();
		} else {
			isPhoneValid = true;
		}
		return isPhoneValid;
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, each showing one toast: phone
	 * non-empty, code non-empty, code exactly four digits, password non-empty, password at least
	 * six characters.
	 */
	public boolean validateRegistInput() {
		boolean passed = false;
		phoneNumber = phoneEditText.getText().toString();
		validCode = codeEditText.getText().toString();
		password = passwordEditText.getText().toString();
		if (phoneNumber.equals("")) {
			Toast.makeText(this, "用户名不能为空!", Toast.LENGTH_SHORT).show();
		} else {
			if (validCode.equals("")) {
				Toast.makeText(this, "验证码不能为空!", Toast.LENGTH_SHORT).show();
			} else {
				Pattern pattern = Pattern.compile("[0-9]*");
				Matcher isNum = pattern.matcher(validCode);
				// "[0-9]*" alone accepts digits of any length, including none, so the length test
				// pins it to four: "0123" passes, while "123" and "12a4" fail.
				if (!isNum.matches() || validCode.length() != 4) {
					Toast.makeText(this, "请输入正确格式的验证码!", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (password.equals("")) {
						Toast.makeText(this, "密码不能为空!", Toast.LENGTH_SHORT).show();
					} else {
						if (password.length() < 6) {
							Toast.makeText(this, "密码至少6位!", Toast.LENGTH_SHORT)
									.show();
						} else {
							passed = true;
						}
					}
				}
			}
		}
		return passed;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops the provider from notifying an observer that still holds this
		// activity's code field.
		getContentResolver().unregisterContentObserver(smsObserver);
		// Cancelling keeps pending ticks from updating the get-code control after the screen is
		// gone.
		smsTimer.cancel();
	}

	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the original label and re-enables the control once the 60 s have elapsed.
			getCodeView.setText("发送验证码");
			getCodeView.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeView.setEnabled(false);
			// Integer division floors the seconds: 59400 ms left gives 59 followed by the seconds
			// unit.
			getCodeView.setText(millisUntilFinished / 1000 + "秒");
		}

	}
}
