/*
 * Holds a line report: unit and name behind getters and setters, title and indicator as public
 * fields, and three lists of point or category beans, none of them checked.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

public class ReportLineBean extends BaseModel {
    private String unit;
    private String name;
    public String title;
    public String indicator;
    /**
     * The only private list of the three; it goes through getDatadaily and setDatadaily, while
     * datasToLabel and datas are assigned directly.
     */
    private List<DatadailyBean> datadaily;
    public List<DatadailyBean> datasToLabel;
    public List<ClassificationBean> datas;

    /**
     * Point with a label reached only through its accessors and two public value strings kept as
     * text.
     */
    public static class DatadailyBean extends BaseModel{
        private String label;
        public String value;
        public String value2;

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }


    }

    public static class ClassificationBean extends BaseModel{
        public String value;
        public String name;
    }

    public void setUnit(String unit){
        this.unit=unit;
    }
    public void setName(String name){
        this.name=name;
    }
    public void setDatadaily(List<DatadailyBean> datadaily){
        this.datadaily=datadaily;
    }
    public String getUnit(){
        return this.unit;
    }
    public String getName(){
        return this.name;
    }
    public List<DatadailyBean> getDatadaily(){
        return this.datadaily;
    }
}
