/*
 * Holds one question, its answer and an int id.
 */
package com.common.commonproject.bean;

public class ContentQuestionAnswerBean {


    public String question;
    public String answer;
    public int id;
}
