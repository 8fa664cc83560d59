/*
 * Holds a date and a list of per-province rows. Each row has three price strings, a province and a
 * short name. Every field is private behind a getter and setter that store and return the value
 * unchanged.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

public class DayDetailBean extends BaseModel {

    private List<Datas> datass;
    private String date;


    /**
     * The parameter is named datas, but it is stored in the field datass, which getDatass returns.
     */
    public void setDatass(List<Datas> datas) {
        this.datass = datas;
    }

    public List<Datas> getDatass() {
        return datass;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    /**
     * Datas is a non-static inner class, so creating one needs an enclosing DayDetailBean
     * instance.
     */
    public class Datas {
        /**
         * Prices are kept as strings, so any arithmetic needs parsing first, and a null or
         * non-numeric value has to be handled there.
         */
        private String price1;
        private String price2;
        private String price3;
        private String province;
        private String simple_name;

        public void setPrice1(String price1) {
            this.price1 = price1;
        }

        public String getSimple_name() {
            return simple_name;
        }

        public void setSimple_name(String simple_name) {
            this.simple_name = simple_name;
        }

        public String getPrice1() {
            return price1;
        }

        public void setPrice2(String price2) {
            this.price2 = price2;
        }

        public String getPrice2() {
            return price2;
        }

        public void setPrice3(String price3) {
            this.price3 = price3;
        }

        public String getPrice3() {
            return price3;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince() {
            return province;
        }
    }
}
