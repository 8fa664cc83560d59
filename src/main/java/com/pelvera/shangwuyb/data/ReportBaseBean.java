/*
 * Report response model that carries three lists: banner items, news items and report list
 * entries. String constants name report categories. One constant marks the home page, and the
 * others hold numeric codes kept as strings.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

public class ReportBaseBean extends BaseModel {
    /**
     * Every category value is a String, including the numeric codes below.
     */
    public static final String TYPE_REPORT_HOME = "report_home";
    public static final String TYPE_REPORT_SHANGPNG_SHICHANG = "35141";//1 批发零售市场
    public static final String TYPE_REPORT_XIAOFAI_SHICHANG = "35142";//2 消费品市场
    public static final String TYPE_REPORT_TLIUTON_HANGYE = "35143";//6
    public static final String TYPE_REPORT_DIANZI_SHANGWU = "35144";
    public static final String TYPE_REPORT_WAIMAO_WAIZI = "35145";//3 对外贸易
    public static final String TYPE_REPORT_TOUZI_HEZUO = "35146";//4 利用外资和对外投资
    public static final String TYPE_REPORT_HONGGUAN_ZONGHE = "35147";//5

    public static final String TYPE_REPORT_CONSUMER_MARKET = "35451";//消费资料市场

    public static final String TYPE_REPORT_IMPORTANT_COMMODITY = "35450";//重要商品市场

    public static final String TYPE_REPORT_MACRO_COMPREHENSIVE = "35453";//宏观经济综合

    public static final String TYPE_REPORT_TRADE_CIRCULATION = "35452";//商品流通

    public List<ReportHomeBannerBean> imageNews;
    public List<ReportHomeNewsBean> reportNews;
    public List<ReportListBean> list;

    //首页轮播数据
    public class ReportHomeBannerBean {
        /**
         * ReportHomeBannerBean is a non-static inner class, so each instance belongs to an
         * enclosing ReportBaseBean. It has the same fields as ReportHomeNewsBean but does not
         * extend News.
         */
        public String contentId;// //staticPrefixPath使用拼接路径后的 + path
        public String picturePath;//效果同at于contentId 注释说明
        public String title;// 标题
        public String url;//详情url 就是以前的新闻详情url
        public String downCount; // 下载量 以前是 downloadCount
        public String publishDate; // 发布时间

    }

    /**
     * News is an empty common supertype, so home news and report list entries can be held together
     * in one List of News.
     */
    public static class News {
    }

    //首页动态数据
    public static class ReportHomeNewsBean extends News {
        /**
         * ReportHomeNewsBean is static, unlike the banner and list classes, so it can be created
         * without a ReportBaseBean instance.
         */
        public String contentId;// //staticPrefixPath使用拼接路径后的 + path
        public String picturePath;//效果同at于contentId 注释说明
        public String title;// 标题
        public String url;//详情url 就是以前的新闻详情url
        public String downCount; // 下载量 以前是 downloadCount
        public String publishDate; // 发布时间

    }

    //报告列表
    public class ReportListBean extends News {
        /**
         * ReportListBean is a non-static inner class that extends the static News. Its entries use
         * id and imgPath where the news entry uses contentId and picturePath, and they add a
         * summary but have no url.
         */
        public String id;
        public String title;// 标题
        public String imgPath;//staticPrefixPath使用拼接路径后的 + path
        public String summary; // 摘要
        public String downCount; // 下载量 以前是 downloadCount
        public String publishDate; // 发布时间

    }

}
