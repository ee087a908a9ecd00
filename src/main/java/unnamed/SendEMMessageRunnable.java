/*
 * Runnable that holds the arguments of an emResponse call (a success flag, a message text and a
 * listener) so that ChatViewModel_.superEmResponse runs later, on whatever thread the runnable is
 * posted to.
 */
package unnamed;

import com.velvano.eve.mvvm.model.ChatViewModel;
import com.velvano.eve.mvvm.model.ChatViewModel_;

public class SendEMMessageRunnable implements Runnable {
    final ChatViewModel_ viewModel;
    final boolean flag;
    final String text;
    final ChatViewModel.SendEMMessageListener listener;

    public SendEMMessageRunnable(ChatViewModel_ viewModel,
                                 boolean flag, String text,
                                 ChatViewModel.SendEMMessageListener listener) {
        this.viewModel = viewModel;
        this.flag = flag;
        this.text = text;
        this.listener = listener;
    }

    @Override
    public void run() {
        ChatViewModel_.superEmResponse(viewModel, flag, text, listener);
    }
}
