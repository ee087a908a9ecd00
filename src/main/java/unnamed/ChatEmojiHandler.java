/*
 * Swaps the recording overlay's image based on the message code. msg.what indexes voiceIcons, so a
 * sender posts a value from 0 to 7 to pick a level icon.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.velvano.eve.activity.ChatActivity;

public class ChatEmojiHandler extends Handler {

    final ChatActivity activity;

    public ChatEmojiHandler(ChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 切换msg切换图片
        if (msg.what <= 7 && activity.density >= 0) {
            // Runs only while density, which holds the last touch Y, is non-negative. While the
            // finger is above the record button, the cancel icon is therefore not overwritten.
            activity.recordingView.setImageDrawable(activity.voiceIcons[msg.what]);
        }
    }
}
