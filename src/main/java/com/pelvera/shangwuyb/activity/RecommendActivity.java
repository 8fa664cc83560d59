/*
 * Shares an app download page through the Umeng share library to four targets, one per icon. Each
 * click handler first checks that the target's client is installed. It then builds the same UMWeb
 * card, with a fixed title, description and thumbnail, and shares it with one common listener that
 * reports the outcome in a toast. onActivityResult passes results on to UMShareAPI, which the
 * share library needs for flows that return through an activity result.
 */
package com.pelvera.shangwuyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.util.ToastUtil;
import com.pelvera.shangwuyb.view.TitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class RecommendActivity extends BaseActivity {
    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.icon_wechat_fri)
    ImageView iconWechatFri;
    @BindView(R.id.icon_wechat)
    ImageView iconWechat;
    @BindView(R.id.icon_qq)
    ImageView iconQq;
    @BindView(R.id.icon_webo)
    ImageView iconWebo;
    @BindView(R.id.recommend)
    TextView recommend;
 @BindView(R.id.qrcode)
 ImageView qrcode;
    /**
     * Target page of every share card built in the click handlers.
     */
    private String url="https://cif.mofcom.gov.cn/cif/html/app_download/install.html";
    /**
     * Shared by all four share actions. It reports success, failure or cancellation with a short
     * toast, and onStart does nothing.
     */
    private UMShareListener umShareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(RecommendActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(RecommendActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(RecommendActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_recommend;
    }


    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {
        titleBar.setTitle("推荐商务预报给朋友");
        titleBar.setRightImgGone();
        titleBar.setRightGone();
    }

    @Override
    public void initActions() {
        iconWebo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the client installed, no share is started and a toast asks the user to
                // install it. This is the only handler that uses ToastUtil.showToast with this
                // activity as context; the others use showShortToast.
                if (!UMShareAPI.get(RecommendActivity.this).isInstall(RecommendActivity.this, SHARE_MEDIA.SINA)) {
                    ToastUtil.showToast(RecommendActivity.this,"请安装客户端",Toast.LENGTH_SHORT);
                    return;
                }
                // A new card is built on every click. All four handlers use the same title,
                // thumbnail and description.
                UMWeb web = new UMWeb(url);
                web.setTitle("商务预报");
                web.setThumb(new UMImage(RecommendActivity.this, R.drawable.share_image));
                web.setDescription("商务预报");
                // The outcome is not returned here; it arrives only through umShareListener.
                new ShareAction(RecommendActivity.this)
                        .withMedia(web)
                        .setPlatform( SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        iconQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the SINA handler, with the QQ target for both the install check and
                // the share.
                if (!UMShareAPI.get(RecommendActivity.this).isInstall(RecommendActivity.this, SHARE_MEDIA.QQ)) {
                    ToastUtil.showShortToast("请安装QQ");
                    return;
                }
                UMWeb web = new UMWeb(url);
                web.setTitle("商务预报");
                web.setThumb(new UMImage(RecommendActivity.this, R.drawable.share_image));
                web.setDescription("商务预报");
                new ShareAction(RecommendActivity.this)
                        .withMedia(web)
                        .setPlatform( SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        iconWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WEIXIN sends to a chat; the next handler uses WEIXIN_CIRCLE instead.
                if (!UMShareAPI.get(RecommendActivity.this).isInstall(RecommendActivity.this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtil.showShortToast("请安装微信");
                    return;
                }
                UMWeb web =new UMWeb(url);
                web.setTitle("商务预报");
                web.setThumb(new UMImage(RecommendActivity.this, R.drawable.share_image));
                web.setDescription("商务预报");
                new ShareAction(RecommendActivity.this)
                        .withMedia(web)
                        .setPlatform( SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        iconWechatFri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The install check uses WEIXIN because WEIXIN_CIRCLE is served by the same
                // client. Only the platform passed to setPlatform differs from the handler above.
                if (!UMShareAPI.get(RecommendActivity.this).isInstall(RecommendActivity.this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtil.showShortToast("请安装微信");
                    return;
                }
                UMWeb web =new UMWeb(url);
                web.setTitle("商务预报");
                web.setThumb(new UMImage(RecommendActivity.this, R.drawable.share_image));
                web.setDescription("商务预报");
                new ShareAction(RecommendActivity.this)
                        .withMedia(web)
                        .setPlatform( SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .share();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share library can complete a share that returns
        // through an activity result and report it to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
