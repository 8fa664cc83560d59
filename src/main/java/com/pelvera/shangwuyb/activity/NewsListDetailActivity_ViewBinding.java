/*
 * Binds `NewsListDetailActivity`'s view fields in its constructor and releases them in `unbind`.
 * Each field is looked up by resource id in the source view. Six clickable frames and the send
 * button also get debounced click listeners, and each listener forwards to a method on the target.
 * A reference to each of those six views is kept, so that `unbind` can detach their listeners
 * after the target's fields have been set to null. `unbind` may run only once; a second call
 * throws.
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

public class NewsListDetailActivity_ViewBinding<T extends NewsListDetailActivity> implements Unbinder {
  /**
   * Set to null by `unbind`, which marks the binding as released.
   */
  protected T target;

  /**
   * Kept apart from the target's field so the listener can still be removed in `unbind` after that
   * field is set to null.
   */
  private View flDownloadView;

  private View flLookCommentView;

  private View flShareView;

  private View flCollectionView;

  private View flGiveLikeView;

  private View tvSendView;

  @UiThread
  public NewsListDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: it throws if the layout has no view with this id or the view has the
    // wrong type. The quoted text names the field in that error message.
    target.mSvDetail = Utils.findRequiredViewAsType(source, R.id.sv_detial, "field 'mSvDetail'", ScrollView.class);
    target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
    // Found as a plain `View` first, because the same view is both cast into a field and given a
    // click listener. The description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.fl_download, "field 'mFlDownload' and method 'setOnclick'");
    target.mFlDownload = Utils.castView(view, R.id.fl_download, "field 'mFlDownload'", FrameLayout.class);
    flDownloadView = view;
    // `DebouncingOnClickListener` drops clicks that come too close together, so a fast double tap
    // calls `setOnclick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'sendComment'");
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
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'loadingView'", NetLoadingView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind` call fails here instead of detaching the listeners again.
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

    // Detaching the listeners removes their references to the target, so the released activity is
    // not held by views that outlive the binding.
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
