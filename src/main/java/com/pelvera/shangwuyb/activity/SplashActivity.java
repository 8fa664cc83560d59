/*
 * Shows the splash layout with the system bars set up, then after a fixed delay opens either the
 * guide screen or the main screen. initView posts one empty message 1800 ms ahead to a Handler
 * whose callback is this activity. handleMessage then picks the target from the first-launch flag,
 * starts it and finishes the splash, so back does not return here.
 */
package com.pelvera.shangwuyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelvera.shangwuyb.MainActivity;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.sharedpreferences.FirstSharedPreferences;
import com.pelvera.shangwuyb.util.SystemBarManager;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements Handler.Callback {

    private Handler handler;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        SystemBarManager.setSystemUi(this);
    }

    @Override
    public void initView() {
        handler = new Handler(this);
        handler.sendMessageDelayed(new Message(), 1800);
    }

    @Override
    public void initActions() {

    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Null clears every pending message, so leaving early cancels the delayed jump.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        Intent intent = new Intent();
        if (FirstSharedPreferences.getInstance().getFirstLauncher()) {
            intent.setClass(this,GuideNewActivity.class);
        } else {
            intent.setClass(this,MainActivity.class);
        }
        startActivity(intent);
        finish();
        return false;
    }

}
