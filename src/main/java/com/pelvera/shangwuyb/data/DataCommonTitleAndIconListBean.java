/*
 * Holds a Type string and a list of items, each with a title, image, link, type code, counters and
 * a download flag, all as strings.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

/**
 * 商务部首页 通用标题及icon数据，将单独处理
 */
public class DataCommonTitleAndIconListBean extends BaseModel {
    public String Type;
    public List<Item> Items;

    /**
     * Item is a non-static inner class, so each instance is tied to an enclosing
     * DataCommonTitleAndIconListBean.
     */
    public class Item extends BaseModel {
        public String id;
        public String sjname; // 标题
        public String img; //	图片路径
        public String isImg; // 图标
        public String url; // 链接 如果是宏观分析，格式是json，带收藏
        public String type; //1，代表网页，2代表宏观分析，不带收藏，3代表宏观分析带收藏，4代表商务大消费年度、月度报告，8代表跳转到下载中心
        public String iconname;
        public String colNum;
        public String searchNum;
        public String showDownload; //是否显示下载
    }
}
