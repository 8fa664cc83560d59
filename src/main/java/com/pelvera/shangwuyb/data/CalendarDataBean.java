/*
 * Models calendar data as a year and a list of dated entries. Each entry holds its own year, a
 * date string and a list of items, each item with an id, a title and a publish date. Every level
 * extends BaseModel and implements Serializable, so the whole tree can be written out with Java
 * serialization if the list implementations support it.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.io.Serializable;
import java.util.List;

public class CalendarDataBean extends BaseModel implements Serializable {

    public List<ContentsBean> datas;
    public int year;

    public static class ContentsBean extends BaseModel implements Serializable {
        public int year;
        public String date;
        public List<ContentsItemBean> contents;

    }

    public static class ContentsItemBean extends BaseModel implements Serializable {
        public String id;
        public String title;
        public String publishDate;

    }
}
