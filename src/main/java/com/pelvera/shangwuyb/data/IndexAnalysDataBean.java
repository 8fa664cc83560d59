/*
 * Wraps a list of analysis article items, each with a title, subtitle, summary, article id, page
 * url and year as strings. Both levels are Serializable.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 首页-指数分析 分析数据类
 */
public class IndexAnalysDataBean extends BaseModel implements Serializable {
    public List<Items> list;

    public static class Items extends BaseModel implements Serializable {
        public String title;// 标题
        public String subTitle;// 副标题
        public String summary;// 摘要
        public String id; // 文章id
        public String url; // 文章页url
        public String year;// 年份
    }
}
