/*
 * Wraps a list of NewsBean; unlike the reply beans it has a setter, so code can fill it.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

/**
 * The stored messages as one list model.
 */
public class MyMsgListBean extends BaseModel {
    private List<NewsBean> list;

    public List<NewsBean> getList() {
        return list;
    }

    public void setList(List<NewsBean> list) {
        this.list = list;
    }
}
