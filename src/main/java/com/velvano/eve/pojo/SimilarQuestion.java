package com.velvano.eve.pojo;

/**
 * A question similar to the one asked, with its answer.
 */
public class SimilarQuestion {
    /**
     * Both texts are only read here; this class has no setters.
     */
    String question;
    String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
