/*
 * Holds one page as a list of PictureSayItem, each with an id, title, image path and publish date
 * as strings; setList lets code replace the page's items.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

/**
 * A page of picture stories.
 */
public class PictureSayBean extends BaseModel {
    private List<PictureSayItem> list;

    public List<PictureSayItem> getList() {
        return list;
    }

    public void setList(List<PictureSayItem> list) {
        this.list = list;
    }

    public static class PictureSayItem extends BaseModel {
        private String id;
        private String title;
        private String imgPath;
        /**
         * publishDate is kept as the reply's text, not parsed into a date.
         */
        private String publishDate;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getPublishDate() {
            return publishDate;
        }
    }
}
