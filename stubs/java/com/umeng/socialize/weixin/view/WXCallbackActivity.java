// Stand-in for Umeng share (com.umeng.socialize.weixin.view.WXCallbackActivity), which no registry
// serves. WeChat never calls back here (no client), so the screen just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
