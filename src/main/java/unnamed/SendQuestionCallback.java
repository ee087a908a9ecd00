/*
 * Receives the result of sending a question. An error is shown as a toast. An answer is wrapped in
 * a new Answer-type message stamped with the current time and added to the chat.
 */
package unnamed;

import com.velvano.eve.activity.QAActivity;
import com.velvano.eve.mvvm.model.QAViewModel;
import com.velvano.eve.pojo.Answer;
import com.velvano.eve.pojo.QAMessage;
import com.velvano.tools.NotificationHelper;

public class SendQuestionCallback implements QAViewModel.SendQuestionListener {
    final QAActivity activity;

    public SendQuestionCallback(QAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void error(String error) {
        NotificationHelper.toast(this.activity, error);
    }

    @Override
    public void getAnswerResponse(Answer answer) {
        this.activity.addMessage(new QAMessage<>(answer, false, true, System.currentTimeMillis(), QAMessage.Type.Answer));
    }
}
