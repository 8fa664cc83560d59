/*
 * Empty subclass that gives the Umeng Weibo share callback activity a class in this app's package.
 */
package com.pelvera.shangwuyb.share;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
