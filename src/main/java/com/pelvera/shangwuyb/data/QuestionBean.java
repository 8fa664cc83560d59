/*
 * Nests the questionnaire three levels deep: the project holds its questions, and each question
 * holds its options. Fields without setters come from the reply, while edit and the two option
 * flags have setters, so answers are recorded on the objects themselves. projectId is a long,
 * unlike the string ids below.
 */
package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

import java.util.List;

/**
 * The newest questionnaire (code 0 = found): its project and questions. Type "1" is single
 * choice, "2" multiple choice, "3" free text.
 */
public class QuestionBean extends BaseModel {
    private String status;
    private long projectId;
    private String projectName;
    private List<QuestionsBean> questions;

    public String getStatus() {
        return status;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class QuestionsBean extends BaseModel {
        private String questionId;
        private String name;
        private String type;
        /**
         * edit is the only question field with a setter; it stays null until code sets it.
         */
        private String edit;
        private List<OptionsBean> options;

        public String getQuestionId() {
            return questionId;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getEdit() {
            return edit;
        }

        public void setEdit(String edit) {
            this.edit = edit;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public static class OptionsBean extends BaseModel {
            private String optionId;
            private String optionName;
            /**
             * Both flags are transient, so serializers that honour the modifier leave them out and
             * every option starts unselected; isSelect and isMutlSelet are separate, so
             * single-choice and multiple-choice selections are tracked apart.
             */
            private transient boolean isSelect;
            private transient boolean isMutlSelet;

            public String getOptionId() {
                return optionId;
            }

            public String getOptionName() {
                return optionName;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public boolean isMutlSelet() {
                return isMutlSelet;
            }

            public void setMutlSelet(boolean mutlSelet) {
                isMutlSelet = mutlSelet;
            }
        }
    }
}
