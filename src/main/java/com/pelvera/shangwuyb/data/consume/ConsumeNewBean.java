/*
 * Holds a public list of ConsumeNewData entries, each with id, title, publish date, category,
 * summary and image path strings.
 */
package com.pelvera.shangwuyb.data.consume;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

public class ConsumeNewBean extends BaseModel {
    public List<ConsumeNewData> list;

    public static class ConsumeNewData {
        public String id;
        public String title;
        public String publishDate;
        public String category;
        public String summary;
        public String imgPath;
    }
}
