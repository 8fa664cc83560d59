/*
 * Holds a report made of a list of GnsczzDataBean rows and three title strings, all read and
 * written through plain getters and setters with no checks. Each row keeps two float columns, two
 * column names, several date and sort strings, an id, a type and two more float values. The nested
 * class exposes each of these both as a public field and through a getter and setter on that same
 * field, so either path sees the same value.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

public class ReportGnsczzLineBean extends BaseModel {
    /**
     * Row list. It stays null until setDatas is called, and getDatas returns the stored list
     * itself, so changes made through that list show up here.
     */
    private List<GnsczzDataBean> datas;
    /**
     * Three separate title strings, each null until its own setter runs; nothing here ties them to
     * particular rows.
     */
    private String title;
    private String title1;
    private String title2;

    public List<GnsczzDataBean> getDatas() {
        return datas;
    }

    public void setDatas(List<GnsczzDataBean> datas) {
        this.datas = datas;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    /**
     * Row type with no rules between its fields, so any mix of values and nulls can be stored.
     */
    public static class GnsczzDataBean extends BaseModel {
        /**
         * Float columns read 0 when never set, so an unset value looks the same as a real zero.
         */
        public float COL2;
        public float COL1;

        public String getCOLNAME2() {
            return COLNAME2;
        }

        public void setCOLNAME2(String COLNAME2) {
            this.COLNAME2 = COLNAME2;
        }

        public String getCOLNAME1() {
            return COLNAME1;
        }

        public void setCOLNAME1(String COLNAME1) {
            this.COLNAME1 = COLNAME1;
        }

        /**
         * String fields default to null, and the getters around them return the fields unchanged.
         */
        public String COLNAME2;
        public String COLNAME1;
        public String DATADATE;
        public String DATA_SORT;
        public String DATA_MONTH;
        public String DATA_YEAR;
        public String DATA_YEAR_MONTH;

        public String getDATADATE() {
            return DATADATE;
        }

        public void setDATADATE(String DATADATE) {
            this.DATADATE = DATADATE;
        }

        public String getDATA_SORT() {
            return DATA_SORT;
        }

        public void setDATA_SORT(String DATA_SORT) {
            this.DATA_SORT = DATA_SORT;
        }

        public String getDATA_MONTH() {
            return DATA_MONTH;
        }

        public void setDATA_MONTH(String DATA_MONTH) {
            this.DATA_MONTH = DATA_MONTH;
        }

        public String getDATA_YEAR() {
            return DATA_YEAR;
        }

        public void setDATA_YEAR(String DATA_YEAR) {
            this.DATA_YEAR = DATA_YEAR;
        }

        public String getDATA_YEAR_MONTH() {
            return DATA_YEAR_MONTH;
        }

        public void setDATA_YEAR_MONTH(String DATA_YEAR_MONTH) {
            this.DATA_YEAR_MONTH = DATA_YEAR_MONTH;
        }

        public String ID;
        public String DATA_TYPE;
        /**
         * Like COL1 and COL2, these floats read 0 until set, with no separate marker for a missing
         * value.
         */
        public float DATA_UP;
        public float DATA_NUM;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getDATA_TYPE() {
            return DATA_TYPE;
        }

        public void setDATA_TYPE(String DATA_TYPE) {
            this.DATA_TYPE = DATA_TYPE;
        }

        public float getDATA_UP() {
            return DATA_UP;
        }

        public void setDATA_UP(float DATA_UP) {
            this.DATA_UP = DATA_UP;
        }

        public float getDATA_NUM() {
            return DATA_NUM;
        }

        public void setDATA_NUM(float DATA_NUM) {
            this.DATA_NUM = DATA_NUM;
        }

        public float getCOL2() {
            return COL2;
        }

        public void setCOL2(float COL2) {
            this.COL2 = COL2;
        }

        public float getCOL1() {
            return COL1;
        }

        public void setCOL1(float COL1) {
            this.COL1 = COL1;
        }

    }

}
