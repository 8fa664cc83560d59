/*
 * Gives one chart a line series and a bar series over the same periods: each DataBean holds a
 * period label with one line value and one bar value, so both series have the same length. Unlike
 * the report beans, every field has a setter and the class does not extend BaseModel.
 */
package com.pelvera.shangwuyb.data;

import java.util.List;

/**
 * A line-and-bar chart built by the app: titles, unit and one point per period.
 */
public class LineAndBarChartBean {
    private String title;
    private String unit;
    private String lineTitle;
    private String barTitle;
    private List<DataBean> dataBeans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLineTitle() {
        return lineTitle;
    }

    public void setLineTitle(String lineTitle) {
        this.lineTitle = lineTitle;
    }

    public String getBarTitle() {
        return barTitle;
    }

    public void setBarTitle(String barTitle) {
        this.barTitle = barTitle;
    }

    public List<DataBean> getDataBeans() {
        return dataBeans;
    }

    public void setDataBeans(List<DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    /**
     * Values are primitive floats, so a value never set reads as 0 rather than null and cannot be
     * told apart from a real zero.
     */
    public static class DataBean {
        private String title;
        private float lineValue;
        private float barValue;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public float getLineValue() {
            return lineValue;
        }

        public void setLineValue(float lineValue) {
            this.lineValue = lineValue;
        }

        public float getBarValue() {
            return barValue;
        }

        public void setBarValue(float barValue) {
            this.barValue = barValue;
        }
    }
}
