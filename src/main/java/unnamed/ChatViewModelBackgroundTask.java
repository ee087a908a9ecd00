/*
 * Background task, run by the annotations library's BackgroundExecutor under the given id, delay
 * and tag, that calls ChatViewModel_.superMarkAllAsRead for its view model.
 */
package unnamed;

import com.velvano.eve.mvvm.model.ChatViewModel_;

import org.androidannotations.api.BackgroundExecutor;

public class ChatViewModelBackgroundTask extends BackgroundExecutor.Task {
    final ChatViewModel_ viewModel;

    public ChatViewModelBackgroundTask(ChatViewModel_ viewModel, String id, int delay, String tag) {
        super(id, delay, tag);
        this.viewModel = viewModel;
    }

    @Override
    public void execute() {
        try {
            ChatViewModel_.superMarkAllAsRead(viewModel);
        } catch (Throwable throwable) {
            // A throwable is handed to the default uncaught-exception handler for the current
            // thread, so it is not silently lost inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
