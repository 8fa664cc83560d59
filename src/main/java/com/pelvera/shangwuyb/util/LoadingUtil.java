/*
 * Shows and hides a loading animation inside a dialog. initLoading must run first, because
 * showLoading and hideLoading do nothing while the dialog is null. getInstance returns a new
 * object on each call, so the caller must keep the instance that showed the dialog in order to
 * hide it.
 */
package com.pelvera.shangwuyb.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.widget.MainListLoadingView;

/**
 * @功能 显示加载动画 转圈等
 */

public class LoadingUtil {
	
	private LoadingUtil() {};
	
	public static LoadingUtil getInstance() {
		return new LoadingUtil();
	}
	
	MainListLoadingView anim;

	Dialog dialog;
	
	public void initLoading(Context mContext) {
		anim = new MainListLoadingView(mContext.getApplicationContext());
		anim.setScaleX(1.0f);
		anim.setScaleY(1.0f);
		dialog = new Dialog(mContext, R.style.loading_dialog);
		dialog.setContentView(anim);
	}

	public void showLoading(Context activity) {
		try {
			// Shows only when the dialog is not already showing and the activity is not finishing.
			// The cast requires an Activity, and any exception, including a failed cast, is caught
			// and ignored.
			if (dialog != null && !dialog.isShowing() && !((Activity)activity).isFinishing()) {
				anim.setVisibility(View.VISIBLE);
				dialog.show();
			}
		} catch (Exception e) {
		}
	}

	public void hideLoading() {
		try {
			if (dialog != null) {
				anim.setVisibility(View.GONE);
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		} catch (Exception e) {

		}

	}
}
