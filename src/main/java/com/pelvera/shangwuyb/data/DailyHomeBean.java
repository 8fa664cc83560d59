/*
 * Splits the day's summary into one chart object with three shares and two lists of name/value
 * rows, one for rising categories and one for falling; every field is text, so any number needs
 * parsing.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Today's prices: the rise/flat/fall shares and the categories that rose or fell most.
 */
public class DailyHomeBean extends BaseModel {
    private ChartBean chart;
    private List<TableBean> table_rise;
    private List<TableBean> table_fall;

    public ChartBean getChart() {
        return chart;
    }

    public List<TableBean> getTable_rise() {
        return table_rise;
    }

    public List<TableBean> getTable_fall() {
        return table_fall;
    }

    /**
     * ChartBean and TableBean implement Serializable on their own, so either can travel in an
     * Intent or Bundle by itself.
     */
    public static class ChartBean implements Serializable {
        private String rise;
        private String flat;
        private String fall;

        public String getRise() {
            return rise;
        }

        public String getFlat() {
            return flat;
        }

        public String getFall() {
            return fall;
        }
    }

    public static class TableBean implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
