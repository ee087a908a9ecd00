/*
 * Runnable that, when the device is registered, sends the JSON from UTrack.b(track) to the
 * LOCAL_NOTIFY endpoint. On a SUCCESS response it logs the result and calls
 * setLastLocalNotificationUsingAt on MessageSharedPrefs. Failures are printed and logged, and
 * UTrack.e(false) runs in finally on every exit path, including the return for an unregistered
 * device.
 */
package unnamed;

import com.umeng.common.message.Log;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.MsgConstant;
import com.umeng.message.UTrack;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.protobuffer.PushResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalNotificationTrackTask implements Runnable {
              final UTrack track;

      public LocalNotificationTrackTask(UTrack track)
       {
              this.track = track;
        }

        @Override
        public void run()
        {
            try
         {
                 if (!UmengRegistrar.isRegistered(UTrack.a(track)))
               {
                    return;
               }
               JSONObject obj = UTrack.b(track);
               com.umeng.message.proguard.l protocol = new com.umeng.message.proguard.l(UTrack.a(track));
               // The one-argument protocol.a result of the JSON is sent with the endpoint through
               // the two-argument protocol.a.
               PushResponse res = protocol.a(protocol.a(obj), MsgConstant.LOCAL_NOTIFY);
              // res is checked for null before res.code is read; any code other than SUCCESS
              // leaves the prefs untouched.
              if ((res != null) && (res.code.equals(PushResponse.responseCode.SUCCESS)))
            {
                    Log.c(UTrack.a(), "trackLocalNotification success");
                   MessageSharedPrefs.getInstance(UTrack.a(track)).setLastLocalNotificationUsingAt();
             }
           }
             catch (JSONException e)
          {
                 e.printStackTrace();
               Log.c(UTrack.a(), e.toString());
           }
             catch (Exception ex)
          {
                 ex.printStackTrace();
               Log.c(UTrack.a(), ex.toString());
          }
          finally{
              // This reset happens after success, after failure and after the unregistered return
              // alike.
              UTrack.e(false);
          }
        }
    }
