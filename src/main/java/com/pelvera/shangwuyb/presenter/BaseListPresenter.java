/*
 * Base class for paged list presenters. Subclasses supply the data source, the page parameter
 * name, and the success, error and delete handlers. The base fills in the page number and forwards
 * source callbacks to those hooks. Errors show the server message as a short toast before the
 * subclass hook runs.
 */
package com.pelvera.shangwuyb.presenter;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.model.BaseListSource;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.ErrorConnectModel;
import com.pelvera.shangwuyb.util.ToastUtil;

import java.util.Map;

/**
 * list数据获取的基类
 */
public abstract class BaseListPresenter<T extends BaseListSource, V extends BaseView> implements BasePresenter {
    protected V mView;
    protected T source;
    //当前加载的页面，默认初始页为0，并用于判断是否是init
    protected int index=0;

    public BaseListPresenter(V view) {
        mView = view;
        // getSource() is abstract and called from the constructor, so subclass fields are not yet
        // initialized when it runs. Implementations must not rely on them.
        source = getSource();
    }
    public  abstract T getSource();
    public abstract void getListSuc(Object bean);
    public abstract void netError();
    public abstract void delSuc(Object object);
    public abstract String getIndexKey();

    public void getList( Map<String, String> params) {
        // Sends index + 1 under the subclass's key; for example, index 0 requests page 1. The base
        // never changes index, so subclasses must advance it. The given map is modified in place.
        params.put(getIndexKey(), (index + 1) + "");
        source.getList(params, new NetWorkCallBack(){
            @Override
            public void onSuccess(Object o) {
                getListSuc(o);
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {
                ToastUtil.showShortToast(errorConnectModel.getMessage());
                netError();
            }
        });
    }

    /**
     * 判断是否是初始化
     */
    public boolean isFirstIndex() {
        // Returns true only when index equals 1.
        return (index == 1);
    }

    public <E> void del(Map<String, String> params) {
        source.del(params, new NetWorkCallBack(){
            @Override
            public void onSuccess(Object o) {
                // A failed delete only shows the toast; no subclass hook is called for it.
                delSuc(o);
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {
                ToastUtil.showShortToast(errorConnectModel.getMessage());
            }
        });
    }

}
