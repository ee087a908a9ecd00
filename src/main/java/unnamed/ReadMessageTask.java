/*
 * Background task for the androidannotations BackgroundExecutor that reads messages: the base Task
 * gets id, delay and tag, and execute calls MessageViewModel_.superOnReadMessage with the captured
 * listener.
 */
package unnamed;

import com.velvano.eve.mvvm.model.MessageViewModel;
import com.velvano.eve.mvvm.model.MessageViewModel_;

import org.androidannotations.api.BackgroundExecutor;

public class ReadMessageTask extends BackgroundExecutor.Task {
    final MessageViewModel_ viewModel;
    final MessageViewModel.ReadMessageListener listener;

    public ReadMessageTask(MessageViewModel_ viewModel, String id, int delay, String tag, MessageViewModel.ReadMessageListener listener) {
        super(id, delay, tag);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // Any Throwable is sent to the default uncaught-exception handler for the worker thread.
        try {
            MessageViewModel_.superOnReadMessage(viewModel, listener);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
