/*
 * Runnable that repairs message log records and local notifications. It walks MsgLogStore's
 * id/type entries and adds a log for each "notification" entry that has none yet, then does the
 * same for the Agoo entries with status "9". Finally it resets local notifications unless
 * com.umeng.message.proguard.g.c returns true for the receiver value and the
 * UmengLocalNotificationService class name. Any exception is printed and logged.
 */
package unnamed;

import com.umeng.common.message.Log;
import com.umeng.message.MsgLogStore;
import com.umeng.message.UmengMessageBootReceiver;
import com.umeng.message.local.UmengLocalNotificationManager;
import com.umeng.message.local.UmengLocalNotificationService;

import java.util.Iterator;

public class BootRecoveryTask implements Runnable
{
            final UmengMessageBootReceiver receiver;

    public BootRecoveryTask(UmengMessageBootReceiver receiver)
    {
         this.receiver = receiver;
    }

     @Override
     public void run()
    {
        try
      {
             // Log notifications that were recorded by id but never got a log entry
             Iterator iterator = MsgLogStore.getInstance(UmengMessageBootReceiver.a(receiver)).getMsgLogIdTypes().iterator();
              while (iterator.hasNext())
           {
                    MsgLogStore.MsgLogIdType msgLogIdType = (MsgLogStore.MsgLogIdType) iterator.next();
                  // Both conditions must hold: no existing log for msgId, and msgType exactly
                  // "notification". equals is called on msgType, so a null type throws and ends
                  // the whole run through the catch.
                  if (!(MsgLogStore.getInstance(UmengMessageBootReceiver.a(receiver)).getMsgLog(msgLogIdType.msgId) != null) && (msgLogIdType.msgType.equals("notification")))
               {
                      // Entries that match get action type 2, stamped with the current time.
                      MsgLogStore.getInstance(UmengMessageBootReceiver.a(receiver)).addLog(msgLogIdType.msgId, 2, System.currentTimeMillis());
               }
            }
             iterator = MsgLogStore.getInstance(UmengMessageBootReceiver.a(receiver)).getMsgLogIdTypesForAgoo().iterator();
               while (iterator.hasNext())
            {
                  MsgLogStore.MsgLogIdTypeForAgoo msgLogIdTypeForAgoo = (MsgLogStore.MsgLogIdTypeForAgoo) iterator.next();
                 // Here the status field, not a type field, is compared with "notification";
                 // matches get an Agoo log with their stored taskId and the status "9".
                 if (!(MsgLogStore.getInstance(UmengMessageBootReceiver.a(receiver)).getMsgLogForAgoo(msgLogIdTypeForAgoo.msgId) != null) && (msgLogIdTypeForAgoo.msgStatus.equals("notification")))
               {
                      MsgLogStore.getInstance(UmengMessageBootReceiver.a(receiver)).addLogForAgoo(msgLogIdTypeForAgoo.msgId, msgLogIdTypeForAgoo.taskId, "9", System.currentTimeMillis());
               }
            }
             // This reset runs only if both loops complete without throwing.
             if (!com.umeng.message.proguard.g.c(UmengMessageBootReceiver.a(receiver), UmengLocalNotificationService.class.getName()))
           {
                 UmengLocalNotificationManager.getInstance(UmengMessageBootReceiver.a(receiver)).resetLocalNotifications();
           }
        }
        catch (Exception e)
       {
             // An exception at any step skips every later step, including the notification reset.
             e.printStackTrace();
            Log.c(UmengMessageBootReceiver.a(), e.toString());
         }
     }
}
