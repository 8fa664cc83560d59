// Stand-in for Umeng share (com.umeng.socialize.media.WBShareCallBackActivity), which no registry
// serves. Weibo never calls back here (no client), so the screen just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
