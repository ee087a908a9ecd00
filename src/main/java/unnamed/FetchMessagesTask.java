/*
 * Runs the chat SDK's asyncFetchMessage for the voice player's message on an AsyncTask background
 * thread. onPostExecute only defers to the superclass.
 */
package unnamed;

import android.os.AsyncTask;

import com.velvano.eve.activity.ChatActivity;
import com.easemob.chat.EMChatManager;

public class FetchMessagesTask extends AsyncTask<Void, Void, Void> {

    final ChatActivity.VoicePlayer voicePlayer;

    public FetchMessagesTask(ChatActivity.VoicePlayer voicePlayer) {
        this.voicePlayer  = voicePlayer;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The message is read from the player when the task runs, not when the task is
        // constructed.
        EMChatManager.getInstance().asyncFetchMessage(voicePlayer.message);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
