/*
 * Runnable that passes each stored MsgLogStore log, in list order, to the static UTrack.a along
 * with its message id, action type and time.
 */
package unnamed;

import com.umeng.common.message.Log;
import com.umeng.message.MsgLogStore;
import com.umeng.message.UTrack;

import java.util.ArrayList;

 public class CachedMsgLogSendTask implements Runnable {
            final UTrack track;

     public CachedMsgLogSendTask(UTrack track)
    {
         this.track = track;
    }

     @Override
     public void run()
    {
        // A Throwable from any entry stops the loop, so the later entries stay unsent in this run.
        try
        {
             ArrayList msgLogs = MsgLogStore.getInstance(UTrack.a(track)).getMsgLogs();
            for (int i = 0; i < msgLogs.size(); i++)
          {
                 MsgLogStore.MsgLog msgLog = (MsgLogStore.MsgLog) msgLogs.get(i);
                UTrack.a(track, msgLog.msgId, msgLog.actionType, msgLog.time);
          }
        }
        catch (Throwable e)
      {
             e.printStackTrace();
            Log.c(UTrack.a(), e.toString());
         }
        
          finally {
             // The finally block logs completion and calls UTrack.a(false) on every exit path,
             // including an empty list or a failure.
             Log.c(UTrack.a(), "sendCachedMsgLog finished, clear cacheLogSending flag");
             UTrack.a(false);
        }
     }

 }
