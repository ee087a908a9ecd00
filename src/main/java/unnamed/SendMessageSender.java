/*
 * Turns input from the chat panel into sent messages. Each method asks the view model to send
 * text, an image path, or a voice file with its length to platformId. The returned message is then
 * converted and appended to the list at once, before the send completes. Send results arrive later
 * through sendMessageListener.
 */
package unnamed;

import com.velvano.eve.activity.ChatActivity;
import com.velvano.widget.model.ItemData;
import com.easemob.chat.EMMessage;

public class SendMessageSender implements ChatActivity.InputCallback {


    final ChatActivity activity;

    public SendMessageSender(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSubmitted(String text) {
        EMMessage msg = activity.viewModel.sendTxtMessage(text, activity.platformId, activity.sendMessageListener);
        ItemData itemData = activity.toItemData(msg);
        activity.addItem(itemData);
    }

    @Override
    public void onFilePicked(String pickedImage) {
        EMMessage msg = activity.viewModel.sendImgMessage(pickedImage, activity.platformId, activity.sendMessageListener);
        ItemData itemData = activity.toItemData(msg);
        activity.addItem(itemData);
    }

    @Override
    public void onVoiceRecorded(String voiceFile, int size) {
        EMMessage msg = activity.viewModel.sendVoiceMessage(voiceFile, size, activity.platformId, activity.sendMessageListener);
        ItemData itemData = activity.toItemData(msg);
        activity.addItem(itemData);
    }
}
