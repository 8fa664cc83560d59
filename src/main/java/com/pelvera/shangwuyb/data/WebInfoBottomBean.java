/*
 * Holds title, author, publish date and source strings and seven public int counters, each 0 until
 * assigned; no method here checks or updates them.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

public class WebInfoBottomBean extends BaseModel {
    public String title;
    public String author;
    public String publishDate;
    public String source;
    public int hanNum;
    public int zanNum;
    public int angryNum;
    public int readNum;
    public int commentNum;
    public int likeNum;
    public int shareNum;
}
