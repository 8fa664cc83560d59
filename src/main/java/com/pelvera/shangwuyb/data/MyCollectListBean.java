/*
 * Pairs a status string with a list of MyCollectBean entries; each entry adds two local flags,
 * isEdit and isDel, to the article fields so the list can be edited in place.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

/**
 * The user's collected articles, also the reply to deleting some.
 */
public class MyCollectListBean extends BaseModel {
    private String status;
    private List<MyCollectBean> list;

    public String getStatus() {
        return status;
    }

    public List<MyCollectBean> getList() {
        return list;
    }

    public static class MyCollectBean extends BaseModel {
        private String article_id;
        private String title;
        private String imgPath;
        private String creatdate;
        /**
         * transient keeps both flags out of any serializer that honours the modifier, so they
         * start false on each fresh object and change only through setEdit and setDel.
         */
        private transient boolean isEdit;
        private transient boolean isDel;

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getCreatdate() {
            return creatdate;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public boolean isDel() {
            return isDel;
        }

        public void setDel(boolean del) {
            isDel = del;
        }
    }
}
