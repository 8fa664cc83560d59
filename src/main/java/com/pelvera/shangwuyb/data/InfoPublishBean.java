/*
 * Response model with a valid string and a list of per-city rows, each with a total, an original
 * count and an accepted count stored as strings.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.io.Serializable;
import java.util.List;

public class InfoPublishBean extends BaseModel {
    public String valid;
    public List<DatasBean> datas;

    public static class DatasBean implements Serializable {
        public String id;

        /**
         * Arguments come in the order city, total, original, accept, while the fields below are
         * declared in a different order. id is not set here and stays null.
         */
        public DatasBean(String city, String total, String original, String accept) {
            this.city = city;
            this.total = total;
            this.original = original;
            this.accept = accept;
        }

        public String city; //市名称
        public String total; //总申请量
        public String accept; //累计受理量
        public String original; //累计原创量
    }
}
