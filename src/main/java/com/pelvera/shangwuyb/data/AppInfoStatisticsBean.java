/*
 * Response model with a valid string and a list of rows, one per city. Each row has an id and its
 * total, original and accept figures, all kept as strings.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.io.Serializable;
import java.util.List;

public class AppInfoStatisticsBean extends BaseModel {
    public String valid;
    public List<DatasBean> datas;

    /**
     * The figures are strings, so they must be parsed before any sum or comparison.
     */
    public static class DatasBean implements Serializable {
        public String id;
        public String city;
        public String total;
        public String original;
        public String accept;

    }
}
