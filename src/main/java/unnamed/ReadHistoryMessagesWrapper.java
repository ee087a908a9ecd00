/*
 * Wraps a ReadHistoryMessagesListener so that each history result also clears the view model's
 * loading flag, and a conversation with no history gets one greeting message added. The greeting
 * depends on the account: a verified account without a verified school hash id gets one fixed
 * text, a verified account with one gets a text with its verified name filled in, and any other
 * account gets a short default text.
 */
package unnamed;

import android.text.TextUtils;

import com.velvano.eve.mvvm.model.ChatViewModel;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.util.List;

public class ReadHistoryMessagesWrapper implements ChatViewModel.ReadHistoryMessagesListener {
    final ChatViewModel viewModel;
    final ChatViewModel.ReadHistoryMessagesListener listener;

    public ReadHistoryMessagesWrapper(ChatViewModel viewModel,
                                      ChatViewModel.ReadHistoryMessagesListener listener) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<EMMessage> emMessages, String cursor) {
        viewModel.loading = false;
        // The greeting is added only when the cursor and the message list are both empty; if
        // either one has content, the result passes through unchanged.
        if (TextUtils.isEmpty(cursor) && emMessages.isEmpty()) {
            String hi;
            if (viewModel.accountInfo.isVerified()) {
                if (TextUtils.isEmpty(viewModel.accountInfo.getVerifiedSchoolHashId())) {
                    hi = "您好，我是知途高考咨询顾问，咨询高峰期间，未能及时回复相关问题，还请见谅。想问自己能上的学校，可以自主进入【大学推荐】→输入地区分数等信息→根据自己喜欢筛选。";
                } else {
                    hi = String.format(
                            "您好，我是%s大学老师，请咨询与我校有关的问题，咨询高峰期间，没有精力回复更多问题，还请各位同学谅解配合！请简要描述您的问题，并带上您的基本信息，如：省份、科类、高考分数等。",
                            viewModel.accountInfo.getVerifiedName());
                }
            } else {
                hi = "我们已经可以开始聊天了";
            }

            EMMessage hiMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
            hiMessage.addBody(new TextMessageBody(hi));
            // The greeting is created as a send message, with its sender set to the view model's
            // username.
            hiMessage.setFrom(viewModel.username);

            // emMessages is changed in place, so the list given here must accept additions.
            emMessages.add(hiMessage);
        }

        listener.onSuccess(emMessages, cursor);
    }

    @Override
    public void onError(String s, String s2) {
        viewModel.loading = false;
        listener.onError(s, s2);
    }
}
