/*
 * Backs a question-and-answer chat about one school, or about no school. It sends hint,
 * frequent-question, answer, greeting and feedback requests to the robot service, and it stores
 * chat messages in the local qa table. Each remote call tags the request with the school's hash id
 * and passes the caller's listener to a response listener that also receives this view model.
 * History is read from the database one page at a time, tracked by historyPage and endOfHistory.
 * Any saved message also writes the school record, but only once per instance.
 */
package com.velvano.eve.mvvm.model;

import android.content.ContentValues;
import android.content.Context;

import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.QATable;
import com.velvano.eve.database.SchoolTable;
import com.velvano.eve.pojo.Answer;
import com.velvano.eve.pojo.FreqQuestion;
import com.velvano.eve.pojo.QAMessage;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.request.AnswerFeedbackReq;
import com.velvano.eve.pojo.request.GetAnswerReq;
import com.velvano.eve.pojo.request.ReadFreqReq;
import com.velvano.eve.pojo.request.ReadQuestionHintReq;
import com.velvano.eve.pojo.request.SchoolReq;
import com.velvano.eve.service.RobotService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.tools.GsonUtil;
import com.velvano.utils.EveLog;

import java.util.Collections;
import java.util.List;

import unnamed.FrequentQuestionResponseListener;
import unnamed.GetGreetingResponseListener;
import unnamed.NoOpQAResponseListener;
import unnamed.QuestionHintResponseListener;
import unnamed.SendQuestionResponseListener;

public class QAViewModel {

    Context context;
    School school;
    RobotService robotService;
    /**
     * Starts true. It is cleared after the first saveOrUpdateSchool call whether or not a school
     * exists, so the school row is written at most once per view model.
     */
    boolean schoolSavePending;

    public QAViewModel(Context context, School school) {
        this.context = context;
        this.school = school;
        this.robotService = (RobotService) ServiceManager.getInstance(context).getService("robot_service");
        this.schoolSavePending = true;
    }

    public void getQuestionHint(String keyWord, QuestionHintListener questionHintListener) {
        ReadQuestionHintReq req = new ReadQuestionHintReq();
        req.setQuery(keyWord);
        // With no school the request carries a null hash id, while local storage uses the string
        // -1 for the same case.
        req.setSchoolHashId(school == null ? null : school.getSchoolHashId());
        robotService.readQuestionHints(ServiceManager.obtainRequest(req), null, new QuestionHintResponseListener(this, context, questionHintListener));
    }

    public void getFrequentQuestions(FrequentQuestionListener frequestQuestionListener) {
        ReadFreqReq req = new ReadFreqReq();
        req.setSchoolHashId(school == null ? null : school.getSchoolHashId());
        robotService.readFreq(ServiceManager.obtainRequest(req), null, new FrequentQuestionResponseListener(this, context, frequestQuestionListener));
    }

    public void sendQuestion(String question, SendQuestionListener sendQuestionListener) {
        GetAnswerReq req = new GetAnswerReq();
        req.setQuery(question);
        req.setSchoolHashId(school == null ? null : school.getSchoolHashId());
        robotService.getAnswer(ServiceManager.obtainRequest(req), null, new SendQuestionResponseListener(this, context, sendQuestionListener));
    }

    public void getGreeting(GetGreetingListener getGreetingListener) {
        SchoolReq req = new SchoolReq();
        req.setSchoolHashId(school == null ? null : school.getSchoolHashId());
        robotService.getGreeting(ServiceManager.obtainRequest(req), null, new GetGreetingResponseListener(this, context, getGreetingListener));
    }

    /**
     * Paging state for readHistoryMessage. Page 1 is read first. endOfHistory becomes true at the
     * first empty page and stops all later reads for this instance.
     */
    boolean endOfHistory = false;
    int historyPage = 1;

    public boolean isEndOfHistory() {
        return endOfHistory;
    }

    /**
     * Reads the database on the calling thread. The offset is (historyPage - 1) times the query's
     * page size; if the size were 20, page 3 would skip 40 rows. The listener is not called at all
     * for an empty page.
     */
    public void readHistoryMessage(ReadMessageHistoryListener readMessageHistoryListener) {
        if (!endOfHistory) {
            EveDBHelper dbHelper = EveDBHelper.getInstance(context);
            QATable qaTable = (QATable) dbHelper.getTable("qa");
            QATable.Query query = new QATable.Query();
            // -1 stands for "no school" here, the same key saveMessage writes.
            query.schoolHashId = school == null ? "-1" : school.getSchoolHashId();
            query.offset = (historyPage - 1) * query.size;
            List<QAMessage> messages = qaTable.queryMessage(dbHelper.getReadableDatabase(), query);
            if (!messages.isEmpty()) {
                // Reverses the page so the listener gets it in the opposite order to the query's
                // result.
                Collections.reverse(messages);
                readMessageHistoryListener.onResponse(messages, historyPage);
                // Advances only after a non-empty page, so the next call reads the following page.
                historyPage++;
            } else {
                endOfHistory = true;
            }
        }
    }

    /**
     * Sends the vote to the service, then sets thumbUp on the local answer and saves it right
     * away. The local copy does not wait for the response.
     */
    public void answerFeedback(QAMessage<Answer> message, Boolean thumbUp) {
        AnswerFeedbackReq req = new AnswerFeedbackReq();
        req.setAnswerId(message.getData().getAnswerId());
        req.setAct(thumbUp);
        this.robotService.answerFeedback(ServiceManager.obtainRequest(req), null, new NoOpQAResponseListener(this, context));
        message.getData().setThumbUp(thumbUp);
        saveMessage(message);
    }

    /**
     * A message with no id is inserted, and the new row id is written back to it, so saving the
     * same object again updates the row instead of adding a duplicate. An update rewrites only the
     * JSON message column; isRead, type, the school key and the time keep their inserted values.
     */
    public void saveMessage(QAMessage qaMessage) {
        EveDBHelper dbHelper = EveDBHelper.getInstance(context);
        QATable qaTable = (QATable) dbHelper.getTable("qa");
        Integer id = qaMessage.getId();
        if (id == null) {
            QATable.POJO p = new QATable.POJO();
            // Every message inserted here is stored as already read.
            p.isRead = true;
            p.isSendByMe = qaMessage.isSendByMe();
            p.type = qaMessage.getType().name();
            p.schoolHashId = school == null ? "-1" : school.getSchoolHashId();
            p.message = GsonUtil.getInstance().getGson().toJson(qaMessage);
            p.createTime = qaMessage.getCreateTime();
            // The long row id returned by insert is narrowed to int before it is kept on the
            // message.
            int pId = (int) qaTable.insert(dbHelper.getWritableDatabase(), p);
            qaMessage.setId(pId);
        } else {
            QATable.Query query = new QATable.Query();
            query._id = id;
            ContentValues contentValues = new ContentValues();
            contentValues.put("message", GsonUtil.getInstance().getGson().toJson(qaMessage));
            qaTable.update(dbHelper.getWritableDatabase(), query, contentValues);
        }
        // Runs after every save but only acts the first time, because of schoolSavePending.
        saveOrUpdateSchool();
    }

    private static final String TAG = QAViewModel.class.getName();

    /**
     * Inserts the school when its hash id is not yet stored and otherwise updates the existing
     * row. With no school nothing is written, but the flag is still cleared.
     */
    public void saveOrUpdateSchool() {
        if (schoolSavePending) {
            EveDBHelper dbHelper = EveDBHelper.getInstance(context);
            SchoolTable schoolTable = (SchoolTable) dbHelper.getTable("school");
            if (school != null) {
                if (!schoolTable.isSchoolInDatabase(dbHelper.getReadableDatabase(), school.getSchoolHashId())) {
                    EveLog.d(TAG, "save school = " + school.getSchoolHashId());
                    schoolTable.insert(dbHelper.getWritableDatabase(), school);
                } else {
                    EveLog.d(TAG, "update school = " + school.getSchoolHashId());
                    schoolTable.update(dbHelper.getWritableDatabase(), school);
                }
            }

            schoolSavePending = false;
        }
    }

    public static interface QuestionHintListener {
        void showQuestionHints(List<String> questionHints);

        void error(String message);
    }

    public static interface FrequentQuestionListener {
        void error(String message);

        void freqQuestionResponse(List<FreqQuestion> response);
    }

    public static interface SendQuestionListener {
        void getAnswerResponse(Answer response);

        void error(String message);
    }

    public static interface GetGreetingListener {
        void success(String response);

        void error(String message);
    }

    public static interface ReadMessageHistoryListener {

        void onResponse(List<QAMessage> messages, int page);
    }
}
