/*
 * A dialog that asks the user to accept the agreement and privacy policy. Two links open the
 * agreement and privacy screens, and the left and right buttons report to a CallBack. The dialog
 * cannot be closed with back or an outside tap, and its own click handling never dismisses it, so
 * the callback has to close it.
 */
package com.pelvera.shangwuyb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.activity.AgreementActivity;
import com.pelvera.shangwuyb.activity.PrivacyActivity;

/**
 * 用户协议与隐私政策弹窗：左键不同意，右键同意
 */
public class UserProtocolDialog extends Dialog implements View.OnClickListener {

    private CallBack callBack;

    public UserProtocolDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_user_protocol);
        // Back key and outside touches do nothing, so the user has to choose one of the two
        // buttons.
        setCancelable(false);
        findViewById(R.id.protocol_agreement).setOnClickListener(this);
        findViewById(R.id.protocol_privacy).setOnClickListener(this);
        findViewById(R.id.protocol_left).setOnClickListener(this);
        findViewById(R.id.protocol_right).setOnClickListener(this);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * @param type 1：首次启动时的协议提示
     */
    public void show(int type) {
        ((TextView) findViewById(R.id.protocol_title)).setText(type == 1 ? "用户协议和隐私政策" : "温馨提示");
        // The title is set before showing: type 1 shows the agreement title, and any other value
        // shows the shorter notice title.
        show();
    }

    @Override
    public void onClick(View v) {
        // Link clicks open their screen even without a callback and leave the dialog open behind
        // it; button clicks without a callback do nothing.
        int id = v.getId();
        if (id == R.id.protocol_agreement) {
            getContext().startActivity(new Intent(getContext(), AgreementActivity.class));
        } else if (id == R.id.protocol_privacy) {
            getContext().startActivity(new Intent(getContext(), PrivacyActivity.class));
        } else if (callBack != null && id == R.id.protocol_left) {
            callBack.onLeftClick();
        } else if (callBack != null && id == R.id.protocol_right) {
            callBack.onRightClick();
        }
    }

    public interface CallBack {
        void onLeftClick();

        void onRightClick();
    }
}
