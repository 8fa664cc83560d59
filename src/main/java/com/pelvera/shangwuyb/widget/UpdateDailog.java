/*
 * A dialog without a title that announces an update. setData fills in the version line and the
 * description from an UpdateBean, the caller gives the download button its action through
 * setDownloadLisenter, and the cancel button dismisses the dialog.
 */
package com.pelvera.shangwuyb.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.data.UpdateBean;

/**
 * Tells of a newer version and what changed; its download button runs the listener set by the
 * caller, its cancel button closes it.
 */
public class UpdateDailog extends Dialog {

    private final TextView version;
    private final TextView content;
    private final TextView download;

    public UpdateDailog(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        version = findViewById(R.id.update_version);
        content = findViewById(R.id.update_content);
        download = findViewById(R.id.update_download);
        findViewById(R.id.update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setDownloadLisenter(View.OnClickListener listener) {
        // The dialog does not dismiss itself when download is tapped; closing it is up to the
        // listener.
        download.setOnClickListener(listener);
    }

    public void setData(UpdateBean bean) {
        version.setText("发现新版本" + bean.getVersion());
        content.setText(bean.getDescription());
    }
}
