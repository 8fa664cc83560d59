/*
 * Shares a web link to QQ, WeChat, WeChat Moments or Weibo through the Umeng share SDK. setShare
 * builds one UMWeb page from the title, summary and URL, then checks that the chosen platform's
 * client is installed. It then starts a ShareAction whose listener forwards each outcome to the
 * caller's onShareCallBack, passing the platform as a string.
 */
package com.pelvera.shangwuyb.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.pelvera.shangwuyb.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @功能 分享工具类
 * 
 */

public class ShareUtils {

	//下面友盟分享
	private UMShareAPI mShareAPI;
	
	/**
	 * position picks the platform: 0 is WeChat, 1 is WeChat Moments, 3 is QQ, and any other value
	 * is Weibo. context must be an Activity, because it is cast for the install check and for the
	 * share.
	 */
	public void setShare(final Context context, String title, String summary, String imgUrl, final int position ,final onShareCallBack call) {
		SHARE_MEDIA media[] = { SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA };

		mShareAPI = UMShareAPI.get(context);

		UMShareListener umShareListener = new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}

			@Override
			public void onResult(SHARE_MEDIA platform) {
				// Each callback passes String.valueOf of the SHARE_MEDIA value, which is the enum
				// constant's string form.
				call.onResult(String.valueOf(platform));
			}

			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
				call.onError(String.valueOf(platform));
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				call.onCancel(String.valueOf(platform));
			}
		};

		// The shared link is imgUrl with ?type=share appended, so a URL u becomes u?type=share.
		UMWeb web = new UMWeb(imgUrl + "?type=share");
		web.setTitle(title);//标题
		web.setThumb(new UMImage(context, R.drawable.share_image));//缩略图
		web.setDescription(summary);//描述
		if (position == 3) {//QQ分享
			// When the client is missing, a toast is shown and the method returns without calling
			// any callback.
			if (!mShareAPI.isInstall((Activity) context,SHARE_MEDIA.QQ)){
				ToastUtil.showToast(context, "请安装客户端", Toast.LENGTH_SHORT);
				return;
			}
			new ShareAction((Activity) context).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).share();
		} else if (position == 0) {//微信分享
			if (!mShareAPI.isInstall((Activity) context,SHARE_MEDIA.WEIXIN)){
				ToastUtil.showToast(context, "请安装客户端", Toast.LENGTH_SHORT);
				return;
			}
			new ShareAction((Activity) context).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
		} else if (position == 1) {//微信朋友圈分享
			if (!mShareAPI.isInstall((Activity) context,SHARE_MEDIA.WEIXIN_CIRCLE)){
				ToastUtil.showToast(context, "请安装客户端", Toast.LENGTH_SHORT);
				return;
			}
			new ShareAction((Activity) context).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).share();
		} else {//微博分享
			if (!mShareAPI.isInstall((Activity) context,SHARE_MEDIA.SINA)){
				ToastUtil.showToast(context, "请安装客户端", Toast.LENGTH_SHORT);
				return;
			}
			new ShareAction((Activity) context).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).share();
		}
	}



	/**
	 * Caller-side receiver of the share outcome; each method gets the platform as the SHARE_MEDIA
	 * value's string form.
	 */
	public interface onShareCallBack {

		void onResult(String platform);

		void onError(String platform);

		void onCancel(String platform);

	}
}
