/*
 * Builder collects the context, the content view and two cancel flags; build passes the builder to
 * the constructor, which applies them to the new Dialog. Both flags default to false, so a dialog
 * built without setting them can't be closed with Back or by tapping outside it.
 */
package com.pelvera.shangwuyb.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog showing a given view (the share panel), built with Builder.
 */
public class CustomDialog extends Dialog {

    /**
     * Protected so subclasses such as IconDialog can build from their own builder.
     */
    protected CustomDialog(Builder builder) {
        super(builder.context);
        // Must come before setContentView, because window features can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(builder.view);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelTouchout);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private boolean cancelable;
        private boolean cancelTouchout;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(View view) {
            this.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder cancelTouchout(boolean cancelTouchout) {
            this.cancelTouchout = cancelTouchout;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
