/*
 * Holds a public list of ConsumeSalesTotalData entries shaped like those of ConsumeNewBean, except
 * that category here is an int.
 */
package com.pelvera.shangwuyb.data.consume;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

public class ConsumeSalesTotalBean extends BaseModel {
    public List<ConsumeSalesTotalData> list;

    public class ConsumeSalesTotalData {
        public String id;
        public String title;
        public String publishDate;
        public int category;
        public String summary;
        public String imgPath;
    }
}
