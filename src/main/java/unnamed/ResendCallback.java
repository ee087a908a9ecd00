/*
 * Callback for resending a chat message. Success and failure both go to ChatViewModel.emResponse
 * with a flag, the error message (null on success) and the stored listener. The numeric error code
 * and all progress updates are dropped.
 */
package unnamed;

import com.velvano.eve.mvvm.model.ChatViewModel;
import com.easemob.EMCallBack;

public class ResendCallback implements EMCallBack {
    final ChatViewModel viewModel;
    final ChatViewModel.SendEMMessageListener listener;

    public ResendCallback(ChatViewModel viewModel,
                          ChatViewModel.SendEMMessageListener listener) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        viewModel.emResponse(true, null, listener);
    }

    @Override
    public void onError(int code, String message) {
        viewModel.emResponse(false, message, listener);
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
