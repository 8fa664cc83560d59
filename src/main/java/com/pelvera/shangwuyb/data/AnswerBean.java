/*
 * Holds one answer as four public strings: a question id, an option id, the answer text and a
 * type.
 */
package com.pelvera.shangwuyb.data;

public class AnswerBean {
   public String questionId;
   public String optionId;
   public String answerContent;
   public String type;
}
