/*
 * Describes one table as metadata strings plus three lists: headers names the columns, types gives
 * each column's kind, and datas holds the rows, whose cells sit in the fixed fields col1 to col7.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

/**
 * A data table: its headers, column kinds, rows of up to seven columns, and its notes.
 */
public class DataCommonDetailsBean extends BaseModel {
    private String unit;
    private String source;
    private String warning;
    private String resDate;
    private List<String> types;
    private List<String> headers;
    private List<DataDetailsBean> datas;

    public String getUnit() {
        return unit;
    }

    public String getSource() {
        return source;
    }

    public String getWarning() {
        return warning;
    }

    public String getResDate() {
        return resDate;
    }

    public List<String> getTypes() {
        return types;
    }

    public List<String> getHeaders() {
        return headers;
    }

    public List<DataDetailsBean> getDatas() {
        return datas;
    }

    /**
     * A row has room for at most seven cells, and any cell the reply does not fill stays null.
     */
    public static class DataDetailsBean {
        public String col1;
        public String col2;
        public String col3;
        public String col4;
        public String col5;
        public String col6;
        public String col7;
    }
}
