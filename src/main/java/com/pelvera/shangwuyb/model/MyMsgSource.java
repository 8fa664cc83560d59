/*
 * Serves the message list from local storage instead of the network. getList wraps the
 * NewsController's stored list in a MyMsgListBean, and del removes the given items; both report
 * success to the callback at once, on the calling thread.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.pelvera.shangwuyb.data.MyMsgListBean;
import com.pelvera.shangwuyb.data.NewsBean;
import com.pelvera.shangwuyb.manager.objectbox.ObjectBoxManager;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;

import java.util.List;
import java.util.Map;

/**
 * 我的消息: the push messages kept on the device by NewsController, so no request is sent and the
 * url and model-class hooks return null.
 */
public class MyMsgSource extends BaseListSource<MyMsgListBean> {

    public MyMsgSource(Context context) {
        super(context);
    }

    @Override
    public void getList(Map<String, String> params, NetWorkCallBack callBack) {
        MyMsgListBean bean = new MyMsgListBean();
        bean.setList(ObjectBoxManager.getInstance().getNewsController().getList());
        // There is no failure path here, so onSuccess is the only outcome the callback ever sees.
        callBack.onSuccess(bean);
    }

    public void del(List<NewsBean> list, NetWorkCallBack callBack) {
        ObjectBoxManager.getInstance().getNewsController().delList(list);
        // The callback receives the same list that was deleted, not a refreshed list.
        callBack.onSuccess(list);
    }

    @Override
    public String getUrl(Map<String, String> params) {
        return null;
    }

    @Override
    public Class<MyMsgListBean> getModleClass() {
        return null;
    }

    @Override
    public String getDelUrl(Map<String, String> params) {
        return null;
    }
}
