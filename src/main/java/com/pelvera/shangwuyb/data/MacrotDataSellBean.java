/*
 * Holds a Type string and a list of nodes, each with a node id and a node name. Items is a
 * non-static inner class, so each node belongs to an enclosing instance.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

/**
 * 通用指数数据类
 * type
 * items
 */
public class MacrotDataSellBean extends BaseModel {
    public String Type;
    public List<Items> Items;
    public class Items{
        public String nodeId;
        public String ndName;
    }
}
