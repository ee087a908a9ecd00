/*
 * Runnable that sends every Agoo log stored in MsgLogStore through the held UTrack's
 * sendMsgLogForAgoo, one call per entry in list order.
 */
package unnamed;

import com.umeng.common.message.Log;
import com.umeng.message.MsgLogStore;
import com.umeng.message.UTrack;

import java.util.ArrayList;

public class CachedAgooLogSendTask implements Runnable
{
             final UTrack track;

     public CachedAgooLogSendTask(UTrack track)
    {
         this.track = track;
    }

     @Override
     public void run()
    {
        // Catching Throwable means an error on any entry stops the loop, and the remaining entries
        // are not sent in this run.
        try
      {
             ArrayList msgLogs = MsgLogStore.getInstance(UTrack.a(track)).getMsgLogsForAgoo();
            for (int i = 0; i < msgLogs.size(); i++)
          {
                  MsgLogStore.MsgLogForAgoo msgLog = (MsgLogStore.MsgLogForAgoo) msgLogs.get(i);
                 this.track.sendMsgLogForAgoo(msgLog.msgId, msgLog.taskId, msgLog.msgStatus, msgLog.time);
          }
       }
        catch (Throwable e)
        {
             e.printStackTrace();
            Log.c(UTrack.a(), e.toString());
        }
        finally{
            // This sits in finally, so UTrack.b(false) is called whether the loop finishes, throws
            // or finds an empty list.
            UTrack.b(false);
        }
     }
}
