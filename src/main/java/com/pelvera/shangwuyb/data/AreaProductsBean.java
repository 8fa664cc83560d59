/*
 * Holds the two breakdowns side by side as separate lists, province and area, each entry pairing a
 * name with a value kept as text; no field links an area to a province.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

/**
 * Average prices of one product by province and by area.
 */
public class AreaProductsBean extends BaseModel {
    private List<Province> province;
    private List<Area> area;

    public List<Province> getProvince() {
        return province;
    }

    public List<Area> getArea() {
        return area;
    }

    public static class Province {
        private String province;
        /**
         * value is a string, so callers parse it before doing any arithmetic.
         */
        private String value;

        public String getProvince() {
            return province;
        }

        public String getValue() {
            return value;
        }
    }

    public static class Area {
        private String area;
        private String value;

        public String getArea() {
            return area;
        }

        public String getValue() {
            return value;
        }
    }
}
