package com.velvano.eve.pojo;

import java.io.Serializable;

/**
 * One Holland test question and the personality code (R, I, A, S, E or C) a "yes" counts for.
 */
public class HolTest implements Serializable {
    String question;
    String personalityCode;

    public String getQuestion() {
        return question;
    }

    public String getPersonalityCode() {
        return personalityCode;
    }
}
