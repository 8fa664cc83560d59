/*
 * Holds a question name and its list of options. Each option has a name behind a getter and setter
 * and public float count and trend values. The options are Serializable, but the outer class is
 * not.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

public class QuestionResultBean extends BaseModel {


    private String questionName;
    private List<OptionsBean> options;

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public String getQuestionName() {
        return questionName;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean implements java.io.Serializable {

        private String name;
        /**
         * count and trend are primitive floats, so a value that is never set reads as 0.0.
         */
        public float count;
        public float trend;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
