/*
 * Runs the app's main screen. Bottom-bar buttons swap fragments inside R.id.mainFragment through
 * FindFragmentUtil, SubEvent shows or hides a channel-subscription overlay, and ChangColorEvent
 * tints the status bar. initView creates the dialogs and queues a delayed user-protocol check.
 * initActions relies on the fields initView assigned: it restores the selected tab, wires the
 * listeners, starts the version check and builds the overlay list. When the server reports a newer
 * version, bean is filled and the update dialog is shown; its download path ends in
 * DownAPKService. Pressing back twice within two seconds finishes the activity.
 */
package com.pelvera.shangwuyb;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.pelvera.shangwuyb.activity.BaseActivity;
import com.pelvera.shangwuyb.app.BaseApplication;
import com.pelvera.shangwuyb.constant.MainConstants;
import com.pelvera.shangwuyb.data.UpdateBean;
import com.pelvera.shangwuyb.event.BaseEvent;
import com.pelvera.shangwuyb.event.ChangColorEvent;
import com.pelvera.shangwuyb.event.SubEvent;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;
import com.pelvera.shangwuyb.service.DownAPKService;
import com.pelvera.shangwuyb.sharedpreferences.ProtocolSharedpreferences;
import com.pelvera.shangwuyb.util.AppUtil;
import com.pelvera.shangwuyb.util.FileUtil;
import com.pelvera.shangwuyb.util.FindFragmentUtil;
import com.pelvera.shangwuyb.view.SearchTitleBar;
import com.pelvera.shangwuyb.view.UserProtocolDialog;
import com.pelvera.shangwuyb.widget.UpdateDailog;
import com.pelvera.shangwuyb.widget.subscribe.ChannelAdapter;
import com.pelvera.shangwuyb.widget.subscribe.ItemDragHelperCallback;
import com.flyco.systembar.SystemBarHelper;

import java.io.File;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    public static final int REQUEST_PERMISSION_CODE = 1;

    private FrameLayout bottom;

    private SearchTitleBar toolBar;

    private RadioButton dynamic;

    /**
     * Index of the fragment shown in mainFragment. It starts at DATANEW and is re-read from
     * fragmentSetUtil before it is used in onClick and onSaveInstanceState.
     */
    private int currentIndex = MainConstants.DATANEW;

    private FindFragmentUtil fragmentSetUtil;
    private RelativeLayout sublayout;
    private RecyclerView sub_view;
    private ImageView sub_close;
    private ChannelAdapter adapter;
    /**
     * Last color received from a ChangColorEvent. The value 0 means none has arrived yet, so tab
     * clicks then skip re-tinting the status bar when leaving the MY tab.
     */
    private int titleColor;
    private UserProtocolDialog userProtocolDialog, userProtocolDialog2;
    private UpdateDailog updateDailog;
    /**
     * Set only when getUpdate finds a newer server version; downLoad returns without doing
     * anything while this is null.
     */
    private UpdateBean bean;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle bundle) {

        // Set to true here and reset to false in onDestroy, so it is true only for this activity's
        // lifetime.
        BaseApplication.setIsRunningApp(true);
    }

    @Override
    public void initView() {
        SystemBarHelper.tintStatusBar(this,0);
        bottom = findViewById(R.id.bottom);
        dynamic = findViewById(R.id.data_bt_new);

        sublayout = findViewById(R.id.subscribe_layout);
        sub_view = sublayout.findViewById(R.id.sub_recyclerview);
        sub_close = sublayout.findViewById(R.id.sub_close);

        updateDailog = new UpdateDailog(this);

        userProtocolDialog = new UserProtocolDialog(this, R.style.my_dialog1);

        // Waits 3000 ms before checking. The protocol dialog appears only if acceptance has not
        // been stored yet.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //页面渲染
                if (!ProtocolSharedpreferences.getProtocolState(MainActivity.this)) {
                    //协议
                    userProtocolDialog.show(1);
                }
            }
        }, 3000);
    }

    @Override
    public void initActions() {
        // On recreation, the index that onSaveInstanceState stored under "index" picks the
        // fragment. DYNAMIC is used only if the key is missing.
        if (savedInstanceState != null){
            currentIndex = savedInstanceState.getInt("index",MainConstants.DYNAMIC);
        }
        fragmentSetUtil = new FindFragmentUtil();
        fragmentSetUtil.initFragment(this,R.id.mainFragment,currentIndex);
        dynamic.setChecked(true);

        sub_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // adapter is assigned by initSubView at the end of initActions, before any click
                // can be delivered to this listener.
                adapter.closeSubView(-1, false);
            }
        });

        updateDailog.setDownloadLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 23 and above, storage write permission is granted at runtime. If it is
                // missing, the dialog stays open and onRequestPermissionsResult later dismisses it
                // and starts the download. Older versions download directly.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    int permission = ActivityCompat.checkSelfPermission(MainActivity.this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    String[] mPermissionList = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MainActivity.this, mPermissionList,REQUEST_PERMISSION_CODE);

                    }else {
                        updateDailog.dismiss();
                        downLoad();
                    }
                }else {
                    updateDailog.dismiss();
                    downLoad();
                }

            }
        });

        userProtocolDialog.setCallBack(new UserProtocolDialog.CallBack() {
            @Override
            public void onLeftClick() {
                //取消
                userProtocolDialog.dismiss();
                // Declining the protocol closes the activity.
                finish();
            }

            // Accepting persists the state, so the delayed check in initView shows no dialog on
            // later launches.
            @Override
            public void onRightClick() {
                //同意
                ProtocolSharedpreferences.saveProtocolState(MainActivity.this, true);
                userProtocolDialog.dismiss();
            }
        });

        // Asynchronous; the update dialog appears only later, from the Volley response callback.
        getUpdate();
        initSubView();
    }

    private void initSubView(){
        // Channel chips are laid out in wrapping rows with 32/38 spacing. An ItemTouchHelper using
        // ItemDragHelperCallback is attached to the list, and the same helper is also handed to
        // the adapter.
        ChipsLayoutManager lm  =  ChipsLayoutManager.newBuilder(this)
                .setScrollingEnabled(true)
                .build();
        sub_view.setLayoutManager(lm);
        sub_view.addItemDecoration(new com.beloo.widget.chipslayoutmanager.SpacingItemDecoration(32, 38));
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(sub_view);
        adapter = new ChannelAdapter(this, helper,sub_view);
        sub_view.setAdapter(adapter);
    }

    @Override
    public void onEvent(BaseEvent event) {
        super.onEvent(event);
        // SubEvent type 0 fills the overlay and shows it; bringToFront draws it above the fragment
        // container. Type 1 hides it, and type 2 only refreshes the data without changing
        // visibility. Events with null data are ignored.
        if (event instanceof SubEvent && event.type == 0){

            if (((SubEvent) event).getData() != null){
                adapter.setSubData(((SubEvent) event).getData());
                sublayout.bringToFront();
                sublayout.setVisibility(View.VISIBLE);
            }

        }else if (event instanceof SubEvent && event.type == 1){
            sublayout.setVisibility(View.GONE);
        }else if (event instanceof SubEvent && event.type == 2){
            if (((SubEvent) event).getData() != null){
                adapter.setSubData(((SubEvent) event).getData());
            }
        }else if (event instanceof ChangColorEvent){
            // The color is stored so that tab clicks can restore it after the MY tab's fixed tint.
            // toolBar is null-checked before it is colored.
            titleColor = ((ChangColorEvent) event).getColor();
            SystemBarHelper.tintStatusBar(this,titleColor);
            if (toolBar != null) {
                toolBar.setBackgroundColor(titleColor);
            }
        }
    }

    /**
     * Double-back exit. Example: a press at t=10000 with touchTime 0 gives 10000 ≥ 2000, so the
     * toast shows and touchTime becomes 10000. A press at 11500 gives 1500 < 2000, so the activity
     * finishes. Both branches return true, which consumes the back key.
     */
    long waitTime = 2000;
    long touchTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getAction()== KeyEvent.ACTION_DOWN && keyCode== KeyEvent.KEYCODE_BACK)
        {
            long currentTime = System.currentTimeMillis();
            if((currentTime-touchTime)>=waitTime)
            {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                touchTime=currentTime;
            }else
            {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.setIsRunningApp(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Tab changes are tracked inside fragmentSetUtil, so the current value is fetched before
        // it is saved for initActions to restore.
        currentIndex = fragmentSetUtil.getcurrentIndex();
        outState.putInt("index", currentIndex);

    }

    @Override
    public void onClick(View v) {
        // Every tab except MY restores titleColor when leaving MY, because MY applies a fixed
        // tint. A tab switches fragments only if it differs from the current one, so tapping the
        // active tab changes nothing.
        currentIndex = fragmentSetUtil.getcurrentIndex();
        switch (v.getId()){
            case R.id.index_bt:
                if (titleColor != 0 && currentIndex == MainConstants.MY){
                    SystemBarHelper.tintStatusBar(this,titleColor);
                }
                if (currentIndex != MainConstants.INDEX)
                    fragmentSetUtil.setFragment(this,MainConstants.INDEX,R.id.mainFragment);
                break;
            case R.id.dynamic_bt:
                if (titleColor != 0 && currentIndex == MainConstants.MY){
                    SystemBarHelper.tintStatusBar(this,titleColor);
                }
                if (currentIndex != MainConstants.DYNAMIC)
                    fragmentSetUtil.setFragment(this,MainConstants.DYNAMIC,R.id.mainFragment);
                break;

            case R.id.my_bt:
                // The MY tab always tints with the fixed blue, whatever titleColor holds.
                SystemBarHelper.tintStatusBar(this,Color.parseColor("#1995FF"));
                if (currentIndex != MainConstants.MY)
                    fragmentSetUtil.setFragment(this,MainConstants.MY,R.id.mainFragment);
                break;

            case R.id.data_bt_new:
                if (titleColor != 0 && currentIndex == MainConstants.MY){
                    SystemBarHelper.tintStatusBar(this,titleColor);
                }
                if (currentIndex != MainConstants.DATANEW)
                    fragmentSetUtil.setFragment(this,MainConstants.DATANEW,R.id.mainFragment);
                break;

            case R.id.report_bt:
                if (titleColor != 0 && currentIndex == MainConstants.MY){
                    SystemBarHelper.tintStatusBar(this,titleColor);
                }
                if (currentIndex != MainConstants.REPORT)
                    fragmentSetUtil.setFragment(this,MainConstants.REPORT,R.id.mainFragment);
                break;

            default:
                break;
        }
    }



    /**
     * 获取版本信息
     */
    private void getUpdate() {
        // The server URL comes from R.string.user_url plus the version endpoint, and the response
        // is parsed into UpdateBean.
        String url = getResources().getString(R.string.user_url) + "/cif/verChange.fhtml";

        VolleyGetRequest<UpdateBean> request =
                new VolleyGetRequest<UpdateBean>(url, UpdateBean.class, new Response.Listener<UpdateBean>() {
                    @Override
                    public void onResponse(UpdateBean response) {
                        String versionName = AppUtil.getVersionName(MainActivity.this);
                        if (response != null) {
                            // Both version strings are converted to ints. Only a strictly greater
                            // server value shows the dialog; an equal or lower value, a null
                            // response or an error does nothing.
                            int serverVersion = AppUtil.getVersionFromString(response.getVersion());
                            int localVersion = AppUtil.getVersionFromString(versionName);
                            if (serverVersion > localVersion) {
                                bean = response;
                                updateDailog.setData(bean);
                                updateDailog.show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        // Disables Volley's response cache, so each launch asks the server again.
        request.setShouldCache(false);
        VolleyManager.getInstance(this).getNormalQueue().add(request);
    }

    private void downLoad() {
        // Nothing to download until getUpdate has stored a newer version's info.
        if (bean == null){
            return;
        }

        String downLoadPath = downloadPath();
        // The APK URL, the file name and the target directory go to DownAPKService as extras; the
        // toast reports the directory.
        Intent intent = new Intent(MainActivity.this, DownAPKService.class);
        intent.putExtra("apk_url", bean.getAddres());
        intent.putExtra("name", "shangwuyubao.apk");
        intent.putExtra("downLoadPath", downLoadPath);
        startService(intent);
        Toast.makeText(MainActivity.this, "正在后台进行下载，下载到" + downLoadPath, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取文件下载路径
     *
     * @return downLoadPath
     */
    private String downloadPath() {
        String downLoadPath;

        // When isHasSdcard() returns true, the path is under the app's internal files directory;
        // otherwise it is under the external storage root. Both end in <package>/apk/.
        if (FileUtil.isHasSdcard()) {
            downLoadPath = getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + AppUtil.getPackageName(MainActivity.this)
                    + File.separator + "apk" + File.separator;
        } else {
            downLoadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    AppUtil.getPackageName(MainActivity.this) + File.separator + "apk" + File.separator;
        }
        // The directory is created if it is missing. If it exists, or mkdirs succeeds, the
        // absolute path with a trailing separator is returned. If mkdirs fails, the built string
        // is returned unchanged.
        File file = new File(downLoadPath);
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (isSuccess) {
                downLoadPath = file.getAbsolutePath() + File.separator;
            }
        } else {
            downLoadPath = file.getAbsolutePath() + File.separator;
        }
        return downLoadPath;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result for this request code, whether granted or denied, dismisses the dialog and
        // calls downLoad.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            updateDailog.dismiss();
            downLoad();
        }
    }
}
