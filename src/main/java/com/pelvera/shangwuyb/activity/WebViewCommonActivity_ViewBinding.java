/*
 * Binds WebViewCommonActivity's fields to views under a root view and routes clicks on six of them
 * to the activity's handler methods. Each clickable view is looked up once, cast into its field
 * and kept in a private field here. It is then given a DebouncingOnClickListener that calls the
 * matching method with the clicked view. unbind nulls the activity's fields, removes the six
 * listeners and drops the target; a second call throws.
 */
package com.pelvera.shangwuyb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.NetLoadingView;

public class WebViewCommonActivity_ViewBinding<T extends WebViewCommonActivity> implements Unbinder {
    /**
     * Activity that receives the fields and the clicks; null once unbind has run.
     */
    protected T target;

    /**
     * The six clickable views, held here so unbind can still detach their listeners after the
     * activity's own fields are nulled.
     */
    private View flDownloadView;
    private View flLookCommentView;
    private View flShareView;
    private View flCollectionView;
    private View flGiveLikeView;
    private View tvSendView;

    @UiThread
    public WebViewCommonActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The id looked up is sv_detial; the layout must define that exact name or binding throws.
        target.mSvDetail = Utils.findRequiredViewAsType(source, R.id.sv_detial, "field 'mSvDetail'", ScrollView.class);
        target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
        View view;
        // One lookup serves both field and listener. findRequiredView throws when the id is
        // absent, castView throws on the wrong type, and the quoted text naming field and method
        // goes into that exception message.
        view = Utils.findRequiredView(source, R.id.fl_download, "field 'mFlDownload' and method 'setOnclick'");
        target.mFlDownload = Utils.castView(view, R.id.fl_download, "field 'mFlDownload'", FrameLayout.class);
        flDownloadView = view;
        // Clicks are ignored until a runnable posted on the view turns a shared flag back on.
        // Rapid taps, even across different bound views, therefore reach a handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each handler receives the clicked view, so one method can tell several ids
                // apart.
                target.setOnclick(p0);
            }
        });
        // Fields without a listener are bound in a single call that does both the lookup and the
        // type check.
        target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
        target.mPbDownload = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'mPbDownload'", ProgressBar.class);
        target.mTvPDFName = Utils.findRequiredViewAsType(source, R.id.tv_pdf_name, "field 'mTvPDFName'", TextView.class);
        target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
        target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", TextView.class);
        target.etDynamicComment = Utils.findRequiredViewAsType(source, R.id.et_dynamic_comment, "field 'etDynamicComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fl_look_comment, "field 'flLookComment' and method 'onLookComment'");
        target.flLookComment = Utils.castView(view, R.id.fl_look_comment, "field 'flLookComment'", FrameLayout.class);
        flLookCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLookComment(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_share, "field 'flShare' and method 'onShare'");
        target.flShare = Utils.castView(view, R.id.fl_share, "field 'flShare'", FrameLayout.class);
        flShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_collection, "field 'flCollection' and method 'collectOnClick'");
        target.flCollection = Utils.castView(view, R.id.fl_collection, "field 'flCollection'", FrameLayout.class);
        flCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collectOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_give_like, "field 'flGiveLike' and method 'zanOnClick'");
        target.flGiveLike = Utils.castView(view, R.id.fl_give_like, "field 'flGiveLike'", FrameLayout.class);
        flGiveLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zanOnClick(p0);
            }
        });
         // The send button only forwards the click; the comment text is in etDynamicComment, bound
         // above.
         view  = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'sendComment'");
         target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
         tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendComment(p0);
            }
        });
        target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        // The loading overlay is also required; a layout without loading_net fails here like any
        // other missing view.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'loadingView'", NetLoadingView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so this is the guard against unbinding
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSvDetail = null;
        target.mTvRecommend = null;
        target.mFlDownload = null;
        target.mRvRecommend = null;
        target.mPbDownload = null;
        target.mTvPDFName = null;
        target.mTvProgress = null;
        target.tvCommentNumber = null;
        target.ivComment = null;
        target.tvLikeNumber = null;
        target.etDynamicComment = null;
        target.flLookComment = null;
        target.flShare = null;
        target.flCollection = null;
        target.flGiveLike = null;
        target.tvSend = null;
        target.ivZan = null;
        target.ivCollect = null;
        target.loadingView = null;

        // The listeners are anonymous classes holding target, so removing them stops the views
        // from keeping the activity reachable after unbind.
        flDownloadView.setOnClickListener(null);
        flDownloadView = null;
        flLookCommentView.setOnClickListener(null);
        flLookCommentView = null;
        flShareView.setOnClickListener(null);
        flShareView = null;
        flCollectionView.setOnClickListener(null);
        flCollectionView = null;
        flGiveLikeView.setOnClickListener(null);
        flGiveLikeView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;

        this.target = null;
    }
}
