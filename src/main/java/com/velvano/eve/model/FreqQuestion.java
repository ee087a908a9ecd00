/*
 * Holds the text of a single frequently asked question.
 */
package com.velvano.eve.model;

public class FreqQuestion {

    String question;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
