/*
 * Maps a JSON object whose root key is index onto the public field index. MarketIndexData groups
 * four lists of indicator entries, and each entry is a display name plus a node id. The four entry
 * classes have identical fields but stay separate types.
 */
package com.pelvera.shangwuyubao.bean;

import java.util.List;

public class MarketIndexBean {
    // Json根节点名称，和成员变量名称对应
    public MarketIndexData index;
    
    /**
     * 指标数据
     */
    public class MarketIndexData {
        public List<StockIndex> leftIndex;
        public List<PriceIndex> priceIndex;
        public List<OrderIndex> orderIndex;
        public List<EconomyIndex> jingqiIndex;
    }
    
    /**
     * 股市指标
     */
    public class StockIndex {
        public String ndName;
        public String nodeId;
    }
    
    public class PriceIndex {
        public String ndName;
        public String nodeId;
    }
    
    /**
     * 订单指标
     */
    public class OrderIndex {
        public String ndName;
        public String nodeId;
    }
    
    /**
     * 经济指标
     */
    public class EconomyIndex {
        public String ndName;
        public String nodeId;
    }
}
