/*
 * Holds one series only: each row pairs a DATA_YEAR_MONTH label with DATA_UP kept as a string, so
 * it must be parsed before charting; setUnit lets code replace the unit.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

/**
 * A growth-rate report: title, unit and one rate (a numeric string) per month.
 */
public class ReportGysczzsdLineBean extends BaseModel {
    private String title1;
    private String unit;
    private List<GysczzsdDataBean> datas;

    public String getTitle1() {
        return title1;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<GysczzsdDataBean> getDatas() {
        return datas;
    }

    public static class GysczzsdDataBean {
        private String DATA_YEAR_MONTH;
        /**
         * DATA_UP stays null when absent, unlike the float fields of the two-series reports.
         */
        private String DATA_UP;

        public String getDATA_YEAR_MONTH() {
            return DATA_YEAR_MONTH;
        }

        public String getDATA_UP() {
            return DATA_UP;
        }
    }
}
