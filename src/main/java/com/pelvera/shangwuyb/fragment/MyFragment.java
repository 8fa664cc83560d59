/*
 * Drives a settings-style page: its entries open the about, recommend, feedback and web pages,
 * long presses copy text to the clipboard, and a version line shows whether a newer build exists.
 * initActions applies the push setting, wires the listeners and then calls getUpdate. That check
 * sets bean when the server version is higher and sets updateFailed on error, and the check-update
 * entry branches on those two fields. The update dialog's download button checks the storage
 * permission first. downLoad then hands the apk address and a folder from downloadPath to
 * DownAPKService. On API 23 and up, initView also asks for a broad set of runtime permissions.
 */
package com.pelvera.shangwuyb.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import cn.jpush.android.api.JPushInterface;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.AboutUsActivity;
import com.pelvera.shangwuyb.activity.FeedbackActivity;
import com.pelvera.shangwuyb.activity.RecommendActivity;
import com.pelvera.shangwuyb.activity.WebViewActivity;
import com.pelvera.shangwuyb.adapter.GvIconAdapter;
import com.pelvera.shangwuyb.data.UpdateBean;
import com.pelvera.shangwuyb.event.BaseEvent;
import com.pelvera.shangwuyb.event.LoginEvent;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;
import com.pelvera.shangwuyb.service.DownAPKService;
import com.pelvera.shangwuyb.util.AppUtil;
import com.pelvera.shangwuyb.util.FileUtil;
import com.pelvera.shangwuyb.util.IconDialog;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.widget.UpdateDailog;

import java.io.File;

public class MyFragment extends BaseFragment {

    @BindView(R.id.tuijian)
    TextView tuijian;

    @BindView(R.id.about_us)
    TextView aboutUs;

    @BindView(R.id.build_info)
    TextView buildInfo;

    @BindView(R.id.check_update)
    TextView checkUpdate;

    @BindView(R.id.consumption_data)
    TextView consumptionData;

    @BindView(R.id.yjfk)
    TextView yjfk;

    @BindView(R.id.version)
    TextView version;

    @BindView(R.id.dot)
    View dot;

    /**
     * Built on the first call to showIconDialog and reused on later calls.
     */
    private IconDialog iconDialog;
    GvIconAdapter mydapter;

    /**
     * Push preference read in initActions: true resumes push delivery, false stops it.
     */
    private boolean push;
    private UpdateDailog updateDailog;
    /**
     * Set only when a successful check finds a server version strictly higher than the installed
     * one. The check-update entry and downLoad both depend on it.
     */
    private UpdateBean bean;
    /**
     * Grid position chosen in the icon dialog. It stays -1 until an item is tapped and is saved as
     * the avatar on OK.
     */
    private int selectIcon = -1;
    /**
     * Set by getUpdate's error listener and cleared by any response. When bean is null, this flag
     * makes check-update retry instead of reporting the app as current.
     */
    private boolean updateFailed;
    ClipboardManager clipboardManager;

    public static final String CONSUMPTION_DATA = "consumption_data";

    /**
     * Request code for the download button's storage request, matched in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_PERMISSION_CODE = 1;

    /**
     * The result comes back with code 123, which differs from REQUEST_PERMISSION_CODE, so granting
     * these permissions never starts a download.
     */
    public void setRequestPermissionCode(){
        //检查手机Android版本号，Build.VERSION.SDK_INT的值必须>=Build.VERSION_CODES.M
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            //创建string数组，写入所需要的危险权限
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};

            ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData(Bundle bundle) {
        // Created here because initActions sets its download listener and getUpdate fills in its
        // data.
        updateDailog = new UpdateDailog(mContext);
    }

    @Override
    public void initView() {
        if (UserManager.getInstance().isLogin()) {
            int loginAvater = UserManager.getInstance().getLoginAvater();
            if (loginAvater < 0) {
                // The clock value modulo 4 falls between 0 and 3; for example, a time ending in
                // 1002 ms gives 2.
                loginAvater = (int) (System.currentTimeMillis() % 4);
            }
        }

        setRequestPermissionCode(); //申请权限
        setMyoffice();
    }

    private void setMyoffice() {
    }

    @Override
    public void initActions() {
        // Copies the push registration id, after a label line, to the clipboard and also writes it
        // to the log.
        aboutUs.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                StringBuilder builder = new StringBuilder();
                builder.append("push id:")
                        .append("\n")
                        .append(JPushInterface.getRegistrationID(getContext()));
                Log.e("build_info",builder.toString());

                // The clipboard service is fetched once and cached in the field, which the
                // build-info long press shares.
                if(clipboardManager == null){
                    clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                }
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null,builder.toString()));
                ToastUtil.showShortToast("复制到剪贴板");
                return true;
            }
        });

        buildInfo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(clipboardManager == null){
                    clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                }
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null,buildInfo.getText()));
                ToastUtil.showShortToast("复制到剪贴板");
                return true;
            }
        });

        buildInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain tap hides the build info line, and nothing in this class shows it again.
                buildInfo.setVisibility(View.GONE);
            }
        });

        // Push state follows the stored preference each time the actions are wired.
        push = UserManager.getInstance().isPush();
        if(push){
            JPushInterface.resumePush(getContext());
        }else{
            JPushInterface.stopPush(getContext());
        }

        updateDailog.setDownloadLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23, a missing storage permission is requested and the download waits
                // for onRequestPermissionsResult. Otherwise the dialog closes and the download
                // starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permission = ActivityCompat.checkSelfPermission(mContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        // Uses the fragment's own requestPermissions, so the answer arrives in
                        // this fragment's onRequestPermissionsResult.
                        requestPermissions(mPermissionList, REQUEST_PERMISSION_CODE);
                    } else {
                        updateDailog.dismiss();
                        downLoad();
                    }
                } else {
                    updateDailog.dismiss();
                    downLoad();
                }
            }
        });
        aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,AboutUsActivity.class);
                startActivity(intent);
            }
        });

        consumptionData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Android id becomes the phoneCode query parameter of the web page address.
                String IMEI = getAndroidId(mContext);
                //进入webview
                Intent intent = new Intent(mContext, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("url", getString(R.string.user_url) + "/cif/html/h5/index.html?phoneCode="+IMEI);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                System.err.println("===============================" + IMEI);
            }
        });
        tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,RecommendActivity.class);
                startActivity(intent);
            }
        });
        yjfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,FeedbackActivity.class);
                startActivity(intent);
            }
        });

        checkUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There are three cases. A known newer version shows the dialog. A failed check
                // shows a toast and retries. Otherwise the app is reported as current, which also
                // happens while the first check is still in flight.
                if (bean!=null){
                    updateDailog.setData(bean);
                    updateDailog.show();
                }else if (updateFailed){
                    Toast.makeText(mContext,"检查更新失败，请稍后重试",Toast.LENGTH_SHORT).show();
                    getUpdate();
                }else{
                    Toast.makeText(mContext,"当前已经是最新版本",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The recommend entry gets the two-colour text from getSwzb. The version line shows the
        // local version until the update check replaces it.
        tuijian.setText(getSwzb());
        version.setText("版本"+AppUtil.getVersionName(mContext));

        // The check runs each time initActions runs. Its listeners update bean, updateFailed, the
        // version line and the dot.
        getUpdate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code is compared and grantResults is not read, so downLoad runs after
        // either answer.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            updateDailog.dismiss();
            downLoad();
        }
    }

    /**
     * Returns at once if no newer version is known. Otherwise it starts DownAPKService with the
     * apk address, a fixed file name and the folder from downloadPath, then shows that folder in a
     * toast.
     */
    private void downLoad() {
        if (bean == null) return;
        String downLoadPath = downloadPath();
        Intent intent = new Intent(mContext, DownAPKService.class);
        intent.putExtra("apk_url", bean.getAddres());
        intent.putExtra("name", "shangwuyubao.apk");
        intent.putExtra("downLoadPath", downLoadPath);
        mContext.startService(intent);
        Toast.makeText(mContext, "正在后台进行下载，下载到" + downLoadPath, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the Settings.Secure.ANDROID_ID key through Settings.System.getString and returns
     * whatever the resolver gives back.
     */
    public static String getAndroidId(final Context context) {
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return ANDROID_ID;
    }


    /**
     * Chooses a base folder from FileUtil.isHasSdcard: true uses the app's internal files
     * directory, false the external storage root, and either way appends the package name and
     * apk/. It creates the folder if missing. The result ends with a separator on every path,
     * including when mkdirs fails and the built string is returned as is.
     */
    private String downloadPath(){
        String path = "";
        if(FileUtil.isHasSdcard()){
            path = getContext().getApplicationContext().getFilesDir().getAbsolutePath()
                    + File.separator
                    + AppUtil.getPackageName(mContext)
                    + File.separator
                    + "apk"
                    + File.separator;
        }else{
            path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator
                    + AppUtil.getPackageName(mContext)
                    + File.separator
                    + "apk"
                    + File.separator;
        }
        File folder = new File(path);
        if(!folder.exists()){
            if(folder.mkdirs()){
                path = folder.getAbsolutePath() + File.separator;
            }
        }else{
            path = folder.getAbsolutePath() + File.separator;
        }

        return path;
    }

    /**
     * 获取推荐商务预报文本
     */
    public SpannableString getSwzb(){
        String all = "推荐商务预报给朋友";
        String syzb = "商务预报";
        SpannableString spannableString = new SpannableString(all);
        int start = all.indexOf(syzb);
        if(start < 0){
            start =0;
        }
        // The highlighted word starts at index 2 of the nine-character sentence and is four
        // characters long. So characters 0–1 and 6–8 get the dark colour and 2–5 the blue one.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#262626")), 0, start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1995ff")), start,
                start + syzb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#262626")), start + syzb
                .length(), spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @Override
    public void onEvent(BaseEvent baseEvent) {
        // Acts only on LoginEvent, and only while a user is logged in.
        if (baseEvent instanceof LoginEvent) {
            if (!UserManager.getInstance().isLogin()) return;
            int loginAvater = UserManager.getInstance().getLoginAvater();
            if (loginAvater < 0) {
                loginAvater = (int) (System.currentTimeMillis() % 4);
            }

            setMyoffice();
        }
    }

    private void getUpdate(){
        String link = getString(R.string.user_url) + "/cif/verChange.fhtml";

        VolleyGetRequest<UpdateBean> request = new VolleyGetRequest<UpdateBean>(link, UpdateBean.class,
                new Response.Listener<UpdateBean>() {
                    @Override
                    public void onResponse(UpdateBean response) {
                        // Any response clears the failure flag before versions are compared.
                        updateFailed = false;
                        String curVersion = AppUtil.getVersionName(mContext);

                        if(response != null) {
                            // Both version strings are turned into ints by
                            // AppUtil.getVersionFromString and compared. Only a strictly higher
                            // server value stores bean, shows the dot and relabels the version
                            // line; an equal or lower value leaves bean as it was.
                            int netVersion = AppUtil.getVersionFromString(response.getVersion());
                            int localVersion = AppUtil.getVersionFromString(curVersion);
                            if (netVersion > localVersion) {
                                bean = response;

                                updateDailog.setData(bean);
                                version.setText("更新版本" + bean.getVersion());
                                dot.setVisibility(View.VISIBLE);
                            } else {
                                version.setText("v" +curVersion);
                                dot.setVisibility(View.GONE);
                            }
                        }else{
                            dot.setVisibility(View.GONE);
                            version.setText("v" +curVersion);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the flag changes; bean, the dot and the version line keep their
                        // earlier state.
                        updateFailed = true;
                    }
                });
        // No caching, so every check reaches the server.
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    /**
     * Builds the dialog on the first call only. Tapping a grid item records its position in
     * selectIcon, and OK saves that position through setIcon before closing.
     */
    private void showIconDialog() {
        if (iconDialog == null) {
            mydapter = new GvIconAdapter(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dlg_icon, null);
            GridView gridview = view.findViewById(R.id.gv_icon);
            TextView tvOk = view.findViewById(R.id.tv_ok);

            gridview.setAdapter(mydapter);
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {
                    mydapter.setSeclection(position);
                    mydapter.notifyDataSetChanged();
                    selectIcon = position;
                }
            });

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iconDialog != null) {
                        setIcon(selectIcon);
                        iconDialog.dismiss();
                    }
                }
            });

            iconDialog = new IconDialog.Builder(mContext).view(view).setCancelable(true)
                    .cancelTouchout(true).build();

        }
        iconDialog.show();
    }

    /**
     * Stores the position as the user's avatar; it is -1 if no grid item was tapped.
     */
    private void setIcon(int pos) {
        UserManager.getInstance().setLoginAvater(pos);
    }
}
