package com.pelvera.shangwuyb.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A plain dialog of the password reset screen.
 */
public class ShowTextDialog extends Dialog {

    public ShowTextDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
