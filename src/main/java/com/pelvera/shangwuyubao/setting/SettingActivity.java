/*
 * Runs the settings screen, which has a push-notification toggle, the current version and a manual
 * update check. Push state lives in the cache under one boolean key, seeded to on at first entry,
 * and each tap on the toggle flips it and calls the push library to stop or resume. The update
 * check parses version, address and description from the server reply into fields and caches the
 * version. If that version differs from the running one, it posts a message to the handler, which
 * shows a dialog whose confirm button starts the download service with the stored address.
 * Destroying the screen stops that service.
 */
package com.pelvera.shangwuyubao.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.DownAPKService;
import com.pelvera.shangwuyubao.MyApplication;
import com.pelvera.shangwuyubao.utils.CacheUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置界面
 */
@ContentView(a = R.layout.acticity_setting)
public class SettingActivity extends Activity implements OnClickListener {

  /**
   * Only message code the handler reacts to; any other code falls to the empty default branch.
   */
  private static final int SHOW_UPDATE_DIALOG = 0;// 显示更新对话框的消息
  @ViewInject(a = R.id.iv_goback)
  private ImageView backImage;// 返回按钮
  @ViewInject(a = R.id.tv_title)
  private TextView titleText;// 标题
  @ViewInject(a = R.id.iv_serach)
  private ImageView searchImage;// 搜索按钮
  @ViewInject(a = R.id.iv_setting_tuisong)
  private ImageView tuisongImage;// 推送设置
  @ViewInject(a = R.id.tv_setting_version)
  private TextView versionText;// 版本号
  @ViewInject(a = R.id.iv_setting_versionupdate)
  private ImageView versionUpdateImage;// 版本更新标记
  @ViewInject(a = R.id.ll_setting_versionupdate)
  private LinearLayout versionUpdateLayout;// 版本更新区域
  /**
   * Re-read from the cache on each toggle tap, so the cache, not this field, decides which way the
   * toggle flips.
   */
  private boolean pushEnabled;// 推送开关状态缓存
  /**
   * Set by handleVersionResponse and read later by downloadApk, so a download only has an address
   * after a check has parsed one in this activity.
   */
  private String newVersionAddress;// 新版本下载地址
  private String newVersionDescription;// 新版本描述

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 注入初始化
    ViewUtils.inject(this);

    titleText.setText("设置");
    searchImage.setVisibility(View.GONE);
    backImage.setVisibility(View.VISIBLE);
    backImage.setOnClickListener(this);

    // 版本更新按钮
    versionUpdateLayout.setOnClickListener(this);
    // 推送设设置按钮置
    // 第一次进入，默认设置为开启
    initPushSetting();
    // initPushSetting has just run, so on the first entry this reads true and the toggle shows as
    // on.
    pushEnabled = CacheUtils.getBoolean(this, "istuisong", false);
    tuisongImage.setImageResource(pushEnabled ? R.drawable.tuisong_on : R.drawable.tuisong_off);
    tuisongImage.setOnClickListener(this);
    // 版本号
    versionText.setText("当前版本 " + MyApplication.versionName);
    // 是否有更新
    if (CacheUtils.getString(this, "version", "").equals(MyApplication.versionName)) {
      versionUpdateImage.setVisibility(View.GONE);// 隐藏更新按钮
    } else {
      versionUpdateImage.setVisibility(View.VISIBLE);// 显示更新按钮
    }

  }

  /**
   * 初始化推送设置，首次进入应用时，推送默认开启
   */
  private void initPushSetting() {
    // The flag makes this a one-time seed, so on later entries a user's choice to turn push off is
    // kept.
    if (!CacheUtils.getBoolean(this, "isaleradayEnter", false)) {
      CacheUtils.putBoolean(this, "isaleradayEnter", true);
      CacheUtils.putBoolean(this, "istuisong", true);
    }
  }

  /**
   * 检查版本更新
   */
  private void checkVersion() {
    MyApplication.getHttpClient().a(HttpMethod.GET, "https://forecast.example/cif/verChange.fhtml",
        new RequestCallBack<String>() {
          @Override
          public void onFailure(HttpException error, String msg) {
            Toast.makeText(SettingActivity.this, "网络出现问题，请稍后重试！", Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onSuccess(ResponseInfo<String> responseInfo) {
            String result = responseInfo.a;
            handleVersionResponse(result);
          }
        });
  }

  /**
   * 处理版本更新结果
   */
  final void handleVersionResponse(String result) {
    // An empty reply ends the check here without any toast.
    if (result.equals("") || result.equals(null)) {
      return;
    } else {
      String newVersion = null;
      // getString throws when a key is missing, so a reply lacking any of the three keys is
      // dropped before anything is cached; fields parsed before the missing key keep their new
      // values.
      try {
        JSONObject jsonObject = new JSONObject(result);
        // 解析版本号
        newVersion = jsonObject.getString("version");
        // 解析新版本下载地址
        newVersionAddress = jsonObject.getString("address");
        // 解析新版本描述
        newVersionDescription = jsonObject.getString("description");
      } catch (JSONException e) {
        e.printStackTrace();
        return;
      }
      // 解析不到版本号时不做处理
      if (newVersion == null) {
        return;
      }
      // 缓存版本号
      CacheUtils.putString(this, "version", newVersion);
      // 对比版本
      if (newVersion.equals(MyApplication.versionName)) {
        Toast.makeText(this, "已是最新版本！", Toast.LENGTH_SHORT).show();
      } else {
       
        versionUpdateImage.setVisibility(View.VISIBLE);
        // 显示版本更新对话框
        Message msg = new Message();
        // The dialog is built in the handler's handleMessage when it receives this code.
        msg.what = SHOW_UPDATE_DIALOG;
        updateHandler.sendMessage(msg);
      }

    }
  }

  /**
   * 版本更新提示
   */
  protected void showUpdateDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("版本升级");
    // Shows the description parsed by the last successful check.
    builder.setMessage(newVersionDescription);
    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        downloadApk();
      }
    });
    // Cancel only closes the dialog; the update mark stays visible.
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {

      }
    });
    // 显示
    builder.create().show();
  }

  /**
   * 下载apk
   */
  final void downloadApk() {
    String downLoadPath = getDownloadDirectory();
    if (downLoadPath == null) {
      Toast.makeText(this, "存储卡不可用，无法下载", Toast.LENGTH_SHORT).show();
      return;
    }
    // The service receives the parsed URL, a fixed file name and the directory; the toast reports
    // only the directory.
    Intent intent = new Intent(this, DownAPKService.class);
    intent.putExtra("apk_url", newVersionAddress);
    intent.putExtra("name", "shangwuyubao" + ".apk");
    intent.putExtra("downLoadPath", downLoadPath);
    startService(intent);
    Toast.makeText(this, "正在后台进行下载，下载到" + downLoadPath, Toast.LENGTH_SHORT).show();
  }

  /**
   * 
   * @return sdcard路径
   */
  private String getDownloadDirectory() {
    // Returns null when storage is not mounted or the folder cannot be created. Otherwise it
    // returns the apk folder under the app key, ending in a slash so that a file name can be
    // appended to it.
    String mDownLoadPath = null;
    String state = Environment.getExternalStorageState();
    if (state.equals(Environment.MEDIA_MOUNTED)) {
      // 获取sd卡的根目录
      File mSDCardDirecotory = new File(Environment.getExternalStorageDirectory().getPath() + "/"
          + MyApplication.appKey + "/apk/");
      if (!mSDCardDirecotory.exists()) {
        if (mSDCardDirecotory.mkdirs()) {
          mDownLoadPath = mSDCardDirecotory.getAbsolutePath() + "/";
        }
      } else {
        mDownLoadPath = mSDCardDirecotory.getAbsolutePath() + "/";
      }
    }
    return mDownLoadPath;
  }

  /**
   * A Handler made with no looper argument binds to the creating thread's looper, which here is
   * the main thread, since activity fields are initialised there.
   */
  Handler updateHandler = new Handler() {
    public void handleMessage(android.os.Message msg) {
      switch (msg.what) {
        case SHOW_UPDATE_DIALOG:
          showUpdateDialog();
          break;
        default:
          break;
      }
    };
  };

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_goback:
        // 返回按钮
        finish();
        break;
      case R.id.iv_setting_tuisong:
        // 推送设置
        pushEnabled = CacheUtils.getBoolean(this, "istuisong", false);
        if (pushEnabled) {
          tuisongImage.setImageResource(R.drawable.tuisong_off);
          // 关闭推送
          JPushInterface.stopPush(this);
          // 更新缓存
          CacheUtils.putBoolean(this, "istuisong", false);
        } else {
          tuisongImage.setImageResource(R.drawable.tuisong_on);
          // 开启推送
          JPushInterface.resumePush(this);
          // 更新缓存
          CacheUtils.putBoolean(this, "istuisong", true);
        }
        break;
      case R.id.ll_setting_versionupdate:
        // 版本更新
        checkVersion();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Leaving the settings screen stops the service that downloadApk started.
    super.onDestroy();
    // 停止下载
    Intent intent = new Intent(this, DownAPKService.class);
    stopService(intent);
  }
}
