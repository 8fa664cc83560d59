/*
 * Inherits all behavior from WXCallbackActivity, adding no members.
 */
package com.pelvera.shangwuyb.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
