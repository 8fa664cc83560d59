/*
 * Carries one page as a list of serachNews items, each a contentId, a title and a publish date,
 * all strings.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

/**
 * A page of search (or news list) results.
 */
public class SerachBean extends BaseModel {
    private List<serachNews> list;

    public List<serachNews> getList() {
        return list;
    }

    /**
     * serachNews extends BaseModel, so each item also carries whatever fields BaseModel declares.
     */
    public static class serachNews extends BaseModel {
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
