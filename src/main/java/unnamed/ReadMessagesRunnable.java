/*
 * Runnable that carries the listener and two message lists from a message read, so that
 * MessageViewModel_.superOnReadMessagesFinish can be called with them when the runnable executes,
 * on whatever thread it is posted to.
 */
package unnamed;

import com.velvano.eve.mvvm.model.MessageViewModel;
import com.velvano.eve.mvvm.model.MessageViewModel_;

import java.util.List;

public class ReadMessagesRunnable implements Runnable {
    final MessageViewModel_ viewModel;
    final MessageViewModel.ReadMessageListener listener;
    final List messages;
    final List otherMessages;

    public ReadMessagesRunnable(MessageViewModel_ viewModel, MessageViewModel.ReadMessageListener listener, List messages, List otherMessages) {
        this.viewModel = viewModel;
        this.listener = listener;
        this.messages = messages;
        this.otherMessages = otherMessages;
    }

    @Override
    public void run() {
        MessageViewModel_.superOnReadMessagesFinish(viewModel, listener, messages, otherMessages);
    }
}
