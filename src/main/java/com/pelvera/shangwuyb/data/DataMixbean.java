/*
 * Carries a named data series: a unit, several description strings and a list of dated points.
 * Each point has float values for data, total, total trend and trend. All outer fields are private
 * and are reached only through plain getters and setters. These store and return the reference as
 * given, so getDatas hands back the same list that was set.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

public class DataMixbean extends BaseModel {

    private String name;


    private String unit;
    private String unitDes;
    private String trendDes;
    private String totalDes;
    private String totalTrendDes;


    private List<DatasBean> datas;

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitDes(String unitDes) {
        this.unitDes = unitDes;
    }

    public void setTrendDes(String trendDes) {
        this.trendDes = trendDes;
    }

    public void setTotalDes(String totalDes) {
        this.totalDes = totalDes;
    }

    public void setTotalTrendDes(String totalTrendDes) {
        this.totalTrendDes = totalTrendDes;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitDes() {
        return unitDes;
    }

    public String getTrendDes() {
        return trendDes;
    }

    public String getTotalDes() {
        return totalDes;
    }

    public String getTotalTrendDes() {
        return totalTrendDes;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Each point keeps its date as the string denDate, and its four values are floats.
     */
    public static class DatasBean extends BaseModel{

        public String denDate;
        /**
         * Values are primitive floats, so a field that was never assigned reads as 0.0. A real
         * zero and a missing value therefore look the same.
         */
        public float data;
        public float total;
        public float totalTrend;
        public float trend;
    }
}
