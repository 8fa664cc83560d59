/*
 * Response model with a valid string and a list of rows, each holding a city and its count as
 * strings.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.io.Serializable;
import java.util.List;

public class AppRegisterBean extends BaseModel {
    public String valid;
    public List<DatasBean> datas;

    public static class DatasBean implements Serializable {
        public String id;

        /**
         * This is the only constructor and it does not set id, so id stays null unless it is
         * assigned later. The class declares no no-argument constructor.
         */
        public DatasBean(String city, String count) {
            this.city = city;
            this.count = count;
        }

        public String city;
        public String count;
    }
}
