/*
 * Response model with a valid string and a list of notices, each with an id, title, creation date
 * and content as strings.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

public class NotifiOfficeDataList extends BaseModel {

    public String valid;
    public List<DatasBean> datas;

    public static class DatasBean {
        public String id;
        public String title;
        public String createdate;
        public String content;
    }
}
