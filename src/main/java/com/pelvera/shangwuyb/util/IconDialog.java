/*
 * Subclass whose Builder overrides each setter only to narrow the return type, so a chain of calls
 * keeps the IconDialog.Builder type and build returns an IconDialog rather than a plain
 * CustomDialog.
 */
package com.pelvera.shangwuyb.util;

import android.content.Context;
import android.view.View;

/**
 * The avatar chooser: a CustomDialog around the icon grid, with the same builder.
 */
public class IconDialog extends CustomDialog {

    /**
     * Private, so instances come only from Builder.build.
     */
    private IconDialog(Builder builder) {
        super(builder);
    }

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder view(View view) {
            super.view(view);
            return this;
        }

        @Override
        public Builder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        public Builder cancelTouchout(boolean cancelTouchout) {
            super.cancelTouchout(cancelTouchout);
            return this;
        }

        @Override
        public IconDialog build() {
            return new IconDialog(this);
        }
    }
}
