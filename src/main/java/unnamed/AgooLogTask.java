/*
 * Runnable that holds a UTrack, a message id, a task id, a status string and a timestamp, and on
 * run hands them to sendMsgLogForAgoo unchanged.
 */
package unnamed;

import com.umeng.message.UTrack;

public class AgooLogTask implements Runnable {
            final UTrack track;
     final String taskId;
    final String msgId;
    final String msgStatus;
     final long time;

    /**
     * The constructor takes msgId before taskId, the same order that sendMsgLogForAgoo receives
     * them in run.
     */
    public AgooLogTask(UTrack track, String msgId, String taskId, String msgStatus, long time)
    {
         this.track = track;
        this.msgId = msgId;
         this.taskId = taskId;
        this.msgStatus = msgStatus;
        this.time = time;
    }

     @Override
     public void run()
    {
        track.sendMsgLogForAgoo(msgId, taskId, msgStatus, time);
    }
}
