/*
 * Carries one reply that may fill any of three lists: list and appNews both hold HomeNews items,
 * and imageNews holds the banner's ImageNews items. A list the reply leaves out stays null, so
 * callers check each one before use. HomeNews and ImageNews both extend BaseModel and share
 * contentId, title and picturePath.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

/**
 * A news column: its items (list, or appNews for the home column) and the banner (imageNews).
 */
public class MarketHomeBean extends BaseModel {
    private List<HomeNews> list;
    private List<HomeNews> appNews;
    private List<ImageNews> imageNews;

    public List<HomeNews> getList() {
        return list;
    }

    public List<HomeNews> getAppNews() {
        return appNews;
    }

    public List<ImageNews> getImageNews() {
        return imageNews;
    }

    /**
     * HomeNews holds two ids (id and contentId), three image fields and two dates as separate
     * strings; nothing here picks among them, so each reader decides which one to show.
     */
    public static class HomeNews extends BaseModel {
        private String id;
        private String contentId;
        private String title;
        private String publishDate;
        private String createDate;
        private String img;
        private String imgPath;
        private String picturePath;
        private String topicId;
        private String topicName;

        public String getId() {
            return id;
        }

        public String getContentId() {
            return contentId;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getImg() {
            return img;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }
    }

    public static class ImageNews extends BaseModel {
        private String contentId;
        private String title;
        private String picturePath;

        public String getContentId() {
            return contentId;
        }

        public String getTitle() {
            return title;
        }

        public String getPicturePath() {
            return picturePath;
        }
    }
}
