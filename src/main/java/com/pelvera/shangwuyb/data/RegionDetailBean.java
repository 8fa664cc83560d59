/*
 * Response model with a valid string and a list of rows, each pairing a mobile string with a
 * registration date string.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.io.Serializable;
import java.util.List;

public class RegionDetailBean extends BaseModel {
    public String valid;
    public List<DatasBean> datas;

    public static class DatasBean implements Serializable {
        /**
         * This is the only constructor and it needs both values, so the class has no no-argument
         * constructor.
         */
        public DatasBean(String mobileString, String regDate) {
            this.mobile = mobileString;
            this.regDate = regDate;

        }

        public String mobile;
        public String regDate;
    }
}
