/*
 * Serves the downloaded-PDF list held by the DownloadManager singleton through the BaseListSource
 * interface, with no network call. The URL and model-class hooks return null, and deleting goes
 * through the id-list overload.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.pelvera.shangwuyb.data.MyCollectListBean;
import com.pelvera.shangwuyb.data.NewsListDeatilBean;
import com.pelvera.shangwuyb.manager.DownloadManager;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;

import java.util.List;
import java.util.Map;

public class MyDownloadSource extends BaseListSource<MyCollectListBean> {

    public MyDownloadSource(Context context) {
        super(context);
    }


    @Override
    public void getList(Map<String, String> params, final NetWorkCallBack callBack) {
        // The list comes back in the same call, so onSuccess runs before getList returns.
        List<NewsListDeatilBean.ContentBean> downloadList = DownloadManager.getInstance().getDownloadPDFList();

        callBack.onSuccess(downloadList);
    }

    @Override
    public void del(Map<String, String> params, final NetWorkCallBack callBack) {
    }

    public void del(List<String> ids, final NetWorkCallBack callBack) {
        DownloadManager.getInstance().del(ids);

        // onSuccess gets a placeholder Object, so callers can treat it only as a sign that the
        // delete finished.
        callBack.onSuccess(new Object());
    }

    @Override
    public String getUrl(Map<String, String> params) {
        return null;
    }

    @Override
    public String getDelUrl(Map<String, String> params) {
        return null;
    }

    @Override
    public Class<MyCollectListBean> getModleClass() {
        return null;
    }
}
