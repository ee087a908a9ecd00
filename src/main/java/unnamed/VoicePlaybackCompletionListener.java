/*
 * When a voice clip finishes, frees the player's MediaPlayer, clears the reference and tells the
 * voice player to stop.
 */
package unnamed;

import android.media.MediaPlayer;

import com.velvano.eve.activity.ChatActivity;

public class VoicePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final ChatActivity.VoicePlayer voicePlayer;

    public VoicePlaybackCompletionListener(ChatActivity.VoicePlayer voicePlayer) {
        this.voicePlayer = voicePlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        voicePlayer.mediaPlayer.release();
        // A released MediaPlayer cannot be reused, so the field is nulled before stopPlaying runs.
        voicePlayer.mediaPlayer = null;
        voicePlayer.stopPlaying();
    }
}
