/*
 * Holds two SubscribeItemBean lists, subColumn and noSubColumn, each stored and returned exactly
 * as given, so both stay null until set; SubEvent can carry one of these.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

public class SubscribeBean extends BaseModel {
    public void setNoSubColumn(List<SubscribeItemBean> noSubColumn) {
        this.noSubColumn = noSubColumn;
    }

    public List<SubscribeItemBean> getNoSubColumn() {
        return noSubColumn;
    }

    public void setSubColumn(List<SubscribeItemBean> subColumn) {
        this.subColumn = subColumn;
    }

    public List<SubscribeItemBean> getSubColumn() {
        return subColumn;
    }

    private List<SubscribeItemBean> noSubColumn;
    private List<SubscribeItemBean> subColumn;

}
