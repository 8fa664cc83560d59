/*
 * Holds a valid string and a public list of DatasBean entries, each carrying four strings.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.io.Serializable;
import java.util.List;

public class UserProvinceBean extends BaseModel {
    public String valid;
    public List<DatasBean> datas;

    /**
     * Implements Serializable directly and extends nothing; its only constructor takes all four
     * strings in the order area, name, lasttime, mobile.
     */
    public static class DatasBean implements Serializable {
        public String area;
        public String name;
        public String lasttime;
        public String mobile;

        public DatasBean(String area, String name, String lasttime, String mobile) {
            this.area = area;
            this.name = name;
            this.lasttime = lasttime;
            this.mobile = mobile;
        }
    }
}
