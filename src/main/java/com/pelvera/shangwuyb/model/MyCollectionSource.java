/*
 * Points the shared list source at the collection endpoints: getUrl and getDelUrl append the given
 * parameters to the user server's address, and replies are read as MyCollectListBean.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.pelvera.shangwuyb.data.MyCollectListBean;
import com.pelvera.shangwuyb.util.GetParamsUtil;

import java.util.Map;

/**
 * 我的收藏: the user's collected articles (uid, num) and deleting some of them (uid, aIds).
 */
public class MyCollectionSource extends BaseListSource<MyCollectListBean> {

    public MyCollectionSource(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Map<String, String> params) {
        return GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/getgcollectionjson.fhtml", params);
    }

    @Override
    public Class<MyCollectListBean> getModleClass() {
        return MyCollectListBean.class;
    }

    @Override
    public String getDelUrl(Map<String, String> params) {
        // Deletion has its own endpoint but the same parameter handling as the list request.
        return GetParamsUtil.getParmasUrl(getUserUrl() + "/cif/delgcollection.fhtml", params);
    }
}
