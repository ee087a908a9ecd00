/*
 * Carries a QATable.POJO row together with the hash id of its school. The constructor sets both in
 * one step, and the setters can replace either later.
 */
package com.velvano.eve.pojo.event;

import com.velvano.eve.database.QATable;

public class QAMessageEvent {
    QATable.POJO pojo;
    String schoolHashId;

    public QAMessageEvent(QATable.POJO pojo, String schoolHashId) {
        this.pojo = pojo;
        this.schoolHashId = schoolHashId;
    }

    public QATable.POJO getPojo() {
        return pojo;
    }

    public void setPojo(QATable.POJO pojo) {
        this.pojo = pojo;
    }

    public String getSchoolHashId() {
        return schoolHashId;
    }

    public void setSchoolHashId(String schoolHashId) {
        this.schoolHashId = schoolHashId;
    }
}
