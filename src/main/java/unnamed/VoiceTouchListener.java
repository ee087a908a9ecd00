/*
 * Drives press-to-talk voice recording from touch events on the record view. A press checks
 * storage, takes the wake lock, stops any playback, shows the overlay and starts recording.
 * Dragging above the view shows a cancel icon. Releasing hides the overlay, frees the lock, and
 * then either discards or sends the recording. The touch Y is stored in the activity's density
 * field on every event, which the emoji handler reads.
 */
package unnamed;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.velvano.eve.R;
import com.velvano.eve.activity.ChatActivity;

public class VoiceTouchListener implements View.OnTouchListener {

    final ChatActivity.InputPanel inputBar;
    final ChatActivity activity;
    final ChatActivity.InputCallback sender;

    public VoiceTouchListener(ChatActivity.InputPanel inputBar, ChatActivity activity, ChatActivity.InputCallback sender) {
        this.inputBar = inputBar;
        this.activity = activity;
        this.sender = sender;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The Y value is stored before the switch so that every action, including DOWN, updates
        // it. A negative value means the finger is above the view's top edge.
        inputBar.activity.density = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 判断sd卡是否存在
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(inputBar.activity, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                    // Returning false on DOWN means this listener receives no later MOVE or UP
                    // events for this gesture.
                    return false;
                }

                try {
                    v.setPressed(true);
                    // The wake lock is held for the whole recording. It is released on UP, on any
                    // other action, or when the start fails.
                    inputBar.activity.wakeLock.acquire();
                    if (inputBar.activity.isVoicePlaying)
                        inputBar.activity.currentPlayer.stopPlaying();
                    inputBar.activity.recordingView.setVisibility(View.VISIBLE);

                    inputBar.activity.voiceRecorder.startRecording(null, inputBar.activity.accountInfo.getEasemob().getUsername(),
                            inputBar.activity.getApplicationContext());

                    // Returning true claims the gesture, so the MOVE and UP events that follow
                    // come to this listener.
                    return true;
                } catch (Exception e) {
                    // A failure while starting undoes the steps done so far: the pressed state,
                    // the wake lock, any partial recording and the overlay. The gesture is then
                    // declined.
                    e.printStackTrace();
                    v.setPressed(false);
                    if (inputBar.activity.wakeLock.isHeld())
                        inputBar.activity.wakeLock.release();
                    if (inputBar.activity.voiceRecorder != null)
                        inputBar.activity.voiceRecorder.discardRecording();

                    inputBar.activity.recordingView.setVisibility(View.INVISIBLE);
                    Toast.makeText(inputBar.activity, "录音失败，请重试！", Toast.LENGTH_SHORT).show();
                    return false;
                }

            case MotionEvent.ACTION_MOVE: {
                if (event.getY() < 0) {
                    // 显示取消录音的图标
                    inputBar.activity.recordingView.setImageResource(R.drawable.voice_cancel);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                inputBar.activity.recordingView.setVisibility(View.INVISIBLE);
                if (inputBar.activity.wakeLock.isHeld())
                    inputBar.activity.wakeLock.release();
                // A release above the view discards the recording. A release inside the view stops
                // recording and sends.
                if (event.getY() < 0) {
                    // 放弃录制
                    inputBar.activity.voiceRecorder.discardRecording();
                } else {
                    // 录音完毕，发送语音文件
                    try {
                        int length = inputBar.activity.voiceRecorder.stopRecoding();
                        // A positive length sends the file with that length. The code reports
                        // -1011 as missing record permission and any other value as a recording
                        // that is too short.
                        if (length > 0) {
                            sender.onVoiceRecorded(inputBar.activity.voiceRecorder.getVoiceFilePath(), length);
                        } else if (length == -1011) {
                            Toast.makeText(inputBar.activity.getApplicationContext(), "无录音权限",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(inputBar.activity.getApplicationContext(), "录音时间太短",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // A failure while stopping or sending is only logged and toasted. The wake
                        // lock was already released above.
                        e.printStackTrace();
                        Toast.makeText(inputBar.activity, "发送失败，请检测服务器是否连接", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;

            // Any other action, such as a cancel, hides the overlay, releases the wake lock and
            // discards the recording.
            default:
                inputBar.activity.recordingView.setVisibility(View.INVISIBLE);
                if (inputBar.activity.wakeLock.isHeld())
                    inputBar.activity.wakeLock.release();
                if (inputBar.activity.voiceRecorder != null)
                    inputBar.activity.voiceRecorder.discardRecording();
                // Unlike UP, this path never sends. Returning false ends handling of the gesture.
                return false;
        }
    }

}
