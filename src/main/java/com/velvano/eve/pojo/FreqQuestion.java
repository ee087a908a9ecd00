/*
 * Carries a single question string with a getter and a setter.
 */
package com.velvano.eve.pojo;

public class FreqQuestion {
    String question;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
