/*
 * Carries the column as a list of News entries, each giving a contentId, a title and a publish
 * date.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The articles of one circulation column.
 */
public class ProducingGoodsBean extends BaseModel {
    private List<News> list;

    public List<News> getList() {
        return list;
    }

    /**
     * News implements Serializable, so a single entry can be passed in an Intent or Bundle.
     */
    public static class News implements Serializable {
        private String contentId;
        private String title;
        private String publishDate;

        public String getContentId() {
            return contentId;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishDate() {
            return publishDate;
        }
    }
}
