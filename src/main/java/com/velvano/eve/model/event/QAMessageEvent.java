/*
 * Event object pairing one QATable.POJO row with a school hash id string; both are set by the
 * constructor and can be replaced later through setters.
 */
package com.velvano.eve.model.event;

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
