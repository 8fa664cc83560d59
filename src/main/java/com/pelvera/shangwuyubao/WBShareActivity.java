package com.pelvera.shangwuyubao;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * Inherits all of its behaviour from the Umeng Weibo share callback activity, adding nothing of
 * its own.
 */
public class WBShareActivity extends WBShareCallBackActivity{
 
}
