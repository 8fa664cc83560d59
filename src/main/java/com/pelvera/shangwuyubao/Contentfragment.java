/*
 * Hosts the main screen: a bottom radio group switches one content frame among five market
 * fragments, and a version check runs once the view is built. Tab fragments are created on first
 * selection and then reused, and every change hides all existing ones and reveals the chosen one
 * in a single transaction. The version check parses the server's JSON and caches its version. When
 * that version differs from MyApplication.versionName, it posts UPGRADE_MSG to handler, which
 * shows a dialog; confirming starts DownAPKService with the APK URL, a fixed file name and a
 * directory on external storage.
 */
package com.pelvera.shangwuyubao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.af;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.base.BaseFragment;
import com.pelvera.shangwuyubao.marketdata.MarketDataFragment;
import com.pelvera.shangwuyubao.marketdynamics.MarketDynamicsFragment;
import com.pelvera.shangwuyubao.markethome.MarketHomeFragment;
import com.pelvera.shangwuyubao.marketindex.MarketIndexFragment;
import com.pelvera.shangwuyubao.marketreport.MarketReportFragment;
import com.pelvera.shangwuyubao.utils.CacheUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class Contentfragment extends BaseFragment implements View.OnClickListener {

	private MarketHomeFragment homeFragment;
	private MarketDynamicsFragment dynamicsFragment;
	private MarketReportFragment reportFragment;
	private MarketDataFragment dataFragment;
	private MarketIndexFragment indexFragment;

	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.iv_logo)
	private ImageView logoView;
	@ViewInject(R.id.rl_title)
	private RelativeLayout titleBar;

	@ViewInject(R.id.rb_home)
	private RadioButton homeRadio;
	@ViewInject(R.id.rb_dynamic)
	private RadioButton dynamicRadio;
	@ViewInject(R.id.rb_report)
	private RadioButton reportRadio;
	@ViewInject(R.id.rb_data)
	private RadioButton dataRadio;
	@ViewInject(R.id.rb_index)
	private RadioButton indexRadio;

	@ViewInject(R.id.fl_main_content)
	private FrameLayout contentFrame;
	@ViewInject(R.id.rg_bottom_main_tab)
	private RadioGroup tabGroup;

	@ViewInject(R.id.iv_leftmenu)
	private ImageView leftMenuIcon;
	@ViewInject(R.id.iv_serach)
	private ImageView searchIcon;

	private int tabIndex;
	/**
	 * Indexed 0 to 3 for the dynamics, report, data and index tabs; the home tab has no entry and
	 * shows the logo instead.
	 */
	String tabTitles[] = new String[] { "市场动态", "市场报告", "市场数据", "市场指数" };

	private af transaction;
	private String apkUrl;
	private String updateDescription;

	private static final int UPGRADE_MSG = 0;

	/**
	 * handleVersionResponse runs inside the HTTP callback, so it only sends UPGRADE_MSG here and
	 * the dialog is built when this handler processes the message.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPGRADE_MSG:
				showUpdateDialog();
				break;
			}
		}
	};

	@Override
	protected View createContentView() {
		View contentView = View
				.inflate(activity, R.layout.fragment_content, null);
		ViewUtils.inject(this, contentView);

		// The listener is attached before check so that selecting rb_home goes through
		// onCheckedChanged and sets up the home fragment on first display.
		tabGroup.setOnCheckedChangeListener(new TabChangeListener());
		tabGroup.check(R.id.rb_home);
		leftMenuIcon.setVisibility(View.VISIBLE);
		leftMenuIcon.setOnClickListener(this);
		searchIcon.setOnClickListener(this);

		// The request is asynchronous, so the view returns at once and any upgrade prompt appears
		// later.
		checkVersion();
		return contentView;
	}

	class TabChangeListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup arg0, int arg1) {
			Log.e("TAG", "点击了");
			transaction = s().a();
			hideFragments(transaction);
			// Hidden first so that only the home case turns the logo back on; the other cases set
			// the title text instead.
			logoView.setVisibility(View.GONE);

			switch (arg1) {
			case R.id.rb_home:
				logoView.setVisibility(View.VISIBLE);
				// The first selection of a tab builds its fragment and passes it to a with the
				// frame id; later selections pass the kept instance to c, so each tab has at most
				// one instance.
				if (homeFragment == null) {
					homeFragment = new MarketHomeFragment();
					transaction.a(R.id.fl_main_content, homeFragment);
				} else {
					transaction.c(homeFragment);
				}
				break;
			case R.id.rb_dynamic:
				titleView.setText(tabTitles[0]);
				if (dynamicsFragment == null) {
					dynamicsFragment = new MarketDynamicsFragment();
					transaction.a(R.id.fl_main_content, dynamicsFragment);
				} else {
					transaction.c(dynamicsFragment);
				}
				break;
			case R.id.rb_report:
				titleView.setText(tabTitles[1]);
				if (reportFragment == null) {
					reportFragment = new MarketReportFragment();
					transaction.a(R.id.fl_main_content, reportFragment);
				} else {
					transaction.c(reportFragment);
				}
				break;
			case R.id.rb_data:
				titleView.setText(tabTitles[2]);
				if (dataFragment == null) {
					dataFragment = new MarketDataFragment();
					transaction.a(R.id.fl_main_content, dataFragment);
				} else {
					transaction.c(dataFragment);
				}
				break;
			case R.id.rb_index:
				titleView.setText(tabTitles[3]);
				if (indexFragment == null) {
					indexFragment = new MarketIndexFragment();
					transaction.a(R.id.fl_main_content, indexFragment);
				} else {
					transaction.c(indexFragment);
				}
				break;

			default:
				break;
			}

			// All steps of one change sit on the same transaction, and h is called once after the
			// switch.
			transaction.h();
		}

	}

	/**
	 * Every fragment created so far goes to b, including the one about to be selected, which the
	 * switch then passes to c. The null checks skip tabs never opened.
	 */
	private void hideFragments(af transaction) {
		if (homeFragment != null) {
			transaction.b(homeFragment);
		}
		if (dynamicsFragment != null) {
			transaction.b(dynamicsFragment);
		}
		if (reportFragment != null) {
			transaction.b(reportFragment);
		}
		if (dataFragment != null) {
			transaction.b(dataFragment);
		}
		if (indexFragment != null) {
			transaction.b(indexFragment);
		}
	}

	private void checkVersion() {
		HttpUtils httpUtils = MyApplication.getHttpClient();
		String versionUrl = "https://server.example/cif/verChange.fhtml";

		httpUtils.send(HttpMethod.GET, versionUrl, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> result) {
				String info = result.result;
				handleVersionResponse(info);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}
		});

	}

	private void handleVersionResponse(String info) {
		// A null or empty body is ignored, so no version is cached and no prompt appears.
		if (info != null && !(info.equals(""))) {
			String version = null;
			// All three keys must be present. A missing key throws JSONException and returns
			// before caching, though fields read before it keep their new values.
			try {
				JSONObject infoObj = new JSONObject(info);
				version = infoObj.getString("version");
				apkUrl = infoObj.getString("address");
				updateDescription = infoObj.getString("description");

			} catch (JSONException e) {

				e.printStackTrace();
				return;
			}
			// Cached on every parsed response, even when no upgrade follows.
			CacheUtils.putString(activity, "version", version);

			// Plain string comparison: any difference, e.g. server "1.2" against local "1.3",
			// triggers the prompt, not only a newer server version.
			if (version != null && !version.equals(MyApplication.versionName)) {
				Message message = new Message();
				message.what = UPGRADE_MSG;
				handler.sendMessage(message);
			}
		}
	}

	protected void showUpdateDialog() {
		AlertDialog.Builder updateDialog = new AlertDialog.Builder(activity);
		updateDialog.setTitle("版本升级");
		// Shows the description from the last parsed response; the confirm button downloads the
		// apkUrl from that same response.
		updateDialog.setMessage(updateDescription);

		updateDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				startDownload();
			}
		});

		updateDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});
		updateDialog.create().show();

	}

	final void startDownload() {

		String DownDir = getDownloadDir();
		// A null directory means external storage is not mounted or the folder could not be
		// created; the user is told and no service is started.
		if (DownDir == null) {
			Toast.makeText(activity, "存储卡不可用，无法下载", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(activity, DownAPKService.class);
		intent.putExtra("apk_url", apkUrl);
		intent.putExtra("name", "shangwuyubao.apk");
		intent.putExtra("downLoadPath", DownDir);
		activity.startService(intent);
		Toast.makeText(activity, "正在后台进行下载，下载到" + DownDir, Toast.LENGTH_SHORT).show();
	}

	private String getDownloadDir() {
		// Returns null unless storage is mounted and the folder either exists or mkdirs succeeds.
		// For example, external root /sdcard gives /sdcard/ + appDirName + /apk/, always with a
		// trailing slash that the service relies on.
		String DownDir = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String dir = Environment.getExternalStorageDirectory().getPath()
					+ "/" + MyApplication.appDirName + "/apk/";
			File dirFile = new File(dir);
			if (!dirFile.exists()) {
				// 创建文件夹
				if (dirFile.mkdirs()) {
					DownDir = dirFile.getAbsolutePath() + "/";
				}
			} else {
				DownDir = dirFile.getAbsolutePath() + "/";
			}
		}
		return DownDir;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_leftmenu:
			((MainActivity) activity).getSlidingMenu().toggle();
			break;
		case R.id.iv_serach:
			Intent i = new Intent(activity, SerachActivity.class);
			a(i);
			break;
		default:
			break;
		}
	}

	@Override
	public void g() {
		super.g();
		// stopService matches by component, so a fresh Intent naming DownAPKService reaches the
		// instance started in startDownload.
		Intent downService = new Intent(activity, DownAPKService.class);
		activity.stopService(downService);
	}

}
