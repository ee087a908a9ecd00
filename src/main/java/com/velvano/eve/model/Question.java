/*
 * Holds one question with the reply to it: a one-line answer, a not-found flag, a similarity
 * score, category and reply types, a list of similar questions with a flag for whether they can be
 * used, and the customer-service status as CSInfo. All fields are set and read through plain
 * accessors. toString prints every field, including the nested list and CSInfo.
 */
package com.velvano.eve.model;

import java.util.List;

public class Question {
    String question;      //问题
    String answer;        //一句话回答
    boolean notfound;     //是否没有找到答案
    List<SimilarQuestion> similars; //相似的问题
    /**
     * A float that is 0 when never set; this class checks no range.
     */
    float score;          //相似度
    String cateType;      //分类类型
    String answerType;    //回复类型
    boolean similarsUsable;//相似问题是否可用
    CSInfo csInfo;      //客服信息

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

    /**
     * similars and csInfo print through their own toString, so the nested CSInfo adds its queue
     * size and two of its flags, but not csPrior.
     */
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
