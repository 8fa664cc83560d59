/*
 * Response model for comments: a count kept as a string and a list of entries with id, date,
 * username, clicklike, logintype and content.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

public class CommentBean extends BaseModel {


    public String count;
    public List<ListBean> list;

    public static class ListBean {
        /**
         * id : 6734
         * date : 2018.04.02 17:58
         * clicklike : no
         * logintype : 10
         * content :
         */

        public String id;
        /**
         * The date is a plain string, as in the sample above, and is never parsed into a date type
         * here.
         */
        public String date;
        public String username;
        /**
         * clicklike is a string, not a boolean, so code must compare it as text.
         */
        public String clicklike;
        public String logintype;
        public String content;


    }
}
