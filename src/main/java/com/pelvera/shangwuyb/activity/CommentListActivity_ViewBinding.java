/*
 * Connects CommentListActivity's annotated fields to views found in the given source view, and
 * routes send-button clicks to sendComment through a debouncing listener. The constructor does all
 * lookups and throws if a required view is missing or has the wrong type. unbind reverses this by
 * nulling the fields and detaching the click listener. It may run only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.pelvera.shangwuyb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.widget.MainListPtrFrameLayout;

public class CommentListActivity_ViewBinding<T extends CommentListActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the send view so unbind can remove the click listener set on it.
     */
    private View view2131231299;

    @UiThread
    public CommentListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
        target.mPtr = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'mPtr'", MainListPtrFrameLayout.class);
        target.etDynamicComment = Utils.findRequiredViewAsType(source, R.id.et_dynamic_comment, "field 'etDynamicComment'", EditText.class);
        // One lookup serves both the tvSend field and the click binding; castView then checks that
        // it is a TextView.
        view2131231299 = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'sendComment'");
        target.tvSend = Utils.castView(view2131231299, R.id.tv_send, "field 'tvSend'", TextView.class);
        view2131231299.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendComment(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlNoComment = null;
        target.mPtr = null;
        target.etDynamicComment = null;
        target.tvSend = null;

        view2131231299.setOnClickListener(null);
        view2131231299 = null;

        this.target = null;
    }
}
