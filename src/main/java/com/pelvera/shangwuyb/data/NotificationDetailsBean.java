/*
 * Holds one notification's title, content, creation date and a valid string, all as public
 * strings.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

public class NotificationDetailsBean extends BaseModel {

    public String title; // 标题
    public String content; //	内容
    public String createDate; //	时间
    public String valid;
}
