// Stands in for the Easemob IM SDK (not served by Maven Central): records a voice message with
// MediaRecorder into the app's files, reporting the input level (0 to 7) to the handler as
// message `what` while it records.
package com.easemob.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {
    /** What stopRecoding returns when the app may not record audio. */
    static final int NO_PERMISSION = -1011;

    private final Handler handler;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private Context context;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Starts recording to dir (the app's files/voice when null); returns the file's path. */
    public String startRecording(String dir, String username, Context context) throws IOException {
        discardRecording();
        this.context = context;
        File folder = dir != null ? new File(dir) : new File(context.getFilesDir(), "voice");
        folder.mkdirs();
        file = new File(folder, username + "_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.prepare();
        recorder.start();
        startTime = SystemClock.elapsedRealtime();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (recorder == null)
                    return;
                handler.sendEmptyMessage(recorder.getMaxAmplitude() * 7 / 32767);
                handler.postDelayed(this, 100);
            }
        });
        return file.getAbsolutePath();
    }

    /** Stops and deletes what was recorded. */
    public void discardRecording() {
        if (recorder != null) {
            stop();
            file.delete();
        }
    }

    /**
     * Stops and returns the length in whole seconds: 0 when shorter than a second or nothing was
     * recorded (the file is then deleted), NO_PERMISSION when the app may not record audio.
     */
    public int stopRecoding() {
        if (recorder == null)
            return 0;
        boolean recorded = stop();
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            file.delete();
            return NO_PERMISSION;
        }
        if (!recorded || seconds < 1) {
            file.delete();
            return 0;
        }
        return seconds;
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    /** Ends the recorder; false when it had recorded nothing (or never started). */
    private boolean stop() {
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        recorder.release();
        recorder = null;
        return recorded;
    }
}
