package com.pelvera.shangwuyb.manager.objectbox;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The questionnaire a user has answered, stored under its project id (ObjectBox entity; its
 * model is in QuestionModel_ and MyObjectBox).
 */
@Entity
public class QuestionModel {
    @Id(assignable = true)
    long projectId;
    String questionId;
    String optionId;
    String Type;

    public QuestionModel() {
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
