/*
 * Collects a suggestion plus an optional phone number and email, checks them and submits them to
 * the server. The suggestion is required. Phone and email may each be left empty, but if filled
 * they must pass the phone validator or the email pattern, checked in that order. Only a reply
 * whose code is "200" thanks the user and closes the screen; other replies and network errors
 * leave the form as typed.
 */
package com.pelvera.shangwuyubao.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.MyApplication;
import com.pelvera.shangwuyubao.utils.PhoneNumberValidator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(a = R.layout.activity_feedback)
public class FeedBackActivity extends Activity implements OnClickListener {

  @ViewInject(a = R.id.iv_feedback_goback)
  private ImageView backButton;// 返回按钮
  @ViewInject(a = R.id.et_feedback_suggestion)
  private EditText suggestionEdit;// 问题及建议
  @ViewInject(a = R.id.et_feedback_email)
  private EditText emailEdit;// 邮箱输入框
  @ViewInject(a = R.id.et_feedback_phone)
  private EditText phoneEdit;// 手机号输入框
  /**
   * An EditText that acts as the submit button through its click listener.
   */
  @ViewInject(a = R.id.et_feedback_submit)
  private EditText submitEdit;// 提交评论


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 初始化注入
    ViewUtils.inject(this);
    backButton.setOnClickListener(this);
    submitEdit.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_feedback_goback:
        // 返回控制
        finish();
        break;
      case R.id.et_feedback_submit:
        // Checks run in the order suggestion, phone, email, and stop at the first failure with
        // that field's own toast.
        if (suggestionEdit.getText().toString().isEmpty()) {
          Toast.makeText(this, "请输入问题和意见", Toast.LENGTH_SHORT).show();
        } else {
          // An empty phone passes; a filled one must satisfy PhoneNumberValidator.
          if (phoneEdit.getText().toString().isEmpty()
              || PhoneNumberValidator.isPhoneNumber(phoneEdit.getText().toString())) {
            if (emailEdit.getText().toString().isEmpty() || isEmailValid()) {
              // 提交意见
              submitFeedback();
            } else {
              Toast.makeText(this, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
            }
          } else {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * 判断输入邮箱是否合法
   */
  private boolean isEmailValid() {
    String emailString = emailEdit.getText().toString();
    String emailPattern = "^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$";
    Pattern pattern = Pattern.compile(emailPattern);
    Matcher matcher = pattern.matcher(emailString);
    return matcher.matches();
  }

  /**
   * 提交意见
   */
  private void submitFeedback() {
    RequestParams params = new RequestParams();
    params.c("content", suggestionEdit.getText().toString());
    // Empty email and phone are still sent, as empty values.
    params.c("email", emailEdit.getText().toString());
    params.c("phone", phoneEdit.getText().toString());
    MyApplication.getHttpClient().a(HttpMethod.GET, "http://forecast.example/cif/saveReaderContacts.fhtml", params,
        new RequestCallBack<String>() {

          @Override
          public void onFailure(HttpException arg0, String arg1) {
            Toast.makeText(FeedBackActivity.this, "网络出现问题，请稍后重试！", Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onSuccess(ResponseInfo<String> responseInfo) {
            String result = responseInfo.a;
            String resultCode = null;
            // A reply that is not JSON or lacks code leaves resultCode null, which leads to the
            // failure toast.
            try {
              JSONObject object = new JSONObject(result);
              resultCode = object.getString("code");
            } catch (JSONException e) {
              e.printStackTrace();
            }
            // resultCode为200代表添加成功
            if ("200".equals(resultCode))
            {
              Toast.makeText(FeedBackActivity.this, "谢谢您的反馈，我们会认真考虑", Toast.LENGTH_SHORT).show();
              // The screen closes only after success, so on failure the typed text remains for
              // another attempt.
              finish();
            } else {
              Toast.makeText(FeedBackActivity.this, "提交失败,请再次尝试", Toast.LENGTH_SHORT).show();
            }
          }
        });
  }
}
