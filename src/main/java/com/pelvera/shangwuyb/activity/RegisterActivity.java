/*
 * Registers a user with a phone number, an SMS code, a password and a region, then logs in with
 * the same phone and password. RegisterPresenter sends the code request and the registration, and
 * it calls register() back when registration succeeds. That callback starts LoginPresenter, and
 * login(true) then leaves the screen. Region data requested by presenter.getCity() is parsed by
 * updateCity() into index-aligned lists that back an OptionsPickerView. If those lists are still
 * empty when the region field is tapped, bundled asset data is parsed and the picker is reopened
 * through MyHandler. A CityPicker popup with its own selection labels is also built at startup.
 */
package com.pelvera.shangwuyb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.contract.LoginContract;
import com.pelvera.shangwuyb.contract.RegisterContract;
import com.pelvera.shangwuyb.data.Cityinfo;
import com.pelvera.shangwuyb.presenter.LoginPresenter;
import com.pelvera.shangwuyb.presenter.RegisterPresenter;
import com.pelvera.shangwuyb.util.FileUtil;
import com.pelvera.shangwuyb.util.KeyBoardUtil;
import com.pelvera.shangwuyb.util.NumberUtils;
import com.pelvera.shangwuyb.view.TitleBar;
import com.pelvera.shangwuyb.widget.citypicker.CityPicker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements RegisterContract.View, LoginContract.View {

    @BindView(R.id.close)
    TitleBar close;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.down_code)
    TextView downCode;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.register)
    TextView register;

    /**
     * These three are refreshed from the input fields on every isvalidate()/isValid() call;
     * presenter.register reads the fields again rather than using them.
     */
    private String userName;
    private String valicationCode;
    private String passWord;
    // 登录的presenter
    private LoginContract.Presenter loginPresenter;
    private RegisterContract.Presenter presenter;
    // 城市控件
    private CityPicker cityPicker;

    // 城市弹框
    private PopupWindow mCityPop;

    // 获取省 市  文字控件
    private TextView sheng_Text;
    private TextView shi_Text;
    private View cityPopView;  // 控件

    // 当前城市 传给后台的ID
    private String cityId;
    private String mSheng;
    private String mShi;

    /**
     * options1Items.get(i) is a first-level name and options2Items.get(i) lists the second-level
     * names under it; these lists and cityList must stay index-aligned, because the picker
     * callback uses the same (options1, options2) pair on all of them.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * cityList holds the Cityinfo objects behind options2Items so that a selection can be turned
     * into an id; picList holds the first-level entries.
     */
    private ArrayList<ArrayList<Cityinfo>> cityList;
    private List<Cityinfo> picList;

    private MyHandler handler;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new RegisterPresenter(this);
        // The handler must exist before any CityPicker callback or showPickerView fallback sends
        // it a message.
        handler = new MyHandler(this);
    }

    /**
     * 地址弹框
     */
    private void selectionCityPOP(int layout) {

        LayoutInflater LayoutInflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent because the PopupWindow hosts the view.
        cityPopView = LayoutInflater.inflate(layout, null);
        mCityPop = new PopupWindow(cityPopView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set alongside setOutsideTouchable(true) so that touches outside the
        // popup can dismiss it.
        mCityPop.setBackgroundDrawable(getResources().getDrawable(R.mipmap.fullscreen_share_bg));
        mCityPop.setOutsideTouchable(true);
        mCityPop.setAnimationStyle(R.style.mypopwindow_anim_style);

        cityPicker = cityPopView.findViewById(R.id.citypicker);
        sheng_Text = cityPopView.findViewById(R.id.get_sheng);
        shi_Text = cityPopView.findViewById(R.id.get_shi);
        TextView Select_Ok = cityPopView.findViewById(R.id.Select_City_Ok);
        TextView Select_Cancel = cityPopView.findViewById(R.id.Select_City_Cancel);

        // String concatenation turns a null from getCity_string() into the text "null".
        sheng_Text.setText(cityPicker.getCity_string() + "");
        shi_Text.setText("");
        // cityAll only stores the names and sends message 1, so MyHandler copies them into the
        // popup labels; the id arrives separately through cityId.
        cityPicker.setCity(new CityPicker.testCity() {
            @Override
            public void cityAll(String sheng, String shi) {
                mSheng = sheng;
                mShi = shi;
                handler.sendEmptyMessage(1);

            }

            @Override
            public void cityId(String cityId) {
                RegisterActivity.this.cityId = cityId;
            }
        });

        /**
         * 地址 确定  和 取消
         */

        Select_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If OK is pressed before the picker ever reports a choice, mSheng is still null,
                // so a fixed name and id are used and mShi becomes a single space.
                if (mSheng == null) {
                    mSheng = "北京市";
                    mShi = " ";
                    cityId = "110000";
                }
                city.setText(mSheng + "  "+ mShi);
                mCityPop.dismiss();
            }
        });

        Select_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field makes isValid() reject registration until a region is chosen
                // again.
                city.setText("");
                mCityPop.dismiss();
            }
        });


        mCityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });

        mCityPop.update();
        mCityPop.setTouchable(true);
        mCityPop.setFocusable(true);
    }

    /**
     * Dims the whole activity window through its alpha, from 0.0 (transparent) to 1.0 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void initView() {
        // 弹框
        selectionCityPOP(R.layout.select_city_pop_main_layout);
        // 字体颜色
        String str = "注册代表你已同意<font color='#1995FF'>商务预报用户协议</font>";
        // Html.fromHtml renders the font tag, so only the agreement name is shown in the given
        // colour.
        agreement.setText(Html.fromHtml(str));
    }

    @Override
    public void initActions() {
        close.setRightGone();
        close.setRightImgGone();
        close.setTitle("");
        close.setLineGone();
        downCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone number is checked here; the timer starts before the request, so
                // the button stays locked for 60 seconds whatever the response.
                if (!isvalidate()) {
                    return;
                }
                timer.start();
                presenter.getCode(phoneNumber.getText().toString());
            }
        });

        // 输入框不能弹出键盘
        city.setCursorVisible(false);
        // Without focus the field opens no keyboard and shows no cursor, and a tap goes straight
        // to the click listener.
        city.setFocusable(false);
        city.setFocusableInTouchMode(false);


        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.hideSoftKeyboard(RegisterActivity.this);
                // 后台拿的省市联动数据
                showPickerView();
            }
        });


        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // && stops at a bad phone number so that only its specific message is shown;
                // isValid() then checks the code, password and region.
                if (isvalidate() && isValid()) {
                    presenter.register(phoneNumber.getText().toString(), code.getText().toString(), password.getText().toString(), cityId);
                }
            }
        });
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(RegisterActivity.this, AgreementActivity.class);
                startActivity(intent);
            }
        });
        // 获取地址信息数据
        presenter.getCity();

    }


    /**
     * 显示----> 选择城市的 POP
     *
     * @param view
     */
    private void showSelectionCityPOP(View view) {

        // The check prevents a second showAtLocation on a popup that is already visible.
        if (!mCityPop.isShowing()) {
            mCityPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

    }


    /**
     * The handler is static and holds the activity only weakly, so queued messages don't keep a
     * destroyed activity alive; they are dropped once it has been collected.
     */
    public static class MyHandler extends Handler {
        private WeakReference<RegisterActivity> weakReference;

        public MyHandler(RegisterActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference == null || weakReference.get() == null) {
                return;
            }
            RegisterActivity activity = weakReference.get();
            switch (msg.what) {
                // Message 2 reopens the picker after the fallback load; message 1 copies the
                // chosen names into the popup labels.
                case 2:
                    activity.showPickerView();
                    break;
                case 1:
                    activity.sheng_Text.setText(activity.mSheng + "");
                    activity.shi_Text.setText(activity.mShi + "");
                    break;

            }

            super.handleMessage(msg);
        }
    }


    @Override
    public void register() {
        // Runs after a successful registration and logs in with the phone and password still typed
        // in the fields.
        loginPresenter = new LoginPresenter(this);
        loginPresenter.login(phoneNumber.getText().toString(), password.getText().toString());
    }

    @Override
    public void updateCity(String city) {
        CityPicker.JSONParser jsonParser = new CityPicker.JSONParser();
        String json = city;
        // An empty server string makes the bundled area.json the source instead; either source
        // must provide the "area0" and "area1" keys.
        if (TextUtils.isEmpty(city))
            json = FileUtil.readAssets(getApplicationContext(), "area.json");
        picList = jsonParser.getJSONParserResult(json, "area0");
        cityList = jsonParser.getJSONParserResultArray1(json, "area1");

        // Clearing first stops repeated calls from appending duplicate entries.
        options1Items.clear();
        options2Items.clear();
        for (int i = 0; i < picList.size(); i++) {
            options1Items.add(picList.get(i).getCity_name());
        }

        // For example, cityList [[a, b], [c]] becomes options2Items [["a", "b"], ["c"]], keeping
        // the same indices as cityList.
        for (int j = 0; j < cityList.size(); j++) {
            ArrayList<Cityinfo> picList1 = cityList.get(j);
            ArrayList<String> option2Items = new ArrayList<>();
            for (int m = 0; m < picList1.size(); m++) {
                option2Items.add(picList1.get(m).getCity_name());
            }
            options2Items.add(option2Items);
        }
    }


    private void showPickerView() {// 弹出选择器
        // With no data yet, the asset data is loaded and the picker is reopened through a handler
        // message rather than built at once.
        if (options2Items == null || options2Items.isEmpty()) {

            updateCity("");
            handler.sendEmptyMessage(2);
            return;
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The two names are joined with no separator, for example "A" + "B" gives "AB",
                // whereas the popup path puts two spaces between them.
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(options2);
                city.setText(tx);
                cityId = cityList.get(options1).get(options2).getId();

            }
        }).setDividerColor(Color.GRAY)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.parseColor("#01afeb"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    /**
     * 60000 ms in total with ticks every 1000 ms; the label shows whole seconds left, so 59999 ms
     * remaining displays 59.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating the button after the activity is destroyed.
        timer.cancel();
    }

    /**
     * Checks that a phone number is present and that NumberUtils.isMobileNO accepts it.
     */
    private boolean isvalidate() {
        userName = phoneNumber.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!NumberUtils.isMobileNO(userName)) {
            Toast.makeText(this, "输入的手机号码不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The checks run in order and the first failure shows its message: phone, code, password, then
     * region text.
     */
    public boolean isValid() {
        userName = phoneNumber.getText().toString();
        valicationCode = code.getText().toString();
        passWord = password.getText().toString();
        if (userName.equals("")) {
            Toast.makeText(this, "用户名不能为空!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (valicationCode.equals("")) {
            Toast.makeText(this, "验证码不能为空!", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            Pattern p = Pattern.compile("[0-9]*");
            Matcher m = p.matcher(valicationCode);
            // "[0-9]*" alone also matches "", so the length test is what enforces exactly four
            // digits: "1234" passes, while "123" and "12a4" fail.
            if (!(m.matches() && valicationCode.length() == 4)) {
                Toast.makeText(this, "请输入正确格式的验证码!", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (passWord.equals("")) {
                Toast.makeText(this, "密码不能为空!", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Only a minimum length is enforced here, with no upper bound.
            if (passWord.length() < 6) {
                Toast.makeText(this, "密码至少6位!", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(city.getText().toString())) {
                Toast.makeText(this, "您还未选择注册地区!", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }
    }

    @Override
    public void login(boolean state) {
        if (state) {
          // On a failed login nothing happens, and the user stays on the screen with the fields
          // intact.
          onBackPressed();
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity.
        return getApplicationContext();
    }
}
