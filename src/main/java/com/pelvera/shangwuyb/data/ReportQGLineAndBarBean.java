/*
 * Has the shape of ReportCZSZLineBean with other field names: each row has a DATA_YEAR_STR label
 * and two floats, DATA_SCALE and DATA_ABS, and title1 and title2 name the two series.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

/**
 * A two-series report (line and bar): titles, unit and one row per period.
 */
public class ReportQGLineAndBarBean extends BaseModel {
    private String title;
    private String title1;
    private String title2;
    private String unit;
    private List<QGDataBean> datas;

    public String getTitle() {
        return title;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getUnit() {
        return unit;
    }

    public List<QGDataBean> getDatas() {
        return datas;
    }

    public static class QGDataBean {
        private String DATA_YEAR_STR;
        /**
         * Both values are primitive floats, so a value the reply omits reads as 0 and cannot be
         * told from a real zero.
         */
        private float DATA_SCALE;
        private float DATA_ABS;

        public String getDATA_YEAR_STR() {
            return DATA_YEAR_STR;
        }

        public float getDATA_SCALE() {
            return DATA_SCALE;
        }

        public float getDATA_ABS() {
            return DATA_ABS;
        }
    }
}
