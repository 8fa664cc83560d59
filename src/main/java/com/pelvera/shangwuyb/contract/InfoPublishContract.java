/*
 * Declares view and presenter interfaces for an info publish screen queried by type, issue and
 * entry strings.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.InfoPublishBean;

public class InfoPublishContract {

    public interface View extends BaseView {

        void setData(InfoPublishBean infoPublishBean);
        /**
         * Declares no loading callbacks of its own.
         */
        void netError();

    }

    public interface Presenter extends BasePresenter {

        void getInfoPublish(String type, String issue, String entry);
    }
}
