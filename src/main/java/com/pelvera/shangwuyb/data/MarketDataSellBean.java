/*
 * Holds a Type string and a list of groups, each with an id, a name and a nested list of data
 * entries with their own id and name.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

/**
 * 通用-指数数据类
 */
public class MarketDataSellBean extends BaseModel {
    public String Type;
    public List<Items> Items;

    /**
     * Items is non-static and needs an enclosing instance, while Datas below is static.
     */
    public class Items {
        public String id;
        public String ejname; // 名非
        public List<Datas> datas;
    }

    public static class Datas {
        public String id;// id
        public String sjname; // 名非
    }
}
