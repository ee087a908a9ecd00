/*
 * Runnable that holds a message id, an action type and a time, and on run passes them with the
 * UTrack to the static UTrack.a, the same call CachedMsgLogSendTask makes for stored logs.
 */
package unnamed;

import com.umeng.message.UTrack;

public class TrackMsgLogTask implements Runnable {
            final UTrack track;
       final int actionType;
     final String msgId;
     final long time;

    public TrackMsgLogTask(UTrack track, String msgId, int actionType, long time)
    {
         this.track = track;
        this.msgId = msgId;
         this.actionType = actionType;
        this.time = time;
    }

     @Override
     public void run()
    {
        UTrack.a(track, msgId, actionType, time);
    }
}
