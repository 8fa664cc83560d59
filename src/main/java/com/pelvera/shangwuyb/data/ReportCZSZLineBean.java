/*
 * Gives each period row a MONTH label plus two floats, SPEED and MONEY; title1 and title2 name the
 * two series, and title heads the whole report.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

/**
 * A two-series report (line and bar): titles, unit and one row per period.
 */
public class ReportCZSZLineBean extends BaseModel {
    private String title;
    private String title1;
    private String title2;
    private String unit;
    private List<CZSZDataBean> datas;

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

    public List<CZSZDataBean> getDatas() {
        return datas;
    }

    public static class CZSZDataBean {
        private String MONTH;
        /**
         * SPEED and MONEY are primitive floats, so a value missing from the reply reads as 0, not
         * null.
         */
        private float SPEED;
        private float MONEY;

        public String getMONTH() {
            return MONTH;
        }

        public float getSPEED() {
            return SPEED;
        }

        public float getMONEY() {
            return MONEY;
        }
    }
}
