/*
 * Connects WebViewFragment's annotated fields to views found under a given root and routes five
 * click targets to the fragment's handler methods. The constructor fills each field and keeps each
 * clickable view in its own field so its listener can be removed later. unbind nulls every field,
 * clears those listeners and may run only once per binding.
 */
package com.pelvera.shangwuyb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.NetLoadingView;
import com.pelvera.shangwuyb.view.js.CommonJsWebView;

public class WebViewFragment_ViewBinding<T extends WebViewFragment> implements Unbinder {
  protected T target;

  /**
   * These clickable views are held only so unbind can clear their listeners.
   */
  private View view2131230899;

  private View view2131230900;

  private View view2131230896;

  private View view2131230898;

  private View view2131231299;

  @UiThread
  public WebViewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every bound view.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", CommonJsWebView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", TextView.class);
    target.etDynamicComment = Utils.findRequiredViewAsType(source, R.id.et_dynamic_comment, "field 'etDynamicComment'", EditText.class);
    // Each clickable view is looked up once, cast into its field and given a listener; the
    // description string names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.fl_look_comment, "field 'flLookComment' and method 'onLookComment'");
    target.flLookComment = Utils.castView(view, R.id.fl_look_comment, "field 'flLookComment'", FrameLayout.class);
    view2131230899 = view;
    // DebouncingOnClickListener ignores a click that follows another in quick succession; like and
    // collect add their own AntiShakeUtils check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_share, "field 'flShare' and method 'onShare'");
    target.flShare = Utils.castView(view, R.id.fl_share, "field 'flShare'", FrameLayout.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_collection, "field 'flCollection' and method 'collectOnClick'");
    target.flCollection = Utils.castView(view, R.id.fl_collection, "field 'flCollection'", FrameLayout.class);
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_give_like, "field 'flGiveLike' and method 'zanOnClick'");
    target.flGiveLike = Utils.castView(view, R.id.fl_give_like, "field 'flGiveLike'", FrameLayout.class);
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zanOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'sendComment'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131231299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment(p0);
      }
    });
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.netLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_net, "field 'netLoadingView'", NetLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.tvCommentNumber = null;
    target.tvLikeNumber = null;
    target.etDynamicComment = null;
    target.flLookComment = null;
    target.flShare = null;
    target.flCollection = null;
    target.flGiveLike = null;
    target.tvSend = null;
    target.ivZan = null;
    target.ivCollect = null;
    target.netLoadingView = null;

    // Removing the listeners stops the views from holding the fragment through its handlers after
    // unbinding.
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131231299.setOnClickListener(null);
    view2131231299 = null;

    this.target = null;
  }
}
