/*
 * Holds a Type string and a list of items that each carry several ids, a name, optional image and
 * url, type strings, a chart flag and a nested list of named data entries. Item is a non-static
 * inner class, while Datas is static and can be created on its own.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

/**
 * 通用-指数数据类
 */
public class MarketDataProduceBean extends BaseModel {
    public String Type;
    public List<Item> Items;

    public class Item extends BaseModel {
        public String id;
        public String sjname; // 名非
        public String ndName;
        public String id2;
        public String nodeId;
        public String img;//  图文类型此值才有
        public String url; // 图文类型此值才有
        public String indexId;// 一级类型此值才，具体作用说不清
        public String dataType;//1表示多接口类型，2表示数据接口，4表示宏观分析，鲜菜类型=8，
        public String dataFlag;
        public List<Datas> datas;
        /**
         * isChart is a primitive int, so a value that is never set reads as 0, not empty.
         */
        public int isChart;//图表展示类型 1表示图表展示，空或者其他表示列表展示

    }

    public static class Datas {
        public String id;// id
        public String sjname;//数据名
    }
}
