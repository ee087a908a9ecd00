/*
 * Carries a question together with its answer, a notfound flag, similar questions with a usability
 * flag, a float score, two type strings and an optional CSInfo. It is plain get/set state, and
 * toString prints every field.
 */
package com.velvano.eve.pojo;

import java.util.List;

public class Question {

    String question;
    String answer;
    boolean notfound;
    /**
     * Null until set; similarsUsable is stored separately and is never derived from this list
     * here.
     */
    List<SimilarQuestion> similars;
    float score;
    String cateType;
    String answerType;

    /**
     * Null unless set; toString then prints "null" in its place.
     */
    CSInfo csInfo;

    boolean similarsUsable;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isNotfound() {
        return notfound;
    }

    public void setNotfound(boolean notfound) {
        this.notfound = notfound;
    }

    public List<SimilarQuestion> getSimilars() {
        return similars;
    }

    public void setSimilars(List<SimilarQuestion> similars) {
        this.similars = similars;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getCateType() {
        return cateType;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public CSInfo getCsInfo() {
        return csInfo;
    }

    public void setCsInfo(CSInfo csInfo) {
        this.csInfo = csInfo;
    }

    public boolean isSimilarsUsable() {
        return similarsUsable;
    }

    public void setSimilarsUsable(boolean similarsUsable) {
        this.similarsUsable = similarsUsable;
    }

    @Override
    public String toString() {
        return "Question{" +
                "question='" + question + '\'' +
                ", answer='" + answer + '\'' +
                ", notfound=" + notfound +
                ", similars=" + similars +
                ", score=" + score +
                ", cateType='" + cateType + '\'' +
                ", answerType='" + answerType + '\'' +
                ", csInfo=" + csInfo +
                ", similarsUsable=" + similarsUsable +
                '}';
    }
}
