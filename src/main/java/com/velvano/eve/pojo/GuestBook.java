/*
 * Holds one guestbook entry, a question with its answer, behind read-only getters.
 */
package com.velvano.eve.pojo;

/**
 * An answered guestbook entry; gmtCreate is shown as sent.
 */
public class GuestBook {
    String name;
    String province;
    String question;
    String answer;
    /**
     * Kept as a string and never parsed, so its format is whatever was received.
     */
    String gmtCreate;

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }
}
