/*
 * Runnable that, for a registered device, posts the JSON from UTrack.b(track) to LAUNCH_ENDPOINT
 * and applies the reply. On a SUCCESS response it stores the current time as the app-launch time
 * in MsgLogStore, then stores the launch and tag policies from response.info in
 * MessageSharedPrefs. UTrack.c(false) runs in finally on every exit, including the early return
 * for an unregistered device.
 */
package unnamed;

import com.umeng.common.message.Log;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.MsgConstant;
import com.umeng.message.MsgLogStore;
import com.umeng.message.UTrack;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.protobuffer.PushResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchPolicyTask implements Runnable {
            final UTrack track;

     public LaunchPolicyTask(UTrack track)
    {
         this.track = track;
    }

     @Override
     public void run()
    {
        // i holds the tag policy and starts at -1, so when info is null the i > 0 check fails and
        // no tag policy is stored.
        int i = -1;
        try
      {
             if (!UmengRegistrar.isRegistered(UTrack.a(track)))
            {
                // Returning here still runs the finally block, so the flag reset happens even when
                // nothing is sent.
                return;
            }
           JSONObject param = UTrack.b(track);
           com.umeng.message.proguard.l protocol = new com.umeng.message.proguard.l(UTrack.a(track));
            // The one-argument protocol.a is applied to the JSON, and its result goes with the
            // endpoint to the two-argument protocol.a; a null response or a non-SUCCESS code skips
            // every update.
            PushResponse response = protocol.a(protocol.a(param), MsgConstant.LAUNCH_ENDPOINT);
            if ((response != null) && (response.code.equals(PushResponse.responseCode.SUCCESS)))
          {
                 // The launch time is stored before info is checked, so it is recorded even when
                 // info is null.
                 MsgLogStore.getInstance(UTrack.a(track)).setMsgConfigInfo_AppLaunchAt(System.currentTimeMillis());
              int j;
                 if (response.info != null)
              {
                    // Example: launchPolicy 3 with tagPolicy 0 stores launch policy 3 and leaves
                    // the stored tag policy unchanged.
                    j = response.info.launchPolicy;
                    Log.c(UTrack.a(), "launch_policy:" + j);
                 }
                  else
                {
                    j = -1;
                }
                 if (response.info != null)
                {
                    i = response.info.tagPolicy;
                    Log.c(UTrack.a(), "tag_policy:" + i);
                }
                 // Policies are only stored when the server sent a positive value
                 if (j > 0)
                 MessageSharedPrefs.getInstance(UTrack.a(track)).setAppLaunchLogSendPolicy(j);
              if (i > 0)
             MessageSharedPrefs.getInstance(UTrack.a(track)).setTagSendPolicy(i);
          }
       }
        catch (JSONException e)
      {
             // Both catch blocks only print and log; no retry is made here.
             e.printStackTrace();
            Log.c(UTrack.a(), e.toString());
         }
          catch (Exception e)
      {
             e.printStackTrace();
            Log.c(UTrack.a(), e.toString());
       }
        finally{
            UTrack.c(false);
        }
     }
}
