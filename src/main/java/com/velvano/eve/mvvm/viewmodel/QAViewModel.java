/*
 * Runs a question-and-answer chat for one school. It sends hint, frequent-question, answer,
 * greeting and feedback requests to the robot service, and stores and pages chat messages in a
 * local "qa" table. Remote requests carry the school's hash id, or null when there is no school,
 * while local rows use "-1" for that case. Each remote result goes through a callback object built
 * from this view model, the context and the caller's listener. The history paging state and the
 * one-time school sync flag live on the instance, so they carry over between calls.
 */
package com.velvano.eve.mvvm.viewmodel;

import android.content.ContentValues;
import android.content.Context;

import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.QATable;
import com.velvano.eve.database.SchoolTable;
import com.velvano.eve.model.Answer;
import com.velvano.eve.model.FreqQuestion;
import com.velvano.eve.model.QAMessage;
import com.velvano.eve.model.School;
import com.velvano.eve.model.request.AnswerFeedbackReq;
import com.velvano.eve.model.request.GetAnswerReq;
import com.velvano.eve.model.request.ReadFreqReq;
import com.velvano.eve.model.request.ReadQuestionHintReq;
import com.velvano.eve.model.request.SchoolReq;
import com.velvano.eve.service.RobotService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.tools.GsonUtil;
import com.velvano.utils.EveLog;

import java.util.Collections;
import java.util.List;

import unnamed.QuestionHintCallback;
import unnamed.FrequentQuestionCallback;
import unnamed.SendQuestionCallback;
import unnamed.GreetingCallback;
import unnamed.AnswerFeedbackCallback;

public class QAViewModel {
    private static final String TAG = QAViewModel.class.getName();
    Context context;
    RobotService robotService;
    School school;
    /**
     * True from construction until the first saveOrUpdateSchool call, so the school row is written
     * at most once per instance.
     */
    boolean schoolNeedsSync;
    /**
     * 1-based number of the next history page to read. It advances only when a page returns rows.
     */
    int historyPage = 1;
    /**
     * Becomes true the first time a history read comes back empty. Nothing in this class sets it
     * back to false, so later readHistoryMessage calls do nothing.
     */
    boolean endOfHistory = false;

    public QAViewModel(Context context, School school) {
        this.context = context;
        this.school = school;
        robotService = (RobotService) ServiceManager.getInstance(context).getService("robot_service");
        schoolNeedsSync = true;
    }

    public void getQuestionHint(String query, final QuestionHintListener hintListener) {
        ReadQuestionHintReq req = new ReadQuestionHintReq();
        req.setQuery(query);
        req.setSchoolHashId(school == null ? null : school.getSchoolHashId());
        robotService.readQuestionHints(ServiceManager.obtainRequest(req), null, new QuestionHintCallback(this, context, hintListener));
    }

    public void getFrequentQuestions(final FrequentQuestionListener freqListener) {
        ReadFreqReq readFreqReq = new ReadFreqReq();
        readFreqReq.setSchoolHashId(school == null ? null : school.getSchoolHashId());
        robotService.readFreq(ServiceManager.obtainRequest(readFreqReq), null, new FrequentQuestionCallback(this, context, freqListener));
    }

    public void sendQuestion(String question, final SendQuestionListener sendQuestionListener) {
        GetAnswerReq getAnswerReq = new GetAnswerReq();
        getAnswerReq.setQuery(question);
        getAnswerReq.setSchoolHashId(school == null ? null : school.getSchoolHashId());
        robotService.getAnswer(ServiceManager.obtainRequest(getAnswerReq), null, new SendQuestionCallback(this, context, sendQuestionListener));
    }

    public void getGreeting(final GetGreetingListener getGreetingListener) {
        SchoolReq getAnswerReq = new SchoolReq();
        getAnswerReq.setSchoolHashId(school == null ? null : school.getSchoolHashId());
        robotService.getGreeting(ServiceManager.obtainRequest(getAnswerReq), null, new GreetingCallback(this, context, getGreetingListener));
    }

    public boolean isEndOfHistory() {
        return endOfHistory;
    }

    /**
     * Reads one page of stored messages. Page n starts at offset (n - 1) * size; for example, with
     * a size of 20, page 3 starts at offset 40. The listener is called only when the page has
     * rows.
     */
    public void readHistoryMessage(ReadMessageHistoryListener readMessageHistoryListener) {
        if (!endOfHistory) {
            EveDBHelper eveDBHelper = EveDBHelper.getInstance(context);
            QATable table = (QATable) eveDBHelper.getTable("qa");
            QATable.Query query = new QATable.Query();
            // "-1" matches the key saveMessage stores when there is no school, so those messages
            // are read back under the same key.
            query.schoolHashId = school == null ? "-1" : school.getSchoolHashId();
            query.offset = (historyPage - 1) * query.size;
            List<QAMessage> historyMessageList = table.queryMessage(eveDBHelper.getReadableDatabase(), query);
            if (!historyMessageList.isEmpty()) {
                // Reversed in place, so the listener gets the rows in the opposite order to the
                // one the table query returned.
                Collections.reverse(historyMessageList);
                readMessageHistoryListener.onResponse(historyMessageList, historyPage);
                // Advanced only after a non-empty page. An empty result leaves historyPage as it
                // is and sets endOfHistory instead.
                historyPage++;
            } else {
                endOfHistory = true;
            }
        }
    }

    /**
     * Sends the feedback request, then records act on the local message and saves it straight
     * away, not in the callback. The message must carry an Answer, because getData() is
     * dereferenced before anything is sent.
     */
    public void answerFeedback(QAMessage<Answer> message, Boolean act) {
        AnswerFeedbackReq answerFeedbackReq = new AnswerFeedbackReq();
        answerFeedbackReq.setAnswerId(message.getData().getAnswerId());
        answerFeedbackReq.setAct(act);
        robotService.answerFeedback(ServiceManager.obtainRequest(answerFeedbackReq), null, new AnswerFeedbackCallback(this, context));
        message.getData().setThumbUp(act);
        saveMessage(message);
    }

    /**
     * With no id, the message is inserted and the generated row id is written back onto it, so
     * saving the same object again updates that row rather than adding a duplicate. An update
     * rewrites only the serialized message column; the read flag, type, school and create time
     * stay as they were first inserted.
     */
    public void saveMessage(QAMessage qaMessage) {
        EveDBHelper eveDBHelper = EveDBHelper.getInstance(context);
        QATable table = (QATable) eveDBHelper.getTable("qa");
        Integer qaId = qaMessage.getId();
        if (qaId == null) {
            // insert
            QATable.POJO qaPOJO = new QATable.POJO();
            // New rows are stored already marked as read.
            qaPOJO.isRead = true;
            qaPOJO.isSendByMe = qaMessage.isSendByMe();
            qaPOJO.type = qaMessage.getType().name();
            qaPOJO.schoolHashId = school == null ? "-1" : school.getSchoolHashId();
            // The whole message is serialized to JSON; on insert its id is still null at this
            // point.
            qaPOJO.message = GsonUtil.getInstance().getGson().toJson(qaMessage);
            qaPOJO.createTime = qaMessage.getCreateTime();
            int genId = (int) table.insert(eveDBHelper.getWritableDatabase(), qaPOJO);
            qaMessage.setId(genId);
        } else {
            // update
            QATable.Query query = new QATable.Query();
            query._id = qaId;
            ContentValues contentValues = new ContentValues();
            contentValues.put("message", GsonUtil.getInstance().getGson().toJson(qaMessage));
            table.update(eveDBHelper.getWritableDatabase(), query, contentValues);
        }
        // Each save also triggers the school sync, which does nothing after the first call.
        saveOrUpdateSchool();
    }

    /**
     * The first time it runs, inserts or updates the current school in the local "school" table,
     * choosing by whether the hash id is already stored. The flag is cleared even when there is no
     * school, so later calls write nothing.
     */
    public void saveOrUpdateSchool() {
        if (schoolNeedsSync) {
            EveDBHelper eveDBHelper = EveDBHelper.getInstance(context);
            SchoolTable table = (SchoolTable) eveDBHelper.getTable("school");
            if (school != null) {
                if (!table.isSchoolInDatabase(eveDBHelper.getReadableDatabase(), school.getSchoolHashId())) {
                    EveLog.d(TAG, "save school = " + school.getSchoolHashId());
                    table.insert(eveDBHelper.getWritableDatabase(), school);
                } else {
                    EveLog.d(TAG, "update school = " + school.getSchoolHashId());
                    table.update(eveDBHelper.getWritableDatabase(), school);
                }
            }
            schoolNeedsSync = false;
        }
    }

    public interface QuestionHintListener {
        void showQuestionHints(List<String> hintList);

        void error(String errorMessage);
    }

    public interface FrequentQuestionListener {
        void freqQuestionResponse(List<FreqQuestion> getFreqResp);

        void error(String errorMessage);
    }

    public interface ReadMessageHistoryListener {
        /**
         * page is the 1-based page number that produced the list.
         */
        void onResponse(List<QAMessage> historyMessageList, int page);
    }

    public interface SendQuestionListener {
        void getAnswerResponse(Answer answer);

        void error(String errorMessage);
    }

    public interface GetGreetingListener {
        void success(String greeting);

        void error(String msg);
    }

}
